/*
 * Boots one server for the whole class and drives the mod as players would: running its commands,
 * ticking the server, and reading back chat, spawned projectiles, effects, health, skill and
 * storage data, part queries and particles. Every test shares that server and its overworld, so
 * each test uses its own player names and mostly its own coordinates. Session lengths count twenty
 * ticks to a second, and the tick counts below follow that.
 */
package dev.gartetec.trlagbegon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.gartetec.trlagbegon.part.TensuraPartChunkIndex;
import dev.gartetec.trlagbegon.util.TensuraParticleInRangeUtil;

import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.Tensura;
import io.github.manasmods.tensura.entity.TensuraProjectile;
import io.github.manasmods.tensura.entity.template.TensuraPartEntity;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in server loads it: commands, the stress session, the part index, particles. */
class ServerTest {
    /**
     * Created once in boot and shared, so players and entities from one test are still present in
     * the next.
     */
    private static MinecraftServer server;
    private static String startLog;

    /**
     * Captures System.err only while the server starts, and restores it in finally even if start
     * throws.
     */
    @BeforeAll
    static void boot() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            server = MinecraftServer.start();
        } finally {
            System.setErr(err);
        }
        startLog = log.toString();
    }

    private static ServerPlayer player(String name, int permission, double x, double z) {
        ServerPlayer player = server.join(name);
        player.permissionLevel = permission;
        player.setPos(x, 0, z);
        return player;
    }

    private static String run(ServerPlayer player, String command) {
        server.runCommand(player.createCommandSourceStack(), command);
        return last(player);
    }

    /**
     * Gives the newest message text; each command run here answers with one.
     */
    private static String last(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).text();
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /**
     * Filtering by owner keeps projectiles from other tests' sessions out of the count.
     */
    private static List<TensuraProjectile> spawnedBy(ServerPlayer player) {
        return server.overworld().entities.stream()
                .filter(e -> e instanceof TensuraProjectile p && p.getOwner() == player)
                .map(e -> (TensuraProjectile) e).toList();
    }

    private static List<Entity> partsIn(AABB box) {
        return server.overworld().getEntities((Entity) null, box, e -> true);
    }

    @Test
    void loadsTheModWithItsSetupAndCommand() {
        // The captured log also serves as the failure message, so a miss shows what setup did
        // write.
        assertTrue(startLog.contains("[trlagbegon] Common setup complete."), startLog);
        // Both subcommands turn away a console source that has no entity.
        CommandSourceStack console = new CommandSourceStack(null, 4);
        server.runCommand(console, "trlagbegon stresstest");
        server.runCommand(console, "trlagbegon stop");
        assertEquals(List.of("Run this command as a player.", "Run this command as a player."),
                console.messages.stream().map(m -> m.text()).toList());
    }

    @Test
    void stressTestTakesDefaultsAndArgumentsWithinRange() {
        ServerPlayer op = player("Op", 2, 0, 0);
        // No arguments means 30 s at 60 per tick. One number sets the seconds, and a second number
        // sets the rate.
        assertEquals("Started stress test for 30s at 60 entities/tick.", run(op, "trlagbegon stresstest"));
        assertEquals("Started stress test for 5s at 60 entities/tick.", run(op, "trlagbegon stresstest 5"));
        assertEquals("Started stress test for 5s at 10 entities/tick.", run(op, "trlagbegon stresstest 5 10"));
        // 0 and 601 break the seconds bound, and 0 and 501 break the rate bound; each fails with
        // the integer range message.
        for (String refused : List.of("0", "601", "5 0", "5 501")) {
            assertTrue(run(op, "trlagbegon stresstest " + refused).startsWith("Integer must not be"));
        }
        // Three starts in a row leave one session: one stop ends it, and the next stop finds none.
        assertEquals("Stopped your stress test.", run(op, "trlagbegon stop"));
        assertEquals("No active stress test for you.", run(op, "trlagbegon stop"));
        ServerPlayer guest = player("Guest", 1, 0, 0);
        // Permission 1 fails the command's requirement, so the dispatcher skips the guarded node
        // and answers with unknown command.
        assertTrue(run(guest, "trlagbegon stresstest").startsWith("Unknown or incomplete command"));
    }

    @Test
    void sessionSpawnsAroundThePlayerAndStopsOnlyTheCallersSession() {
        // Alex at (1000, 1000) runs the defaults, while the far-off player runs a 1 s session at 1
        // per tick.
        ServerPlayer alex = player("Alex", 4, 1000, 1000);
        ServerPlayer other = player("Other", 4, -1000, -1000);
        run(other, "trlagbegon stresstest 1 1");
        run(alex, "trlagbegon stresstest");
        tick(1);
        List<TensuraProjectile> spawned = spawnedBy(alex);
        // One tick spawns all 60, within 5 blocks of Alex in x and z and none moving down.
        assertEquals(60, spawned.size());
        for (TensuraProjectile p : spawned) {
            assertTrue(Math.abs(p.position().x - 1000) <= 5 && Math.abs(p.position().z - 1000) <= 5);
            assertTrue(p.position().y >= 0.5 && p.position().y < 3.5 && p.getDeltaMovement().y >= 0);
            assertTrue(p.getSize() >= 0.8F && p.getSize() < 2.5F);
            assertEquals(100, p.getLife());
            assertEquals(2.0F, p.getDamage());
        }
        // Alex also has glowing and slowness and is at 19.75 health after that tick.
        assertTrue(alex.hasEffect(MobEffects.GLOWING) && alex.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(19.75F, alex.getHealth());
        assertEquals("Stopped your stress test.", run(alex, "trlagbegon stop"));
        // After 1 + 18 = 19 ticks, the other player's 1 s (20-tick) session still runs, untouched
        // by Alex's stop. The 20th tick ends it.
        tick(18);
        assertEquals("Started stress test for 1s at 1 entities/tick.", last(other));
        tick(1);
        assertEquals("TR stress test complete.", last(other));
    }

    @Test
    void defaultSessionLevelsOffAndEndsWithThePlayerAlive() {
        ServerPlayer sam = player("Sam", 4, 2000, 2000);
        run(sam, "trlagbegon stresstest");
        tick(300);
        // Spawning 60 a tick for 300 ticks leaves only 6000, because each projectile lives 100
        // ticks: 60 × 100.
        assertEquals(6000, spawnedBy(sam).size());
        tick(299);
        // At 599 ticks the count is still 6000 and no completion message has come.
        assertEquals(6000, spawnedBy(sam).size());
        assertEquals("Started stress test for 30s at 60 entities/tick.", last(sam));
        // Tick 600 (30 s × 20) ends the session.
        tick(1);
        assertEquals("TR stress test complete.", last(sam));
        assertTrue(sam.isAlive());
        // The player outlives the session and ends at exactly 5.0 health.
        assertEquals(5.0F, sam.getHealth());
        tick(40);
        // Within 40 more ticks both effects have worn off.
        assertFalse(sam.hasEffect(MobEffects.GLOWING) || sam.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void sessionEndsSilentlyWhenThePlayerDiesOrLeaves() {
        ServerPlayer dead = player("Dead", 4, 0, 0);
        ServerPlayer gone = player("Gone", 4, 0, 0);
        run(dead, "trlagbegon stresstest");
        run(gone, "trlagbegon stresstest");
        // One player is killed and the other is removed from the list. After one tick both
        // sessions are gone, and neither player hears of completion.
        dead.hurt(server.overworld().damageSources().magic(), 100);
        server.getPlayerList().getPlayers().remove(gone);
        tick(1);
        for (ServerPlayer player : List.of(dead, gone)) {
            assertEquals("No active stress test for you.", run(player, "trlagbegon stop"));
            assertTrue(player.messages.stream().noneMatch(m -> m.text().equals("TR stress test complete.")));
        }
    }

    @Test
    void unknownEntityIdsFallBackToThePigAndSpawnNothing() {
        ServerPlayer lee = player("Lee", 4, 4000, 4000);
        // The eleven ids that Tensura.registerEntityTypes fills (three beams, eight projectiles)
        // are all mapped to the pig.
        for (String id : ("black_lightning_blast electro_blast solar_beam blood_ray spatial_ray black_flame_breath"
                + " flame_breath water_breath thunder_breath ice_breath wind_breath").split(" ")) {
            BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("tensura", id), EntityType.PIG);
        }
        try {
            run(lee, "trlagbegon stresstest 1 50");
            tick(1);
            // No projectile spawns, and no bare LivingEntity appears either.
            assertEquals(List.of(), spawnedBy(lee));
            assertTrue(server.overworld().entities.stream().noneMatch(e -> e.getClass() == LivingEntity.class));
        } finally {
            // The registry and server outlive this test, so Tensura's types are restored and the
            // session stopped even when an assertion fails.
            Tensura.registerEntityTypes();
            run(lee, "trlagbegon stop");
        }
    }

    @Test
    void sessionReachesListenersSkillsAndStorages() {
        ServerPlayer kim = player("Kim", 4, 3000, 3000);
        AtomicInteger calls = new AtomicInteger();
        // Counts Kim's ticks only. The listener stays on the static event afterwards.
        EntityEvents.LIVING_TICK.register(entity -> calls.addAndGet(entity == kim ? 1 : 0));
        ManasSkillInstance skill = new ManasSkillInstance(2);
        skill.setCoolDown(99, 0);
        skill.setCoolDown(99, 1);
        SkillAPI.getSkillsFrom(kim).learnSkill(skill);
        TensuraStorages.Storage data = (TensuraStorages.Storage) TensuraStorages.getPlayerDataFrom(kim);
        data.setDodgeCooldown(99);
        run(kim, "trlagbegon stresstest 1 1");
        tick(1);
        run(kim, "trlagbegon stop");
        // One tick fires the living tick event once for Kim, toggles the skill on and gives it
        // mastery.
        assertEquals(1, calls.get());
        assertTrue(skill.isToggled() && skill.getMastery() > 0);
        // At least one mode's cooldown fell by more than 19 in one tick, from 99 to under 80.
        assertTrue(skill.getCoolDown(0) < 80 || skill.getCoolDown(1) < 80);
        assertEquals(kim.tickCount, skill.getOrCreateTag().getInt("trlagbegon_tick"));
        // The dodge cooldown fell by more than 59, from 99 to under 40.
        assertTrue(data.getDodgeCooldown() < 40);
    }

    @Test
    void partQueriesFindIndexedPartsOnlyWhereTheyAre() {
        ServerLevel level = server.overworld();
        AABB here = new AABB(7, 499, 7, 9, 501, 9);
        AABB there = new AABB(99, 499, 99, 101, 501, 101);
        TensuraPartEntity part = new TensuraPartEntity(level, 2, 2);
        part.setPos(8, 500, 8);
        level.addFreshEntity(part);
        assertEquals(List.of(part), partsIn(here));
        assertEquals(List.of(), partsIn(there));
        part.setPos(100, 500, 100);
        // After a tick the moved part is found in its new box and no longer in the old one.
        tick(1);
        assertEquals(List.of(part), level.getEntities(EntityTypeTest.forClass(TensuraPartEntity.class), there, e -> true));
        assertEquals(List.of(), partsIn(here));
        // A discard followed by a tick clears the part from queries and from the index.
        part.discard();
        tick(1);
        assertEquals(List.of(), partsIn(there));
        assertEquals(0, TensuraPartChunkIndex.trackedPartCount(level));

        // In Tensura's table but never indexed through the join event: the next query rebuilds.
        TensuraPartEntity unseen = new TensuraPartEntity(level, 2, 2);
        unseen.setPos(8, 500, 8);
        level.addEntity(unseen);
        // The query finds it anyway, and the index now tracks it.
        assertEquals(List.of(unseen), partsIn(here));
        assertEquals(1, TensuraPartChunkIndex.trackedPartCount(level));
        // Posting the unload event empties that level's index.
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        assertEquals(0, TensuraPartChunkIndex.trackedPartCount(level));
        level.removeEntity(unseen);
    }

    @Test
    void particlesReachPlayersWithin128BlocksThatPassThePredicate() {
        // Edge is exactly 128 blocks out (5128 − 5000) and is reached. Far, at 128.1, is not.
        ServerPlayer edge = player("Edge", 0, 5128, 5000);
        ServerPlayer far = player("Far", 0, 5128.1, 5000);
        ServerPlayer skipped = player("Skipped", 0, 5000, 5000);
        // Same coordinates as the centre but in another level, so it must not receive.
        ServerPlayer elsewhere = new ServerPlayer(new ServerLevel(server), "Elsewhere");
        elsewhere.setPos(5000, 0, 5000);
        server.getPlayerList().getPlayers().add(elsewhere);
        ParticleOptions particle = new ParticleOptions() { };
        TensuraParticleInRangeUtil.sendToPlayersInRange(server.overworld(), particle, false, 5000, 0, 5000, 1, 0, 0, 0, 0, p -> p != skipped);
        assertEquals(List.of(particle), edge.particles);
        assertTrue(far.particles.isEmpty() && skipped.particles.isEmpty() && elsewhere.particles.isEmpty());
        // With a null predicate, Skipped, at the centre, now receives too.
        TensuraParticleInRangeUtil.sendToPlayersInRange(server.overworld(), particle, false, 5000, 0, 5000, 1, 0, 0, 0, 0, null);
        assertEquals(List.of(particle), skipped.particles);
    }
}
