// Stand-in for the game: the kind of a hit.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
