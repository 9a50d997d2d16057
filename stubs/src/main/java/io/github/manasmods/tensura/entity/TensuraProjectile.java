// Stand-in for Tensura: a magic projectile that counts its life down each tick and is discarded
// when it is spent.
package io.github.manasmods.tensura.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class TensuraProjectile extends Projectile {
    private int life;
    private float damage;
    private float size = 1.0F;

    public TensuraProjectile(Level level) {
        super(level);
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public void tick() {
        super.tick();
        if (--life <= 0) {
            discard();
        }
    }
}
