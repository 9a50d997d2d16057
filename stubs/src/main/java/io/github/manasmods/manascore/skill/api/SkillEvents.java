// Stand-in for ManasCore: its skill events.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.event.api.Event;

public final class SkillEvents {
    public static final Event SKILL_PRE_TICK = new Event();
    public static final Event SKILL_POST_TICK = new Event();
    public static final Event SKILL_UPDATE_COOLDOWN = new Event();
    public static final Event SKILL_DAMAGE_PRE_CALCULATION = new Event();
    public static final Event SKILL_DAMAGE_CALCULATION = new Event();
    public static final Event SKILL_DAMAGE_POST_CALCULATION = new Event();

    private SkillEvents() {
    }
}
