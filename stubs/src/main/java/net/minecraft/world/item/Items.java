// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Items {
    public static final Item f_42447_ = new Item(new Item.Properties());
    public static final Item f_42446_ = new Item(new Item.Properties());

    /** The game's own items that the mod meets: the buckets and a dye of each colour. */
    public static void register(IForgeRegistry<Item> registry) {
        registry.entries().put(new ResourceLocation("water_bucket"), f_42447_);
        registry.entries().put(new ResourceLocation("bucket"), f_42446_);
        for (DyeColor color : DyeColor.values()) {
            registry.entries().put(new ResourceLocation(color.m_41065_() + "_dye"), new DyeItem(color, new Item.Properties()));
        }
    }
}
