// Stand-in for Tensura: a magic barrier.
package io.github.manasmods.tensura.entity.magic.barrier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class BarrierEntity extends Entity {
    private float health;
    private int life;
    private int tickEachHit;
    private boolean followOwner;
    private Entity owner;

    public BarrierEntity(Level level) {
        super(level);
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public void setTickEachHit(int tickEachHit) {
        this.tickEachHit = tickEachHit;
    }

    public void setFollowOwner(boolean followOwner) {
        this.followOwner = followOwner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }
}
