// Stand-in for Forge: see README.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Registry<V> {
    Map<ResourceLocation, V> entries();

    /**
     * Missing keys give null, where Forge's defaulted registries return their default.
     */
    default V getValue(ResourceLocation key) { return entries().get(key); }

    default ResourceLocation getKey(V value) {
        return entries().entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        return () -> entries;
    }
}
