// Stand-in for Tensura: a beam that removes the level's blocks within its size each tick.
package io.github.manasmods.tensura.entity.magic.beam;

import io.github.manasmods.tensura.entity.TensuraProjectile;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BeamProjectile extends TensuraProjectile {
    public BeamProjectile(Level level) {
        super(level);
    }

    @Override
    public void tick() {
        super.tick();
        handleBlockInteraction();
    }

    /** Removes every block whose centre lies within getSize() of the beam. */
    protected void handleBlockInteraction() {
        float radius = getSize();
        Vec3 c = position();
        for (BlockPos pos : BlockPos.betweenClosed(Mth.floor(c.x - radius), Mth.floor(c.y - radius), Mth.floor(c.z - radius),
                Mth.floor(c.x + radius), Mth.floor(c.y + radius), Mth.floor(c.z + radius))) {
            double dx = pos.x() + 0.5 - c.x;
            double dy = pos.y() + 0.5 - c.y;
            double dz = pos.z() + 0.5 - c.z;
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                level().blocks.remove(pos);
            }
        }
    }
}
