// Stand-in for Tensura: its skill events.
package io.github.manasmods.tensura.event;

import io.github.manasmods.manascore.event.api.Event;

public final class TensuraSkillEvents {
    public static final Event SKILL_LEARNING = new Event();
    public static final Event ABILITY_EQUIP = new Event();
    public static final Event SKILL_GRIEF_PRE = new Event();
    public static final Event SKILL_GRIEF_POS = new Event();
    public static final Event SKILL_PLUNDER = new Event();

    private TensuraSkillEvents() {
    }
}
