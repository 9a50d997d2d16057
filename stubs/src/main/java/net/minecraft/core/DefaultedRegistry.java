// Stand-in for the game: a registry that answers its default value for an unknown id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();
    private final T defaultValue;

    public DefaultedRegistry(ResourceLocation defaultId, T defaultValue) {
        this.defaultValue = register(defaultId, defaultValue);
    }

    public T register(ResourceLocation id, T value) {
        entries.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        return entries.getOrDefault(id, defaultValue);
    }
}
