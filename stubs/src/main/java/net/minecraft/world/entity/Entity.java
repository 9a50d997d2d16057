// Stand-in for the game: an entity in a level, with its position, motion, box and fluid contact.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    public int tickCount;
    public boolean wasTouchingWater;
    public boolean eyeInWater;
    /**
     * A fixed 0.6 by 1.8 box, where the game takes dimensions from the entity type.
     */
    protected float width = 0.6F;
    protected float height = 1.8F;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;

    public Entity(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return new BlockPos(Mth.floor(position.x), Mth.floor(position.y), Mth.floor(position.z));
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public AABB getBoundingBox() {
        return new AABB(position.x - width / 2, position.y, position.z - width / 2,
                position.x + width / 2, position.y + height, position.z + width / 2);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x - x;
        double dy = position.y - y;
        double dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    public void tick() {
        tickCount++;
        // Motion is added straight to the position with no collision checks, unlike the game's
        // move.
        setPos(position.x + deltaMovement.x, position.y + deltaMovement.y, position.z + deltaMovement.z);
        wasTouchingWater = updateFluidHeightAndDoFluidPushing(FluidTags.WATER, 0.014);
        updateFluidOnEyes();
    }

    /** Pushes the entity up by speed while it stands in the fluid; true when it does. */
    public boolean updateFluidHeightAndDoFluidPushing(TagKey<Fluid> fluid, double speed) {
        // Only the feet's block counts and the push is straight up; the game follows the fluid's
        // flow.
        if (!isInFluid(fluid, position.y)) {
            return false;
        }
        setDeltaMovement(deltaMovement.x, deltaMovement.y + speed, deltaMovement.z);
        return true;
    }

    public void updateFluidOnEyes() {
        eyeInWater = isInFluid(FluidTags.WATER, position.y + height * 0.85);
    }

    private boolean isInFluid(TagKey<Fluid> fluid, double y) {
        return fluid.location().equals(level.blocks.get(new BlockPos(Mth.floor(position.x), Mth.floor(y), Mth.floor(position.z))));
    }
}
