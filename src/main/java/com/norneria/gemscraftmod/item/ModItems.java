/*
 * Holds a deferred item register for "prismara" with a single peridot_gem entry, built as a
 * PeridotGemItem with default properties.
 */
package com.norneria.gemscraftmod.item;

import com.norneria.gemscraftmod.item.custom.PeridotGemItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "prismara");

    public static final RegistryObject<Item> PERIDOT_GEM = ITEMS.register("peridot_gem",
            () -> new PeridotGemItem(new Item.Properties()));

    /**
     * PERIDOT_GEM can be resolved only after this attaches ITEMS to a bus. The creative tab's icon
     * and entry depend on that.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
