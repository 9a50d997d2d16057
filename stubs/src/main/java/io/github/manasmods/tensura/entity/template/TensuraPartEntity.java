// Stand-in for Tensura: one part of a multipart entity, with its own box.
package io.github.manasmods.tensura.entity.template;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class TensuraPartEntity extends Entity {
    public TensuraPartEntity(Level level, float width, float height) {
        super(level);
        this.width = width;
        this.height = height;
    }
}
