// Stand-in for the game: a block position.
package net.minecraft.core;

import java.util.Iterator;

public record BlockPos(int x, int y, int z) {
    /** Every position of the inclusive box, x fastest, then y, then z. */
    public static Iterable<BlockPos> betweenClosed(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        int sizeX = Math.max(0, maxX - minX + 1);
        int sizeY = Math.max(0, maxY - minY + 1);
        long total = (long) sizeX * sizeY * Math.max(0, maxZ - minZ + 1);
        return () -> new Iterator<>() {
            private long index;

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public BlockPos next() {
                long i = index++;
                return new BlockPos(minX + (int) (i % sizeX), minY + (int) (i / sizeX % sizeY), minZ + (int) (i / sizeX / sizeY));
            }
        };
    }
}
