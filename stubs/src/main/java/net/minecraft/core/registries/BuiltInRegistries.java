// Stand-in for the game: the built-in registries; entity types default to the pig.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE =
            new DefaultedRegistry<>(ResourceLocation.fromNamespaceAndPath("minecraft", "pig"), EntityType.PIG);

    private BuiltInRegistries() {
    }
}
