// Stand-in for the game: a kind of entity, which creates new ones.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> PIG = new EntityType<>(LivingEntity::new);

    private final Function<Level, T> factory;

    public EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.apply(level);
    }
}
