/*
 * Checks two rules without a server: the block limiter caps every pass over its positions, and the
 * part index files parts by the chunk columns they cover.
 */
package dev.gartetec.trlagbegon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.gartetec.trlagbegon.part.TensuraPartChunkIndex;
import dev.gartetec.trlagbegon.util.GiantBlockIterationLimiter;

import io.github.manasmods.tensura.entity.template.TensuraPartEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The rules the lag jobs rest on: the block scan cap and the part index's chunk columns. */
class RulesTest {
    private static int count(Iterable<BlockPos> positions) {
        List<BlockPos> seen = new ArrayList<>();
        positions.forEach(seen::add);
        return seen.size();
    }

    @Test
    void limiterCapsEachIteration() {
        // A 10 × 10 × 10 box holds 1000 positions, and the limit cuts it to 256.
        Iterable<BlockPos> limited = GiantBlockIterationLimiter.limit(BlockPos.betweenClosed(0, 0, 0, 9, 9, 9), 256);
        assertEquals(256, count(limited));
        // A second pass gets 256 again, so the cap counts per iteration and not once for the
        // wrapper.
        assertEquals(256, count(limited));
        // A cap of 0 yields nothing, and a 2 × 2 × 2 box of 8 positions comes through whole.
        assertEquals(0, count(GiantBlockIterationLimiter.limit(BlockPos.betweenClosed(0, 0, 0, 9, 9, 9), 0)));
        assertEquals(8, count(GiantBlockIterationLimiter.limit(BlockPos.betweenClosed(0, 0, 0, 1, 1, 1), 256)));
    }

    @Test
    void indexFindsPartsByTheChunkColumnsTheyCover() {
        Level level = new Level(false);
        TensuraPartEntity across = new TensuraPartEntity(level, 2, 2);
        across.setPos(16, 0, 16);
        TensuraPartEntity negative = new TensuraPartEntity(level, 1, 1);
        negative.setPos(-20, 0, -20);
        TensuraPartChunkIndex.onPartAdd(level, across);
        TensuraPartChunkIndex.onPartAdd(level, negative);

        // The box from 0 to 31 spans chunk columns 0 and 1 and finds only the part at (16, 16).
        assertEquals(List.of(across), TensuraPartChunkIndex.queryOverlappingParts(level, new AABB(0, -1, 0, 31, 3, 31)));
        // x = -20 lies in column -2, because -20 >> 4 floors to -2. Column -1 on its own finds
        // nothing.
        assertEquals(List.of(negative), TensuraPartChunkIndex.queryOverlappingParts(level, new AABB(-21, -1, -21, -19, 1, -19)));
        assertEquals(List.of(), TensuraPartChunkIndex.queryOverlappingParts(level, new AABB(-5, -1, -5, -1, 1, -1)));

        across.setPos(16.4, 0, 16.4);
        TensuraPartChunkIndex.onPartMaybeMoved(level, across);
        assertEquals(List.of(across), TensuraPartChunkIndex.queryOverlappingParts(level, new AABB(15, -1, 15, 16, 1, 16)));
        assertEquals(2, TensuraPartChunkIndex.trackedPartCount(level));

        // A discarded part leaves the index on its next move check, which drops the count to 1.
        negative.discard();
        TensuraPartChunkIndex.onPartMaybeMoved(level, negative);
        assertEquals(1, TensuraPartChunkIndex.trackedPartCount(level));
        assertEquals(List.of(), TensuraPartChunkIndex.queryOverlappingParts(level, new AABB(-21, -1, -21, -19, 1, -19)));
    }
}
