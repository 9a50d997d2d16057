// Stand-in for the game: a level with its entities and blocks (a map from position to block name),
// with what Tensura merges into it: the per-level part table and the part queries of getEntities.
// Tensura's mixin (tensura.mixins.json) makes it an IMultipartLevel.
package net.minecraft.world.level;

import io.github.manasmods.tensura.entity.template.TensuraPartEntity;
import io.github.manasmods.tensura.world.subclass.IMultipartLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Entities sit in one flat list here, so getEntities scans every entity instead of the game's
 * chunk-section lookup; unlike the game, adding or removing an entity posts no join or leave
 * event, and the only parts added to results are those in the parts map, none from the game's own
 * multipart entities.
 */
public class Level implements LevelAccessor {
    public final RandomSource random = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, String> blocks = new HashMap<>();
    private final Map<Integer, TensuraPartEntity> parts = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final boolean isClientSide;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
        if (entity instanceof TensuraPartEntity part) {
            parts.put(part.getId(), part);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        parts.remove(entity.getId());
    }

    public Collection<TensuraPartEntity> getParts() {
        return parts.values();
    }

    public Map<Integer, TensuraPartEntity> tensura$getParts() {
        return parts;
    }

    /** Entities other than parts in the box, then the parts that getEntityParts adds. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !(entity instanceof TensuraPartEntity) && entity.getBoundingBox().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        getEntityParts(except, box, predicate, new CallbackInfoReturnable<>("getEntities", false, found));
        return found;
    }

    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            T cast = test.tryCast(entity);
            if (cast != null && !(entity instanceof TensuraPartEntity) && entity.getBoundingBox().intersects(box) && predicate.test(cast)) {
                found.add(cast);
            }
        }
        getEntityParts(test, box, predicate, new CallbackInfoReturnable<>("getEntities", false, found));
        return found;
    }

    private void getEntityParts(Entity except, AABB box, Predicate<? super Entity> predicate, CallbackInfoReturnable<List<Entity>> cir) {
        for (TensuraPartEntity part : ((IMultipartLevel) this).getParts()) {
            if (part != except && part.getBoundingBox().intersects(box) && predicate.test(part)) {
                cir.getReturnValue().add(part);
            }
        }
    }

    private <T extends Entity> void getEntityParts(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate, CallbackInfoReturnable<List<T>> cir) {
        for (TensuraPartEntity part : ((IMultipartLevel) this).getParts()) {
            T cast = test.tryCast(part);
            if (cast != null && part.getBoundingBox().intersects(box) && predicate.test(cast)) {
                cir.getReturnValue().add(cast);
            }
        }
    }
}
