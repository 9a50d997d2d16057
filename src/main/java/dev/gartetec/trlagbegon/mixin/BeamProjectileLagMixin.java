/*
 * Lightens beam projectiles on the server by running their block interaction on one tick in five
 * and clamping the size that interaction reads.
 */
package dev.gartetec.trlagbegon.mixin;

import io.github.manasmods.tensura.entity.magic.beam.BeamProjectile;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BeamProjectile.class, remap = false)
public abstract class BeamProjectileLagMixin {
    @Inject(method = "handleBlockInteraction", at = @At("HEAD"), cancellable = true, remap = false)
    private void trlagbegon$throttleBeamBlockInteraction(CallbackInfo ci) {
        // 服务端每 5 tick 才处理一次方块交互。
        Entity self = (Entity) (Object) this;
        // Only server ticks whose count is a multiple of five go on: ticks 0, 5 and 10 run, while
        // ticks 1 to 4 return early; the client side is never skipped.
        if (!self.level().isClientSide() && self.tickCount % 5 != 0) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "handleBlockInteraction",
            at = @At(value = "INVOKE", target = "Lio/github/manasmods/tensura/entity/magic/beam/BeamProjectile;getSize()F"),
            remap = false)
    private float trlagbegon$capBeamSize(BeamProjectile self) {
        // Affects only getSize calls inside handleBlockInteraction: a size of 7.5 becomes 4.0,
        // while 2.0 passes through.
        return Math.min(4.0F, self.getSize());
    }
}
