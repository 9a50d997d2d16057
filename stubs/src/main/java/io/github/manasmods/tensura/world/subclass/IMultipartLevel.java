// Stand-in for Tensura: what Tensura adds to a level for multipart entities.
package io.github.manasmods.tensura.world.subclass;

import io.github.manasmods.tensura.entity.template.TensuraPartEntity;

import java.util.Collection;
import java.util.Map;

public interface IMultipartLevel {
    Collection<TensuraPartEntity> getParts();

    /** Tensura's per-level table, part id to part. */
    Map<Integer, TensuraPartEntity> tensura$getParts();
}
