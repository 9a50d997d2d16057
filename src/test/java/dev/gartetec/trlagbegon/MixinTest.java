/*
 * Runs single ticks and scans on small hand-built levels to check the mod's limits on costly work:
 * beams touching blocks, barriers meeting water, and giant mobs digging, draining and breaking.
 * Each level is filled by writing its block map directly.
 */
package dev.gartetec.trlagbegon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.manasmods.tensura.entity.magic.barrier.BarrierEntity;
import io.github.manasmods.tensura.entity.magic.beam.BeamProjectile;
import io.github.manasmods.tensura.entity.template.subclass.IGiantMob;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** The lag mixins, as the agent applies trlagbegon.mixins.json to the game and Tensura classes. */
class MixinTest {
    /**
     * Stone at x = 4 and x = 5 in the beam's layer; a life of 100 outlasts the five ticks the test
     * needs.
     */
    private static BeamProjectile beam(Level level) {
        level.blocks.put(new BlockPos(4, 64, 0), "stone");
        level.blocks.put(new BlockPos(5, 64, 0), "stone");
        BeamProjectile beam = new BeamProjectile(level);
        beam.setLife(100);
        beam.setSize(6.0F);
        beam.setPos(0.5, 64.5, 0.5);
        return beam;
    }

    @Test
    void beamsTouchBlocksEveryFifthServerTickWithinFour() {
        Level server = new Level(false);
        BeamProjectile beam = beam(server);
        // After four server ticks both blocks still stand. The fifth tick removes x = 4 and keeps
        // x = 5.
        for (int i = 0; i < 4; i++) {
            beam.tick();
        }
        assertEquals(2, server.blocks.size());
        beam.tick();
        assertEquals(1, server.blocks.size());
        assertTrue(server.blocks.containsKey(new BlockPos(5, 64, 0)));
        assertEquals(6.0F, beam.getSize());

        Level client = new Level(true);
        // On a client level the first tick already removes one of the two blocks.
        beam(client).tick();
        assertEquals(1, client.blocks.size());
    }

    @Test
    void barriersSkipFluidPushingAndEyeChecks() {
        Level level = new Level(false);
        level.blocks.put(new BlockPos(0, 64, 0), "water");
        level.blocks.put(new BlockPos(0, 65, 0), "water");
        Entity swimmer = new Entity(level);
        BarrierEntity barrier = new BarrierEntity(level);
        for (Entity entity : new Entity[]{swimmer, barrier}) {
            entity.setPos(0.5, 64, 0.5);
            entity.tick();
        }
        assertTrue(swimmer.wasTouchingWater && swimmer.eyeInWater);
        // The swimmer's 0.014 of upward motion is the water's push. The barrier is checked for an
        // exact 0.0 and gets no push.
        assertEquals(0.014, swimmer.getDeltaMovement().y, 1e-9);
        assertFalse(barrier.wasTouchingWater || barrier.eyeInWater);
        assertEquals(0.0, barrier.getDeltaMovement().y);
    }

    @Test
    void giantMobScansVisitAtMostTheirCap() {
        Level level = new Level(false);
        LivingEntity giant = new LivingEntity(level);
        // Fills x and z from -5 to 5 and y from -9 to 9: dirt below y 0, and 11 × 10 × 11 = 1210
        // water blocks from y 0 to 9.
        for (BlockPos pos : BlockPos.betweenClosed(-5, -9, -5, 5, 9, 5)) {
            level.blocks.put(pos, pos.y() < 0 ? "dirt" : "water");
        }
        SimpleContainer dug = new SimpleContainer();
        IGiantMob.digBlocks(giant, 5, 9, 1.0F, true, dug);
        assertEquals(192, dug.items.size());
        assertTrue(IGiantMob.removeFluid(giant, FluidTags.WATER, 5, false, 9));
        // After both scans, 256 of the 1210 water blocks are gone, which is one cap's worth.
        assertEquals(11 * 10 * 11 - 256, level.blocks.values().stream().filter("water"::equals).count());
        // Turns all 1210 positions at y 0 to 9 into stone, far more than the 256-block cap.
        BlockPos.betweenClosed(-5, 0, -5, 5, 9, 5).forEach(pos -> level.blocks.put(pos, "stone"));
        assertEquals(256, IGiantMob.breakBlocks(giant, 5, false, 9, null, false));
        giant.setPos(0, 7, 0);
        // A radius 1 break from y 7 reaches only 18 blocks, well under the cap.
        assertEquals(18, IGiantMob.breakBlocks(giant, 1, false, 1, null, false));
    }
}
