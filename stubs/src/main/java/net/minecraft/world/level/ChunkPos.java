// Stand-in for the game: chunk coordinates.
package net.minecraft.world.level;

public final class ChunkPos {
    private ChunkPos() {
    }

    /** x in the low 32 bits, z in the high 32 bits. */
    public static long asLong(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }
}
