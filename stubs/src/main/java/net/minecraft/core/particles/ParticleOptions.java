// Stand-in for the game: a particle to send.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
