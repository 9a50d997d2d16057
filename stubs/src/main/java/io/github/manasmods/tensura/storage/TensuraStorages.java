// Stand-in for Tensura: one storage per entity, keeping what its setters set.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.tensura.storage.effect.IEffect;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public final class TensuraStorages {
    private static final Map<Entity, Storage> STORAGES = new WeakHashMap<>();

    private TensuraStorages() {
    }

    public static IExistence getExistenceFrom(Entity entity) {
        return storage(entity);
    }

    public static IEffect getEffectFrom(Entity entity) {
        return storage(entity);
    }

    public static ITensuraPlayer getPlayerDataFrom(Entity entity) {
        return storage(entity);
    }

    private static Storage storage(Entity entity) {
        return STORAGES.computeIfAbsent(entity, e -> new Storage());
    }

    public static final class Storage implements IExistence, IEffect, ITensuraPlayer {
        private int sleepModeTime;
        private boolean spiritualForm;
        private boolean ignorePainNull;
        private float severanceAmount;
        private int dodgeCooldown;
        private int presenceSenseMode;
        private int analysisMode;
        private boolean dirty;

        @Override
        public int getSleepModeTime() {
            return sleepModeTime;
        }

        @Override
        public void setSleepModeTime(int ticks) {
            sleepModeTime = ticks;
        }

        @Override
        public void setSpiritualForm(boolean spiritualForm) {
            this.spiritualForm = spiritualForm;
        }

        @Override
        public void setIgnorePainNull(boolean ignorePainNull) {
            this.ignorePainNull = ignorePainNull;
        }

        @Override
        public float getSeveranceAmount() {
            return severanceAmount;
        }

        @Override
        public void setSeveranceAmount(float amount) {
            severanceAmount = amount;
        }

        public int getDodgeCooldown() {
            return dodgeCooldown;
        }

        @Override
        public void setDodgeCooldown(int ticks) {
            dodgeCooldown = ticks;
        }

        @Override
        public void setPresenceSenseMode(int mode) {
            presenceSenseMode = mode;
        }

        @Override
        public void setAnalysisMode(int mode) {
            analysisMode = mode;
        }

        @Override
        public void markDirty() {
            dirty = true;
        }
    }
}
