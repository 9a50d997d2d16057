// Stand-in for ManasCore: a learned skill, keeping its cooldown per mode, toggle, mastery and tag.
// No skill stands behind it here, so its hooks do nothing more.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.network.api.util.Changeable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class ManasSkillInstance {
    private final int[] coolDowns;
    private boolean toggled;
    private double mastery;
    private CompoundTag tag;

    public ManasSkillInstance(int modes) {
        coolDowns = new int[modes];
    }

    public int getModes() {
        return coolDowns.length;
    }

    public int getCoolDown(int mode) {
        return coolDowns[mode];
    }

    public void setCoolDown(int coolDown, int mode) {
        coolDowns[mode] = coolDown;
    }

    public void decreaseCoolDown(int amount, int mode) {
        coolDowns[mode] = Math.max(0, coolDowns[mode] - amount);
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public double getMastery() {
        return mastery;
    }

    public void addMasteryPoint(LivingEntity entity, double points) {
        mastery += points;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void onTick(LivingEntity entity) {
    }

    public void onScroll(LivingEntity entity, double delta, int mode) {
    }

    public void onHeld(LivingEntity entity, int heldTicks, int mode) {
    }

    public void onRelease(LivingEntity entity, int heldTicks, int keyNumber, int mode) {
    }

    public void onTakenDamage(LivingEntity entity, DamageSource source, Changeable<Float> amount) {
    }

    public void onBeingDamaged(LivingEntity entity, DamageSource source, float amount) {
    }
}
