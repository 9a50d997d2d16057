// Stand-in for the game: what a level event hands on.
package net.minecraft.world.level;

public interface LevelAccessor {
}
