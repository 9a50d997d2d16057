/*
 * Keeps, per level, chunk-column buckets of Tensura part entities so that overlap queries scan
 * only the columns a query box touches. onPartAdd forces a full reinsert. onPartMaybeMoved
 * re-registers a part only when its covered column set changed, and removes dead parts.
 * onPartRemove drops every entry with the part's id. Each LevelIndex keeps byChunk and
 * partChunkKeys (entity id to the columns it was filed under) in step, so removal visits only
 * those buckets.
 */
package dev.gartetec.trlagbegon.part;

import io.github.manasmods.tensura.entity.template.TensuraPartEntity;
import io.github.manasmods.tensura.world.subclass.IMultipartLevel;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Per-level spatial index of {@link TensuraPartEntity} instances, with one entry per part for every
 * XZ chunk column its bounding box covers.
 */
public final class TensuraPartChunkIndex {

    private static final Map<Level, LevelIndex> INDICES = new ConcurrentHashMap<>();

    private TensuraPartChunkIndex() {}

    public static void onPartAdd(Level level, TensuraPartEntity part) {
        if (!part.isAlive()) {
            return;
        }
        // hardReset true skips the unchanged-columns shortcut, so stale entries under the same id
        // are always replaced.
        index(level).reinsert(part, true);
    }

    public static void onPartRemove(Level level, TensuraPartEntity part) {
        // Uses get rather than index() so removing from a level with no index does not create an
        // empty one.
        LevelIndex idx = INDICES.get(level);
        if (idx != null) {
            idx.removePart(part, true);
        }
    }

    /**
     * Recomputes the chunk columns covered by the part's current bounding box and re-registers it if
     * they changed; dead parts are removed instead.
     */
    public static void onPartMaybeMoved(Level level, TensuraPartEntity part) {
        if (!part.isAlive()) {
            onPartRemove(level, part);
            return;
        }
        index(level).reinsert(part, false);
    }

    public static void clearLevel(Level level) {
        INDICES.remove(level);
    }

    public static int trackedPartCount(Level level) {
        LevelIndex idx = INDICES.get(level);
        // Counts bucketed parts once each by id, plus the unbucketed list, so a part spanning four
        // columns counts once; 0 when the level has no index.
        return idx == null ? 0 : idx.size();
    }

    /** Drops the index and re-adds every {@link TensuraPartEntity} from Tensura's per-level table. */
    public static void rebuildAllFromTensuraMap(Level level, IMultipartLevel source) {
        clearLevel(level);
        for (TensuraPartEntity part : source.tensura$getParts().values()) {
            onPartAdd(level, part);
        }
    }

    /**
     * Parts whose bounding boxes intersect {@code query}, looked up through the chunk columns the
     * query covers in XZ. Each part is returned at most once.
     */
    public static List<TensuraPartEntity> queryOverlappingParts(Level level, AABB query) {
        LevelIndex idx = INDICES.get(level);
        if (idx == null) {
            return List.of();
        }
        // Same floor-then-shift mapping as chunkColumnKeysCoveredBy; the arithmetic shift floors
        // negatives, e.g. minX -0.5 floors to -1 giving column -1, and maxX 17 gives column 1, so
        // columns -1 to 1 are scanned.
        int minX = Mth.floor(query.minX) >> 4;
        int maxX = Mth.floor(query.maxX) >> 4;
        int minZ = Mth.floor(query.minZ) >> 4;
        int maxZ = Mth.floor(query.maxZ) >> 4;
        // Seen ids make a part listed in several buckets get tested and returned once; the id is
        // recorded even when the test fails, since its box is the same in every bucket.
        IntOpenHashSet set = new IntOpenHashSet(32);
        List<TensuraPartEntity> out = new ArrayList<>();
        // Unbucketed parts have no column to look up, so every query checks all of them directly.
        for (TensuraPartEntity p : idx.unbucketed) {
            if (set.add(p.getId()) && p.getBoundingBox().intersects(query)) {
                out.add(p);
            }
        }
        for (int cx = minX; cx <= maxX; cx++) {
            for (int cz = minZ; cz <= maxZ; cz++) {
                long key = ChunkPos.asLong(cx, cz);
                @Nullable List<TensuraPartEntity> bucket = idx.byChunk.get(key);
                if (bucket == null) {
                    continue;
                }
                for (TensuraPartEntity p : bucket) {
                    if (set.add(p.getId()) && p.getBoundingBox().intersects(query)) {
                        out.add(p);
                    }
                }
            }
        }
        return out;
    }

    private static LevelIndex index(Level level) {
        return INDICES.computeIfAbsent(level, l -> new LevelIndex());
    }

    private static final class LevelIndex {
        private final Long2ObjectMap<List<TensuraPartEntity>> byChunk = new Long2ObjectOpenHashMap<>();
        private final Int2ObjectMap<LongSet> partChunkKeys = new Int2ObjectOpenHashMap<>();
        private final List<TensuraPartEntity> unbucketed = new ArrayList<>();

        int size() {
            return partChunkKeys.size() + unbucketed.size();
        }

        void removePart(TensuraPartEntity part, boolean evenIfGone) {
            int id = part.getId();
            unbucketed.removeIf(e -> e.getId() == id);
            LongSet keys = partChunkKeys.remove(id);
            // No recorded keys means the part was unbucketed or never indexed, and the unbucketed
            // list was already cleared above.
            if (keys == null) {
                return;
            }
            for (long key : keys) {
                List<TensuraPartEntity> list = byChunk.get(key);
                if (list == null) {
                    continue;
                }
                list.removeIf(e -> e.getId() == id);
                if (list.isEmpty()) {
                    byChunk.remove(key);
                }
            }
        }

        void reinsert(TensuraPartEntity part, boolean hardReset) {
            AABB box = part.getBoundingBox();
            LongSet newKeys = chunkColumnKeysCoveredBy(box);
            if (!hardReset) {
                LongSet old = partChunkKeys.get(part.getId());
                // An unchanged column set means the buckets are already correct, so a part moving
                // within the same columns costs one key computation and no list edits.
                if (old != null && old.equals(newKeys)) {
                    return;
                }
            }
            removePart(part, true);
            // Empty only when the box's max lies below its min in X or Z, because the loops in
            // chunkColumnKeysCoveredBy then add nothing; such parts go to unbucketed instead.
            if (newKeys.isEmpty()) {
                unbucketed.add(part);
                return;
            }
            for (long key : newKeys) {
                byChunk.computeIfAbsent(key, k -> new ArrayList<>()).add(part);
            }
            partChunkKeys.put(part.getId(), newKeys);
        }
    }

    private static LongSet chunkColumnKeysCoveredBy(AABB b) {
        int x0 = Mth.floor(b.minX) >> 4;
        int x1 = Mth.floor(b.maxX) >> 4;
        int z0 = Mth.floor(b.minZ) >> 4;
        int z1 = Mth.floor(b.maxZ) >> 4;
        // Capacity is the column count plus one; e.g. a box from X 10 to 20 and Z 0 to 5 gives
        // columns 0..1 by 0..0, two keys, capacity 3.
        LongOpenHashSet set = new LongOpenHashSet((x1 - x0 + 1) * (z1 - z0 + 1) + 1);
        for (int cx = x0; cx <= x1; cx++) {
            for (int cz = z0; cz <= z1; cz++) {
                set.add(ChunkPos.asLong(cx, cz));
            }
        }
        return set;
    }
}
