/*
 * Sets up the mod with id prismara. The constructor gives the mod event bus to the item, entity,
 * menu and creative-tab registries. It then hooks entity attributes and common setup on that bus,
 * and command registration on Forge's game bus. The nested client class separately registers the
 * peridot menu screen and the gem renderer. The attribute, screen and renderer hooks all read
 * ModEntities.GEM_ENTITY or ModMenus.PERIDOT_MENU through get(), so they rely on those
 * registrations having been handed the bus here.
 */
package com.norneria.gemscraftmod;

import com.norneria.gemscraftmod.client.renderer.GemRenderer;
import com.norneria.gemscraftmod.client.screen.PeridotGuiScreen;
import com.norneria.gemscraftmod.command.SpawnGemCommand;
import com.norneria.gemscraftmod.creative.ModCreativeTabs;
import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.init.ModMenus;
import com.norneria.gemscraftmod.item.ModItems;
import com.norneria.gemscraftmod.network.ModNetworking;
import com.norneria.gemscraftmod.registry.ModEntities;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("prismara")
public class GemsCraftMod {

    public GemsCraftMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        // Attribute creation and common setup are mod lifecycle events on the mod bus, while
        // command registration fires on MinecraftForge.EVENT_BUS, hence two different buses.
        modEventBus.addListener(this::onEntityAttributeCreation);
        modEventBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // The gem type must have its attributes put here, or the game cannot create any living
        // GemEntity of that type.
        event.put(ModEntities.GEM_ENTITY.get(), GemEntity.createAttributes().m_22265_());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the network registration on the main thread after parallel mod setup,
        // not on the setup worker thread.
        event.enqueueWork(ModNetworking::register);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        SpawnGemCommand.register(event.getDispatcher());
    }

    /**
     * value = Dist.CLIENT keeps this class, and the screen and renderer classes it names, from
     * being loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "prismara", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Binds the peridot menu type to PeridotGuiScreen, so a client told to open that menu
            // builds this screen. It is queued onto the main thread like the network registration.
            event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.PERIDOT_MENU.get(), PeridotGuiScreen::new));
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.GEM_ENTITY.get(), GemRenderer::new);
        }
    }
}
