// Stand-in for ManasCore: the skills an entity has learned.
package io.github.manasmods.manascore.skill.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SkillStorage {
    private final List<ManasSkillInstance> learned = new ArrayList<>();

    public Collection<ManasSkillInstance> getLearnedSkills() {
        return learned;
    }

    public void learnSkill(ManasSkillInstance instance) {
        learned.add(instance);
    }
}
