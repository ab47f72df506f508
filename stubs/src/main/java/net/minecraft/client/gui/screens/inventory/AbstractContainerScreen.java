// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The game's screen also draws the player inventory label here.
        guiGraphics.m_280614_(f_96547_, title, f_97735_ + 8, f_97736_ + 6, 0x404040, false);
    }

    /** Closing the screen closes the menu on both sides. */
    @Override
    public void m_7379_() {
        f_96541_.closeContainer();
        super.m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (!f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) return false;
        m_7379_();
        return true;
    }

    /** Past the widgets, a click on an active slot is a click on the server's menu, with shift a quick move. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_, y = mouseY - f_97736_ - slot.f_40221_;
            // Any mouse button counts as a plain click; the game's screen treats a right click as
            // a split and sends clicks to the server rather than calling its menu.
            if (!slot.m_6659_() || x < -1 || y < -1 || x >= 17 || y >= 17) continue;
            ServerPlayer player = f_96541_.getSingleplayerServer().getPlayer();
            if (player.containerMenu == null) return true;
            if (hasShiftDown()) player.containerMenu.quickMove(slot.index, player);
            else player.containerMenu.click(slot.index);
            return true;
        }
        return false;
    }
}
