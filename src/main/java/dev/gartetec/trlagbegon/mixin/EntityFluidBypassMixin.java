/*
 * Makes barrier entities skip two fluid steps that every Entity runs, by cancelling both at their
 * start when the instance is a BarrierEntity. All other entities run them unchanged.
 */
package dev.gartetec.trlagbegon.mixin;

import io.github.manasmods.tensura.entity.magic.barrier.BarrierEntity;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** BarrierEntity 跳过流体推动与视线流体检测。 */
@Mixin(Entity.class)
public abstract class EntityFluidBypassMixin {

    @Inject(method = "updateFluidHeightAndDoFluidPushing", at = @At("HEAD"), cancellable = true, remap = false)
    private void trlagbegon$skipBarrierFluidPush(TagKey<Fluid> fluidTag, double speed, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof BarrierEntity) {
            // Returning false ends the method before it samples any fluid, so no push is applied
            // and the caller gets false for this tag.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "updateFluidOnEyes", at = @At("HEAD"), cancellable = true, remap = false)
    private void trlagbegon$skipBarrierFluidEyes(CallbackInfo ci) {
        if ((Object) this instanceof BarrierEntity) {
            ci.cancel();
        }
    }
}
