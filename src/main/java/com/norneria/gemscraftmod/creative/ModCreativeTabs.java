/*
 * Declares one creative tab under the "prismara" namespace through a DeferredRegister. Its builder
 * gets a supplier of a peridot gem ItemStack, the translatable key creativetab.prismara, and an
 * output callback that adds the peridot gem item as its only entry.
 */
package com.norneria.gemscraftmod.creative;

import com.norneria.gemscraftmod.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "prismara");

    /**
     * The suppliers here call ModItems.PERIDOT_GEM.get() lazily, so the item register must already
     * be attached when these lambdas run.
     */
    public static final RegistryObject<CreativeModeTab> GEMSCRAFT_TAB =
            CREATIVE_TABS.register("gemscraft_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.PERIDOT_GEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.prismara"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.PERIDOT_GEM.get());
                    })
                    .m_257652_());

    /**
     * Until CREATIVE_TABS is attached to a bus here, GEMSCRAFT_TAB holds no value.
     */
    public static void register(IEventBus bus) {
        CREATIVE_TABS.register(bus);
    }
}
