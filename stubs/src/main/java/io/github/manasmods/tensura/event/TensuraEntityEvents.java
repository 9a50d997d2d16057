// Stand-in for Tensura: its entity events.
package io.github.manasmods.tensura.event;

import io.github.manasmods.manascore.event.api.Event;

public final class TensuraEntityEvents {
    public static final Event LIVING_POST_DAMAGE = new Event();
    public static final Event FORCE_MOVEMENT_EVENT = new Event();
    public static final Event SPIRITUAL_HURT_EVENT = new Event();
    public static final Event ENERGY_DRAIN_EVENT = new Event();
    public static final Event INSTANT_TRANSMISSION_EVENT = new Event();
    public static final Event DIMENSION_TRAVEL_EVENT = new Event();
    public static final Event FORCE_TAME_EVENT = new Event();
    public static final Event POSSESSION_EVENT = new Event();

    private TensuraEntityEvents() {
    }
}
