// Stand-in for Forge: see README.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.create();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.create();
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = IForgeRegistry.create();
    /** The game's own registry that Registries.f_279569_ names. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = IForgeRegistry.create();

    /**
     * Only the creative tab key is mapped; other keys give null, where Forge resolves any registry
     * key.
     */
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = Map.of(Registries.f_279569_, CREATIVE_MODE_TABS);

    @SuppressWarnings("unchecked")
    static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) { return (IForgeRegistry<V>) BY_KEY.get(key); }
}
