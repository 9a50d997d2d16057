// Stand-in for the game: a level's damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource magic = new DamageSource("magic");

    public DamageSource magic() {
        return magic;
    }
}
