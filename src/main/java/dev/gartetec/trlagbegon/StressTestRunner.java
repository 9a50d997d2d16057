/*
 * Runs per-player load sessions on the server tick: each live session spawns a batch of random
 * Tensura beam and breath entities around its player, refreshes two status effects and deals a
 * small magic hit. It then drives Tensura storage data and Tensura and ManasCore skill and event
 * APIs, mostly through reflection. Sessions live in one concurrent map keyed by player UUID; start
 * and stop edit it, and onServerTick advances every entry once per Post tick. A session ends when
 * its tick count runs out, when its player is gone or dead, or when stop removes it. Reflective
 * calls sit in catch blocks that drop the error, so a missing class or method skips that step
 * instead of stopping the tick.
 */
package dev.gartetec.trlagbegon;

import io.github.manasmods.tensura.entity.TensuraProjectile;
import io.github.manasmods.tensura.entity.magic.barrier.BarrierEntity;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.effect.IEffect;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class StressTestRunner {
    /**
     * Candidate entity ids; spawnRandomTensuraEntity picks one uniformly per spawn attempt, so
     * with 11 entries each has about a 9% chance.
     */
    private static final List<ResourceLocation> STRESS_ENTITY_TYPES = List.of(
            ResourceLocation.fromNamespaceAndPath("tensura", "black_lightning_blast"),
            ResourceLocation.fromNamespaceAndPath("tensura", "electro_blast"),
            ResourceLocation.fromNamespaceAndPath("tensura", "solar_beam"),
            ResourceLocation.fromNamespaceAndPath("tensura", "blood_ray"),
            ResourceLocation.fromNamespaceAndPath("tensura", "spatial_ray"),
            ResourceLocation.fromNamespaceAndPath("tensura", "black_flame_breath"),
            ResourceLocation.fromNamespaceAndPath("tensura", "flame_breath"),
            ResourceLocation.fromNamespaceAndPath("tensura", "water_breath"),
            ResourceLocation.fromNamespaceAndPath("tensura", "thunder_breath"),
            ResourceLocation.fromNamespaceAndPath("tensura", "ice_breath"),
            ResourceLocation.fromNamespaceAndPath("tensura", "wind_breath")
    );

    /**
     * Ids that spawnRandomTensuraEntity refuses to create: a pick found in this list returns null,
     * and that spawn slot is skipped.
     */
    private static final List<ResourceLocation> UNSAFE_VISUAL_ENTITY_TYPES = List.of(
            ResourceLocation.fromNamespaceAndPath("tensura", "flare_circle"),
            ResourceLocation.fromNamespaceAndPath("tensura", "earth_storm"),
            ResourceLocation.fromNamespaceAndPath("tensura", "thunder_rain"),
            ResourceLocation.fromNamespaceAndPath("tensura", "healing_rain"),
            ResourceLocation.fromNamespaceAndPath("tensura", "blizzard"),
            ResourceLocation.fromNamespaceAndPath("tensura", "dark_cube"),
            ResourceLocation.fromNamespaceAndPath("tensura", "disintegration"),
            ResourceLocation.fromNamespaceAndPath("tensura", "megiddo_bubble"),
            ResourceLocation.fromNamespaceAndPath("tensura", "water_jail"),
            ResourceLocation.fromNamespaceAndPath("tensura", "fire_jail")
    );

    /**
     * Active sessions, at most one per player UUID; start and stop write it, and onServerTick
     * reads and prunes it.
     */
    private static final Map<UUID, StressSession> SESSIONS = new ConcurrentHashMap<>();
    /**
     * Per-class cap on completed listener calls for the two ManasCore event bursts; the Tensura
     * bursts pass 12 instead.
     */
    private static final int REFLECTIVE_EVENT_BURST = 24;

    private StressTestRunner() {
    }

    /**
     * Converts seconds to ticks at 20 per second, e.g. 30 s becomes 600 ticks; put replaces any
     * running session for the same player, which restarts its countdown.
     */
    public static void start(ServerPlayer player, int seconds, int entitiesPerTick) {
        SESSIONS.put(player.getUUID(), new StressSession(player.getUUID(), seconds * 20, entitiesPerTick));
    }

    /**
     * Returns true only if this player had a session; the next tick no longer sees it.
     */
    public static boolean stop(UUID playerId) {
        return SESSIONS.remove(playerId) != null;
    }

    public static void onServerTick(ServerTickEvent.Post event) {
        // Cheap exit for the common case of no running sessions.
        if (SESSIONS.isEmpty()) {
            return;
        }

        // Ended sessions are collected during the pass and removed afterwards, so the map is not
        // changed while its values are being iterated.
        List<UUID> finished = new ArrayList<>();
        for (StressSession session : SESSIONS.values()) {
            if (!tickSession(event, session)) {
                finished.add(session.playerId());
            }
        }

        for (UUID id : finished) {
            SESSIONS.remove(id);
        }
    }

    /**
     * Runs one tick of one session and returns whether it should continue; false makes the caller
     * remove it.
     */
    private static boolean tickSession(ServerTickEvent.Post event, StressSession session) {
        ServerPlayer player = event.getServer().getPlayerList().getPlayer(session.playerId());
        // An offline or dead player ends the session without any message.
        if (player == null || !player.isAlive()) {
            return false;
        }

        ServerLevel level = player.serverLevel();
        RandomSource random = level.random;

        // Each slot makes one spawn attempt; a null result (excluded, unregistered or uncreatable
        // type) leaves that slot empty, so fewer than entitiesPerTick entities may appear.
        for (int i = 0; i < session.entitiesPerTick(); i++) {
            Entity spawned = spawnRandomTensuraEntity(level, player, random);
            if (spawned != null) {
                level.addFreshEntity(spawned);
            }
        }

        // Both effects last longer than one tick and are reapplied every tick, so glowing and
        // slowness stay on for the whole session; the flags make them ambient, with no particles
        // and no icon.
        player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 40, 0, true, false, false));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 0, true, false, false));
        // 0.25 magic damage per tick adds up to 5 points per second at 20 ticks per second; if the
        // player dies, the alive check ends the session on the next tick.
        player.hurt(level.damageSources().magic(), 0.25F);
        runManascoreSkillApiReflectiveStress(player, random);
        runTensuraStorageStress(player, random);
        runTensuraEventReflectiveStress(level, player, random);
        runManascoreReflectiveEventStress(level, player, random);

        // The countdown runs after the tick's work, so a 1-second session (20 ticks) does its work
        // 20 times before the completion message.
        session.ticksLeft--;
        if (session.ticksLeft <= 0) {
            player.sendSystemMessage(Component.literal("TR stress test complete."));
            return false;
        }

        return true;
    }

    /**
     * Builds and places an entity but does not add it to the level; tickSession does that.
     */
    private static Entity spawnRandomTensuraEntity(ServerLevel level, ServerPlayer owner, RandomSource random) {
        ResourceLocation id = STRESS_ENTITY_TYPES.get(random.nextInt(STRESS_ENTITY_TYPES.size()));
        if (UNSAFE_VISUAL_ENTITY_TYPES.contains(id)) {
            return null;
        }
        // An unregistered id resolves to the entity registry's default, the pig, which is why a
        // pig result is treated like no type.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
        if (type == null || Objects.equals(type, EntityType.PIG)) {
            return null;
        }

        // create can return null for a type that cannot be built here; that also counts as a
        // skipped slot.
        Entity entity = type.create(level);
        if (entity == null) {
            return null;
        }

        Vec3 center = owner.position();
        // Offsets place the spawn in a 10 by 10 square centred on the player, with x and z offsets
        // in [-5, 5), and 0.5 to 3.5 blocks above the feet.
        double x = center.x + random.nextDouble() * 10.0 - 5.0;
        double y = center.y + random.nextDouble() * 3.0 + 0.5;
        double z = center.z + random.nextDouble() * 10.0 - 5.0;
        entity.setPos(x, y, z);

        // Plain projectiles get the player as owner and a slow random drift: each horizontal speed
        // in [-0.2, 0.2) and upward speed in [0, 0.2) blocks per tick.
        if (entity instanceof Projectile projectile) {
            projectile.setOwner(owner);
            projectile.setDeltaMovement(
                    random.nextDouble() * 0.4 - 0.2,
                    random.nextDouble() * 0.2,
                    random.nextDouble() * 0.4 - 0.2
            );
        }

        // Tensura projectiles live 100 ticks (5 s) and deal 2 damage; size is at least 0.8, e.g.
        // nextFloat 0.2 gives 0.5, which is raised to 0.8, while 0.9 gives 2.25.
        if (entity instanceof TensuraProjectile tensuraProjectile) {
            tensuraProjectile.setLife(100);
            tensuraProjectile.setDamage(2.0F);
            tensuraProjectile.setSize(Math.max(0.8F, random.nextFloat() * 2.5F));
            tensuraProjectile.setOwner(owner);
        }

        // Barriers get fixed health and a 120-tick life and stay where they spawn instead of
        // following the player.
        if (entity instanceof BarrierEntity barrier) {
            barrier.setHealth(35.0F);
            barrier.setLife(120);
            barrier.setTickEachHit(2);
            barrier.setFollowOwner(false);
            barrier.setOwner(owner);
        }

        return entity;
    }

    /**
     * Edits the player's Tensura storages directly and calls markDirty after each group so the
     * change is flagged; the player-data setters go through reflection and do nothing if a method
     * is absent.
     */
    private static void runTensuraStorageStress(ServerPlayer player, RandomSource random) {
        IExistence existence = TensuraStorages.getExistenceFrom(player);
        // A random step of plus or minus 1 is clamped at zero, so at 0 a step of -1 stays at 0.
        existence.setSleepModeTime(Math.max(0, existence.getSleepModeTime() + (random.nextBoolean() ? 1 : -1)));
        existence.setSpiritualForm(random.nextBoolean());
        existence.markDirty();

        IEffect effect = TensuraStorages.getEffectFrom(player);
        effect.setIgnorePainNull(random.nextBoolean());
        // Adds a value in [-0.5, 0.5) and clamps at zero, e.g. 0.2 plus -0.4 becomes 0.
        effect.setSeveranceAmount(Math.max(0.0F, effect.getSeveranceAmount() + (random.nextFloat() - 0.5F)));
        effect.markDirty();

        ITensuraPlayer playerData = TensuraStorages.getPlayerDataFrom(player);
        // Dodge cooldown is drawn from 0 to 39, and the two mode values from 0 to 2.
        safeInvoke(playerData, "setDodgeCooldown", int.class, random.nextInt(40));
        safeInvoke(playerData, "setPresenceSenseMode", int.class, random.nextInt(3));
        safeInvoke(playerData, "setAnalysisMode", int.class, random.nextInt(3));
        safeInvoke(playerData, "markDirty");
    }

    /**
     * Loads ManasCore's SkillAPI by name and runs every learned skill instance through cooldown,
     * toggle, mastery, tag, input and damage callbacks, with the player as user; a missing API
     * ends the whole step through the outer catch.
     */
    private static void runManascoreSkillApiReflectiveStress(ServerPlayer player, RandomSource random) {
        try {
            Class<?> skillApiClass = Class.forName("io.github.manasmods.manascore.skill.api.SkillAPI");
            Method getSkillsFrom = skillApiClass.getMethod("getSkillsFrom", LivingEntity.class);
            Object skills = getSkillsFrom.invoke(null, player);
            if (skills == null) {
                return;
            }

            // The learned collection is used only if it is Iterable; anything else ends this step.
            Method getLearnedSkills = skills.getClass().getMethod("getLearnedSkills");
            Object learned = getLearnedSkills.invoke(skills);
            if (!(learned instanceof Iterable<?> iterable)) {
                return;
            }

            for (Object instance : iterable) {
                safeInvoke(instance, "getModes");
                // The mode count falls back to 1 for a missing or non-Integer result and is kept
                // at least 1, because nextInt needs a positive bound; e.g. 3 modes gives a mode
                // from 0 to 2, and null gives mode 0.
                int modes = Math.max(1, asInt(safeInvoke(instance, "getModes"), 1));
                int mode = random.nextInt(modes);

                // The typed overloads give the exact primitive signature for the lookup, and
                // Method.invoke unboxes the boxed values.
                safeInvoke(instance, "setCoolDown", int.class, int.class, random.nextInt(80), mode);
                safeInvoke(instance, "decreaseCoolDown", int.class, int.class, 1, mode);

                Object toggled = safeInvoke(instance, "isToggled");
                // Flips the toggle when isToggled returned a Boolean; otherwise it sets the toggle
                // to false.
                safeInvoke(instance, "setToggled", boolean.class, toggled instanceof Boolean b && !b);
                safeInvoke(instance, "addMasteryPoint", LivingEntity.class, double.class, player, random.nextDouble() * 0.25);

                // When a tag comes back, the player's current tick count is written into it under
                // a fixed key.
                Object tag = safeInvoke(instance, "getOrCreateTag");
                if (tag != null) {
                    safeInvoke(tag, "putInt", String.class, int.class, "trlagbegon_tick", player.tickCount);
                }

                safeInvoke(instance, "onTick", LivingEntity.class, player);
                safeInvoke(instance, "onScroll", LivingEntity.class, double.class, int.class, player, random.nextDouble() * 2.0 - 1.0, mode);
                safeInvoke(instance, "onHeld", LivingEntity.class, int.class, int.class, player, random.nextInt(20), mode);
                safeInvoke(instance, "onRelease", LivingEntity.class, int.class, int.class, int.class, player, random.nextInt(20), 0, mode);

                // The amount is wrapped in ManasCore's Changeable; if that class is missing, the
                // signature uses Object and the value is null, so the call is skipped unless a
                // method taking Object exists.
                safeInvoke(instance, "onTakenDamage", LivingEntity.class, DamageSource.class, changeableClass(), player, player.level().damageSources().magic(), changeableOf(0.5F));
                safeInvoke(instance, "onBeingDamaged", LivingEntity.class, DamageSource.class, float.class, player, player.level().damageSources().magic(), 0.5F);
            }
        } catch (Throwable ignored) {
            // Skill API missing or incompatible: skip this part.
        }
    }

    /**
     * Fires listeners of ManasCore's entity and skill events, each class with its own budget of 24
     * completed calls.
     */
    private static void runManascoreReflectiveEventStress(ServerLevel level, ServerPlayer player, RandomSource random) {
        invokeReflectiveEventBurst(
                "io.github.manasmods.manascore.skill.api.EntityEvents",
                new String[]{"LIVING_TICK", "LIVING_POST_TICK", "LIVING_HURT", "LIVING_EFFECT_ADDED", "PROJECTILE_HIT"},
                level, player, random, REFLECTIVE_EVENT_BURST
        );
        invokeReflectiveEventBurst(
                "io.github.manasmods.manascore.skill.api.SkillEvents",
                new String[]{"SKILL_PRE_TICK", "SKILL_POST_TICK", "SKILL_UPDATE_COOLDOWN", "SKILL_DAMAGE_PRE_CALCULATION", "SKILL_DAMAGE_CALCULATION", "SKILL_DAMAGE_POST_CALCULATION"},
                level, player, random, REFLECTIVE_EVENT_BURST
        );
    }

    /**
     * Same as the ManasCore bursts, for Tensura's entity and skill events, with a budget of 12 per
     * class.
     */
    private static void runTensuraEventReflectiveStress(ServerLevel level, ServerPlayer player, RandomSource random) {
        invokeReflectiveEventBurst(
                "io.github.manasmods.tensura.event.TensuraEntityEvents",
                new String[]{"LIVING_POST_DAMAGE", "FORCE_MOVEMENT_EVENT", "SPIRITUAL_HURT_EVENT", "ENERGY_DRAIN_EVENT", "INSTANT_TRANSMISSION_EVENT", "DIMENSION_TRAVEL_EVENT", "FORCE_TAME_EVENT", "POSSESSION_EVENT"},
                level, player, random, 12
        );
        invokeReflectiveEventBurst(
                "io.github.manasmods.tensura.event.TensuraSkillEvents",
                new String[]{"SKILL_LEARNING", "ABILITY_EQUIP", "SKILL_GRIEF_PRE", "SKILL_GRIEF_POS", "SKILL_PLUNDER"},
                level, player, random, 12
        );
    }

    /**
     * For each named static event field, fetches its invoker and calls that listener's public
     * methods with placeholder arguments until the budget runs out. The budget is shared across
     * the fields of one class: e.g. with 12, if the first listener completes 10 calls, the second
     * gets at most 2.
     */
    private static void invokeReflectiveEventBurst(String className, String[] fieldNames, ServerLevel level, ServerPlayer player, RandomSource random, int budget) {
        try {
            Class<?> cls = Class.forName(className);
            for (String name : fieldNames) {
                // getField throws for a name the class lacks; the catch below then skips every
                // remaining name of this class.
                Field field = cls.getField(name);
                Object event = field.get(null);
                // An unset field or a null invoker skips only that name.
                if (event == null) {
                    continue;
                }
                Method invoker = event.getClass().getMethod("invoker");
                Object listener = invoker.invoke(event);
                if (listener == null) {
                    continue;
                }
                budget = invokeListenerBestEffort(listener, level, player, random, budget);
                if (budget <= 0) {
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Calls each public method of the listener that is not declared on Object once, and returns
     * the budget left; only calls that complete decrement it, so failed calls cost nothing.
     */
    private static int invokeListenerBestEffort(Object listener, ServerLevel level, ServerPlayer player, RandomSource random, int budget) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                // Arguments come from defaultArg by parameter type; an unsupported type gets null,
                // and for a primitive parameter invoke then throws, which counts as a failed call.
                Object[] args = new Object[method.getParameterCount()];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < types.length; i++) {
                    args[i] = defaultArg(types[i], level, player, random);
                }
                method.invoke(listener, args);
                budget--;
                if (budget <= 0) {
                    return 0;
                }
            } catch (Throwable ignored) {
            }
        }
        return budget;
    }

    /**
     * Builds a placeholder for one parameter type; the checks run in order and the first match
     * wins.
     */
    private static Object defaultArg(Class<?> type, ServerLevel level, ServerPlayer player, RandomSource random) {
        // Any supertype of the player's class, including Object and the interfaces it implements,
        // gets the player, so an Object parameter never reaches the later cases.
        if (type.isAssignableFrom(player.getClass()) || type == LivingEntity.class || type == Entity.class) {
            return player;
        }
        // Level types and their supertypes get the level, unless the player check already matched.
        if (type.isAssignableFrom(level.getClass())) {
            return level;
        }
        // Primitive and boxed types share fixed values: 0.5F for floats, 1.0D for doubles, 1 for
        // ints and true for booleans.
        if (type == float.class || type == Float.class) {
            return 0.5F;
        }
        if (type == double.class || type == Double.class) {
            return 1.0D;
        }
        if (type == int.class || type == Integer.class) {
            return 1;
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.TRUE;
        }
        // A fresh random vector with each coordinate in [0, 1).
        if (type == Vec3.class) {
            return new Vec3(random.nextDouble(), random.nextDouble(), random.nextDouble());
        }
        // Matched by name because the class may not be loaded; returns a Changeable wrapping null,
        // or null if one cannot be built.
        if (type.getName().equals("io.github.manasmods.manascore.network.api.util.Changeable")) {
            return changeableOf(null);
        }
        return null;
    }

    /**
     * Core reflective call: looks up a public method by exact signature on the target's runtime
     * class and returns its result. It returns null on any error, including a lookup failure, an
     * exception in the method or a null target, so a null result cannot tell a failure from a
     * method that returns null or void.
     */
    private static Object safeInvoke(Object target, String method, Class<?>[] signature, Object[] args) {
        try {
            Method reflectMethod = target.getClass().getMethod(method, signature);
            return reflectMethod.invoke(target, args);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * The signature is built from each argument's runtime class, so an int argument looks for an
     * Integer parameter; the typed overloads below pass primitive signatures instead.
     */
    private static Object safeInvoke(Object target, String method, Object... args) {
        Class<?>[] sig = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            sig[i] = args[i].getClass();
        }
        return safeInvoke(target, method, sig, args);
    }

    private static Object safeInvoke(Object target, String method) {
        return safeInvoke(target, method, new Class[0], new Object[0]);
    }

    /**
     * Fixed-arity wrappers pair explicit parameter types with values, so primitive types such as
     * int.class can be used in the lookup.
     */
    private static Object safeInvoke(Object target, String method, Class<?> type1, Object value1) {
        return safeInvoke(target, method, new Class[]{type1}, new Object[]{value1});
    }

    private static Object safeInvoke(Object target, String method, Class<?> type1, Class<?> type2, Object value1, Object value2) {
        return safeInvoke(target, method, new Class[]{type1, type2}, new Object[]{value1, value2});
    }

    private static Object safeInvoke(Object target, String method, Class<?> type1, Class<?> type2, Class<?> type3, Object value1, Object value2, Object value3) {
        return safeInvoke(target, method, new Class[]{type1, type2, type3}, new Object[]{value1, value2, value3});
    }

    private static Object safeInvoke(Object target, String method, Class<?> type1, Class<?> type2, Class<?> type3, Class<?> type4, Object value1, Object value2, Object value3, Object value4) {
        return safeInvoke(target, method, new Class[]{type1, type2, type3, type4}, new Object[]{value1, value2, value3, value4});
    }

    private static Object safeInvoke(Object target, String method, Class<?> type1, Class<?> type2, Class<?> type3, Class<?> type4, Class<?> type5, Object value1, Object value2, Object value3, Object value4, Object value5) {
        return safeInvoke(target, method, new Class[]{type1, type2, type3, type4, type5}, new Object[]{value1, value2, value3, value4, value5});
    }

    private static Object safeInvoke(Object target, String method, Class<?> type1, Class<?> type2, Class<?> type3, Class<?> type4, Class<?> type5, Class<?> type6, Object value1, Object value2, Object value3, Object value4, Object value5, Object value6) {
        return safeInvoke(target, method, new Class[]{type1, type2, type3, type4, type5, type6}, new Object[]{value1, value2, value3, value4, value5, value6});
    }

    /**
     * Returns Object.class when ManasCore's Changeable cannot be loaded, so callers still get a
     * usable Class.
     */
    private static Class<?> changeableClass() {
        try {
            return Class.forName("io.github.manasmods.manascore.network.api.util.Changeable");
        } catch (ClassNotFoundException ignored) {
            return Object.class;
        }
    }

    /**
     * Calls the static Changeable.of(Object) with the value, and returns null if the class, the
     * method or the call fails.
     */
    private static Object changeableOf(Object value) {
        try {
            Class<?> clazz = changeableClass();
            Method of = clazz.getMethod("of", Object.class);
            return of.invoke(null, value);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Only an Integer counts; any other result, including null, gives the fallback.
     */
    private static int asInt(Object value, int fallback) {
        if (value instanceof Integer i) {
            return i;
        }
        return fallback;
    }

    /**
     * Mutable per-player state: tickSession decrements ticksLeft directly, while the player id and
     * the spawn rate stay fixed from start.
     */
    private static final class StressSession {
        private final UUID playerId;
        private int ticksLeft;
        private final int entitiesPerTick;

        private StressSession(UUID playerId, int ticksLeft, int entitiesPerTick) {
            this.playerId = playerId;
            this.ticksLeft = ticksLeft;
            this.entitiesPerTick = entitiesPerTick;
        }

        private UUID playerId() {
            return playerId;
        }

        private int entitiesPerTick() {
            return entitiesPerTick;
        }
    }
}
