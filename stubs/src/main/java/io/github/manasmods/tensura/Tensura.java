// Stand-in for Tensura: registers its entity types at start, as the mod would.
package io.github.manasmods.tensura;

import io.github.manasmods.tensura.entity.TensuraProjectile;
import io.github.manasmods.tensura.entity.magic.beam.BeamProjectile;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class Tensura {
    private Tensura() {
    }

    public static void registerEntityTypes() {
        for (String id : List.of("solar_beam", "blood_ray", "spatial_ray")) {
            BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("tensura", id), new EntityType<>(BeamProjectile::new));
        }
        for (String id : List.of("black_lightning_blast", "electro_blast", "black_flame_breath", "flame_breath",
                "water_breath", "thunder_breath", "ice_breath", "wind_breath")) {
            BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("tensura", id), new EntityType<>(TensuraProjectile::new));
        }
    }
}
