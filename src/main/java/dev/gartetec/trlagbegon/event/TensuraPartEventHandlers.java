/*
 * Keeps the part chunk index in step with the level's Tensura part entities. Joins add a part,
 * leaves remove it, each post-tick reports a possible move, and a level unload clears that level's
 * whole index. All handlers are static and registered on the game event bus under the mod id, so
 * no instance is needed.
 */
package dev.gartetec.trlagbegon.event;

import dev.gartetec.trlagbegon.part.TensuraPartChunkIndex;

import io.github.manasmods.tensura.entity.template.TensuraPartEntity;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "trlagbegon")
public final class TensuraPartEventHandlers {

    private TensuraPartEventHandlers() {
    }

    /**
     * At LOWEST priority this runs after other listeners, so a join that an earlier listener
     * cancels never reaches the index.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof TensuraPartEntity part) {
            TensuraPartChunkIndex.onPartAdd(event.getLevel(), part);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof TensuraPartEntity part) {
            TensuraPartChunkIndex.onPartRemove(event.getLevel(), part);
        }
    }

    /** 维度卸载时清空该 Level 的部件索引。 */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof Level level) {
            TensuraPartChunkIndex.clearLevel(level);
        }
    }

    /**
     * Post fires after the entity's tick, so the index sees the position the part ended that tick
     * at.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPartEntityTickPost(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof TensuraPartEntity part) {
            TensuraPartChunkIndex.onPartMaybeMoved(event.getEntity().level(), part);
        }
    }
}
