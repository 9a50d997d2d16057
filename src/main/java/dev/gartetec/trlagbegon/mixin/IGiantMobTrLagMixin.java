package dev.gartetec.trlagbegon.mixin;

import io.github.manasmods.tensura.entity.template.subclass.IGiantMob;

import org.spongepowered.asm.mixin.Mixin;

/** 仅用于在 post-apply 阶段改写 IGiantMob 的 BlockPos.betweenClosed 调用。 */
@Mixin(value = IGiantMob.class, remap = false)
public interface IGiantMobTrLagMixin {
}
