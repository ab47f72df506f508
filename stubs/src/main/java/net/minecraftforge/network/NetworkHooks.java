// Stand-in for Forge: see README.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Opens the client screen directly in this process, where Forge sends the client a packet with the
 * extra data.
 */
public class NetworkHooks {
    /** The server's menu from the provider, then the client's from the MenuType with the extra data, and its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.closeContainer();
        int windowId = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        player.containerMenu = menu;

        LocalPlayer local = minecraft.f_91074_;
        local.containerMenu = menu.getType().create(windowId, local.m_150109_(), data);
        minecraft.setScreen(MenuScreens.create(local.containerMenu, local.m_150109_(), provider.m_5446_()));
    }
}
