/*
 * Wraps an iterable so that each new iterator yields at most max positions from a fresh iterator
 * of the source, stopping early without consuming the rest; a max of zero or less yields nothing.
 */
package dev.gartetec.trlagbegon.util;

import java.util.Iterator;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.NotNull;

/**
 * Caps how many block positions are taken from an iterable; positions past the limit are never
 * visited.
 */
public final class GiantBlockIterationLimiter {

    public static final int MAX_BREAK = 256;
    public static final int MAX_DIG = 192;
    public static final int MAX_FLUID = 256;

    private GiantBlockIterationLimiter() {
    }

    @NotNull
    public static Iterable<BlockPos> limit(final Iterable<BlockPos> full, final int max) {
        return () -> new Iterator<>() {
            private final Iterator<BlockPos> it = full.iterator();
            private int n;

            @Override
            public boolean hasNext() {
                // n counts next calls; e.g. with max 256 the 257th hasNext returns false even if
                // the source has more.
                return n < max && it.hasNext();
            }

            @Override
            public BlockPos next() {
                n++;
                return it.next();
            }
        };
    }
}
