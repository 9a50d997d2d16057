/*
 * Static replacements for BlockPos.betweenClosed that the giant-mob scan methods are rewritten to
 * call. Each takes the same six bounds, builds the same box and hands it to the limiter with its
 * own cap for breaking, digging or fluid removal.
 */
package dev.gartetec.trlagbegon.hook;

import dev.gartetec.trlagbegon.util.GiantBlockIterationLimiter;

import net.minecraft.core.BlockPos;

public final class IGiantMobBlockScanHooks {
    private IGiantMobBlockScanHooks() {
    }

    /**
     * The signature must stay (IIIIII)Iterable, because the rewritten call site keeps its
     * arguments and descriptor.
     */
    public static Iterable<BlockPos> trlag$breakScan(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return GiantBlockIterationLimiter.limit(
                BlockPos.betweenClosed(minX, minY, minZ, maxX, maxY, maxZ),
                GiantBlockIterationLimiter.MAX_BREAK);
    }

    public static Iterable<BlockPos> trlag$digScan(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return GiantBlockIterationLimiter.limit(
                BlockPos.betweenClosed(minX, minY, minZ, maxX, maxY, maxZ),
                GiantBlockIterationLimiter.MAX_DIG);
    }

    public static Iterable<BlockPos> trlag$fluidScan(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return GiantBlockIterationLimiter.limit(
                BlockPos.betweenClosed(minX, minY, minZ, maxX, maxY, maxZ),
                GiantBlockIterationLimiter.MAX_FLUID);
    }
}
