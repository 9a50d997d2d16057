// Stand-in for Tensura: a giant mob's block scans, each iterating BlockPos.betweenClosed over a box
// around the mob and acting on the level's blocks.
package io.github.manasmods.tensura.entity.template.subclass;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.Fluid;

public interface IGiantMob {
    /** Removes the blocks within radius, from the mob's feet up to height; returns how many. */
    static int breakBlocks(LivingEntity entity, float radius, boolean dropBlocks, int height, SimpleContainer drops, boolean force) {
        BlockPos c = entity.blockPosition();
        int r = Mth.floor(radius);
        int broken = 0;
        for (BlockPos pos : BlockPos.betweenClosed(c.x() - r, c.y(), c.z() - r, c.x() + r, c.y() + height, c.z() + r)) {
            if (entity.level().blocks.remove(pos) != null) {
                broken++;
            }
        }
        return broken;
    }

    /** Moves the blocks within radius, from depth below the mob's feet up to them, into the container. */
    static void digBlocks(LivingEntity entity, float radius, int depth, float speed, boolean dropBlocks, SimpleContainer container) {
        BlockPos c = entity.blockPosition();
        int r = Mth.floor(radius);
        for (BlockPos pos : BlockPos.betweenClosed(c.x() - r, c.y() - depth, c.z() - r, c.x() + r, c.y(), c.z() + r)) {
            String block = entity.level().blocks.remove(pos);
            if (block != null) {
                container.items.add(block);
            }
        }
    }

    /** Removes the fluid within radius, from the mob's feet up to height; true when any was removed. */
    static boolean removeFluid(LivingEntity entity, TagKey<Fluid> fluid, float radius, boolean force, int height) {
        BlockPos c = entity.blockPosition();
        int r = Mth.floor(radius);
        boolean removed = false;
        for (BlockPos pos : BlockPos.betweenClosed(c.x() - r, c.y(), c.z() - r, c.x() + r, c.y() + height, c.z() + r)) {
            removed |= entity.level().blocks.remove(pos, fluid.location());
        }
        return removed;
    }
}
