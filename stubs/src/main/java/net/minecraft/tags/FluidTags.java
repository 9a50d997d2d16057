// Stand-in for the game: fluid tags.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = new TagKey<>("water");

    private FluidTags() {
    }
}
