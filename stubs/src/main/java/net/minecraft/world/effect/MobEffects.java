// Stand-in for the game: the status effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect GLOWING = new MobEffect();
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect();

    private MobEffects() {
    }
}
