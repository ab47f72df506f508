/*
 * Registers one menu type, peridot_menu, under "prismara". PeridotGuiMenu::new resolves to its
 * FriendlyByteBuf constructor, so the entity id written by whoever opens the menu reaches the
 * client-side menu.
 */
package com.norneria.gemscraftmod.init;

import com.norneria.gemscraftmod.menu.PeridotGuiMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "prismara");

    public static final RegistryObject<MenuType<PeridotGuiMenu>> PERIDOT_MENU =
            MENUS.register("peridot_menu", () -> IForgeMenuType.create(PeridotGuiMenu::new));
}
