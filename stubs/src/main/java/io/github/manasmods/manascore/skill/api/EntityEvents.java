// Stand-in for ManasCore: its entity events.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.event.api.Event;

public final class EntityEvents {
    public static final Event LIVING_TICK = new Event();
    public static final Event LIVING_POST_TICK = new Event();
    public static final Event LIVING_HURT = new Event();
    public static final Event LIVING_EFFECT_ADDED = new Event();
    public static final Event PROJECTILE_HIT = new Event();

    private EntityEvents() {
    }
}
