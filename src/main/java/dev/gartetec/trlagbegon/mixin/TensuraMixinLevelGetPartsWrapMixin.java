/*
 * Replaces the full parts list Tensura reads during getEntityParts with only the parts the chunk
 * index finds overlapping the query box. Both overloads, by entity and by type test, route through
 * one helper. That helper first checks that the index is not behind Tensura's own part registry
 * and rebuilds it when it is. require = 0 lets loading continue when a target call is not found,
 * leaving that getParts call as it is.
 */
package dev.gartetec.trlagbegon.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.gartetec.trlagbegon.part.TensuraPartChunkIndex;

import io.github.manasmods.tensura.entity.template.TensuraPartEntity;
import io.github.manasmods.tensura.world.subclass.IMultipartLevel;

import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** 用按区块索引的部件查询替换 Tensura 在 getEntityParts 中对全部部件的遍历。 */
@Mixin(value = Level.class, priority = 999)
public class TensuraMixinLevelGetPartsWrapMixin {
    @WrapOperation(
            method = "getEntityParts(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable;)V",
            at = @At(value = "INVOKE", target = "Lio/github/manasmods/tensura/world/subclass/IMultipartLevel;getParts()Ljava/util/Collection;", remap = false),
            remap = false,
            require = 0)
    private Collection<TensuraPartEntity> trlag$filterEntityParts(IMultipartLevel self,
                                                                  Operation<Collection<TensuraPartEntity>> original,
                                                                  Entity entity, AABB aabb,
                                                                  Predicate<? super Entity> predicate,
                                                                  CallbackInfoReturnable<?> ci) {
        // The receiver is cast to Level because the helper works on levels; the entity and
        // predicate are unused, since only the box narrows the parts.
        return selectPartsForQuery((Level) self, aabb, original);
    }

    @WrapOperation(
            method = "getEntityParts(Lnet/minecraft/world/level/entity/EntityTypeTest;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable;)V",
            at = @At(value = "INVOKE", target = "Lio/github/manasmods/tensura/world/subclass/IMultipartLevel;getParts()Ljava/util/Collection;", remap = false),
            remap = false,
            require = 0)
    private <T extends Entity> Collection<TensuraPartEntity> trlag$filterTypedEntityParts(IMultipartLevel self,
                                                                                          Operation<Collection<TensuraPartEntity>> original,
                                                                                          EntityTypeTest<Entity, T> typeTest, AABB aabb,
                                                                                          Predicate<? super T> predicate,
                                                                                          CallbackInfoReturnable<?> ci) {
        // The type test and predicate play no part in picking the candidates.
        return selectPartsForQuery((Level) self, aabb, original);
    }

    private static Collection<TensuraPartEntity> selectPartsForQuery(Level level, AABB aabb,
                                                                     Operation<Collection<TensuraPartEntity>> allPartsOp) {
        if (level instanceof IMultipartLevel parts) {
            // 索引少于 Tensura 记录的部件数时整体重建
            if (TensuraPartChunkIndex.trackedPartCount(level) < parts.tensura$getParts().size()) {
                TensuraPartChunkIndex.rebuildAllFromTensuraMap(level, parts);
            }
            // Returns the parts the index reports as overlapping aabb instead of every part in the
            // level.
            return TensuraPartChunkIndex.queryOverlappingParts(level, aabb);
        }
        // Levels without multipart support fall back to the original getParts call unchanged.
        return allPartsOp.call();
    }
}
