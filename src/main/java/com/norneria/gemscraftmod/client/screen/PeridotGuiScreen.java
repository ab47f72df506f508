/*
 * Client screen for a gem entity with two pages. The status page shows the gem model, a name box,
 * and facet, cut and mode text; the inventory page also shows the menu's non-player slots. The
 * page is read from the menu when m_7856_ runs and written back on each switch, and m_232761_
 * rebuilds the widgets and looks up the gem from the menu's entity id each time. m_88315_ draws
 * everything itself, in layers, and the typed name goes to the server on Enter or through m_7379_,
 * where the static handle method applies it after distance and length checks.
 */
package com.norneria.gemscraftmod.client.screen;

import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.menu.PeridotGuiMenu;
import com.norneria.gemscraftmod.network.ModNetworking;
import com.norneria.gemscraftmod.network.packet.SetGemNamePacket;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.network.NetworkEvent;
import org.lwjgl.glfw.GLFW;

public class PeridotGuiScreen extends AbstractContainerScreen<PeridotGuiMenu> {

    /**
     * Null until m_232761_ finds a GemEntity under the menu's entity id in the client level, so
     * every use checks it first.
     */
    private GemEntity gem;
    /**
     * Created only when the status page is built with a gem present.
     */
    private EditBox nameBox;

    private static final ResourceLocation STATUS_TEXTURE = new ResourceLocation("prismara", "textures/gui/peridot/peridot_gui_0.png");
    private static final ResourceLocation INVENTORY_TEXTURE = new ResourceLocation("prismara", "textures/gui/peridot/peridot_gui_1.png");

    private enum Page {
        STATUS,
        INVENTORY
    }

    /**
     * Kept in step with the menu's page number: read in m_7856_ and written in switchPage.
     */
    private Page currentPage = Page.STATUS;

    public PeridotGuiScreen(PeridotGuiMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Screen size 210 by 186; the background uses it as both draw size and texture size, and
        // the title is centered on the width.
        this.f_97726_ = 210;
        this.f_97727_ = 186;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Any page number other than PAGE_INVENTORY maps to STATUS.
        currentPage = this.f_97732_.getCurrentPage() == PeridotGuiMenu.PAGE_INVENTORY ? Page.INVENTORY : Page.STATUS;

        // Rebuild only after the page is known, so the widgets for that page are the ones added.
        this.m_232761_();
    }

    /**
     * Server side of the rename: the work is queued and the packet is marked handled at once. The
     * name is set only if there is a sender, the id resolves in the sender's level to a GemEntity
     * closer than PeridotGuiMenu.MAX_DISTANCE, and the name is at most MAX_NAME_LENGTH long;
     * otherwise the packet is dropped without reply.
     */
    public static void handle(SetGemNamePacket msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            Entity e = player.m_9236_().m_6815_(msg.entityId());
            if (e instanceof GemEntity gem && gem.m_20270_(player) < PeridotGuiMenu.MAX_DISTANCE && msg.name().length() <= SetGemNamePacket.MAX_NAME_LENGTH) {
                gem.setGemName(Component.m_237113_(msg.name()));
            }
        });
        ctx.get().setPacketHandled(true);
    }


    @Override
    public void m_7379_() {
        // Send the name before the parent close logic runs, while gem and nameBox are still set.
        saveNameToServer();
        super.m_7379_();
    }

    private void saveNameToServer() {
        // Nothing is sent without a resolved gem and a name box.
        if (gem == null || nameBox == null) return;

        String text = nameBox.m_94155_().trim();
        // The text is trimmed and a blank box sends "Peridot"; for example "  Jade " sends "Jade"
        // and "   " sends "Peridot".
        if (text.isEmpty()) text = "Peridot";

        // Client → Server
        ModNetworking.CHANNEL.sendToServer(
                new SetGemNamePacket(gem.m_19879_(), text)
        );
    }


    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        ResourceLocation texture = currentPage == Page.STATUS ? STATUS_TEXTURE : INVENTORY_TEXTURE;

        guiGraphics.m_280163_(texture,
                this.f_97735_, this.f_97736_,
                0.0F, 0.0F,
                this.f_97726_, this.f_97727_,
                this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The order sets the layering: background, then model, then widgets, slots, the carried
        // stack and labels on top.
        this.m_280273_(guiGraphics);
        this.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        renderGemModel(guiGraphics, mouseX, mouseY);

        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        // Slots are drawn here with their own hover handling, and hidden slots are skipped, so
        // container slots vanish on the status page.
        for (Slot slot : this.f_97732_.f_38839_) {
            if (!slotVisible(slot)) continue;

            int slotX = getSlotX(slot);
            int slotY = getSlotY(slot);
            guiGraphics.m_280480_(slot.m_7993_(), slotX, slotY);
            guiGraphics.m_280370_(this.f_96547_, slot.m_7993_(), slotX, slotY);

            // The hit test covers the 16 by 16 item area; a slot at x 40 counts as hovered for
            // mouseX 40 through 55.
            boolean hovered = mouseX >= slotX && mouseX < slotX + 16 &&
                    mouseY >= slotY && mouseY < slotY + 16;
            // Highlight only slots whose m_6659_ is true, and show a tooltip only when the stack
            // is not empty.
            if (slot.m_6659_() && hovered) {
                guiGraphics.m_280509_(slotX, slotY, slotX + 16, slotY + 16, 0x80FFFFFF);
                if (!slot.m_7993_().m_41619_()) {
                    guiGraphics.m_280153_(this.f_96547_, slot.m_7993_(), mouseX, mouseY);
                }
            }
        }

        // The stack on the cursor is offset 8 up and left so it sits centered on the mouse, and it
        // is drawn after the slots so it stays above them.
        if (!this.f_97732_.m_142621_().m_41619_()) {
            guiGraphics.m_280203_(this.f_97732_.m_142621_(), mouseX - 8, mouseY - 8);
        }

        this.m_280003_(guiGraphics, mouseX, mouseY);
    }


    private void renderGemModel(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (gem == null) return;

        // setInGui is on only for this draw call and is turned off right after it.
        gem.setInGui(true);

        // The model is anchored 63 right and 84 down from the screen corner at scale 18, and the
        // anchor minus the mouse position is passed so the view follows the cursor.
        int x = this.f_97735_ + 63;
        int y = this.f_97736_ + 84;
        int scale = 18;

        InventoryScreen.m_274545_(
                guiGraphics,
                x, y,
                scale,
                x - mouseX,
                y - mouseY,
                gem
        );

        gem.setInGui(false);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Component title = currentPage == Page.STATUS ? Component.m_237113_("UNIT STATUS") : Component.m_237113_("INVENTORY");
        // Centered on the screen width, then shifted 12 right; a 60-pixel title gives x = left +
        // 12 + 75.
        int x = this.f_97735_ + 12 + (this.f_97726_ - this.f_96547_.m_92852_(title)) / 2;
        int y = this.f_97736_ + 5;
        guiGraphics.m_280614_(this.f_96547_, title, x, y, 0xFF0C565D, false);
        int textColorGem = 0xFF0E7364;

        // Facet, cut and mode lines sit at x 100, 10 pixels apart, on the status page only when a
        // gem exists.
        if (currentPage == Page.STATUS && gem != null) {
            String facetText = "Facet: " + gem.getGemFacet();
            guiGraphics.m_280056_(this.f_96547_, facetText, this.f_97735_ + 100, this.f_97736_ + 43, textColorGem, false);
            String cutText = "Cut: " + gem.getGemCut();
            guiGraphics.m_280056_(this.f_96547_, cutText, this.f_97735_ + 100, this.f_97736_ + 53, textColorGem, false);
            String mode = "Mode: " + gem.getMovementMode();
            guiGraphics.m_280056_(this.f_96547_, mode, this.f_97735_ + 100, this.f_97736_ + 63, textColorGem, false);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A key matching this key mapping is consumed first, so it reaches neither the name box
        // nor the parent handler.
        if (this.f_96541_ != null && this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            return true;
        }
            // While the name box has focus, Enter sends the name and other keys go to the box
            // before anything else.
            if (nameBox != null && nameBox.m_93696_()) {

        if (keyCode == GLFW.GLFW_KEY_ENTER ||
                keyCode == GLFW.GLFW_KEY_KP_ENTER) {

            saveNameToServer();
            return true;
        }

        if (nameBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        }

    // Escape goes through m_7379_ so the name is sent before closing.
    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
        this.m_7379_();
        return true;
    }

    return super.m_7933_(keyCode, scanCode, modifiers);
    }


    @Override
    public boolean m_5534_(char codePoint, int modifiers) {

        // Typed characters go only to a focused name box; the rest fall through to the parent.
        if (nameBox != null && nameBox.m_93696_() && nameBox.m_5534_(codePoint, modifiers)) {
            return true;
        }

        return super.m_5534_(codePoint, modifiers);
    }


    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // On the status page a click inside the name box focuses it, while all other clicks, and
        // every click on the inventory page, go to the parent.
        if (currentPage == Page.STATUS) {

            if (nameBox != null && nameBox.m_6375_(mouseX, mouseY, button)) {
                this.m_7522_(nameBox);
                return true;
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        return super.m_6375_(mouseX, mouseY, button);
    }


    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Flips the page, stores its number in the menu, and rebuilds the widgets for the new page.
     */
    private void switchPage() {
        currentPage = (currentPage == Page.STATUS) ? Page.INVENTORY : Page.STATUS;

        this.f_97732_.setCurrentPage(currentPage == Page.STATUS ? PeridotGuiMenu.PAGE_STATUS : PeridotGuiMenu.PAGE_INVENTORY);

        this.m_232761_();
    }

    public void m_232761_() {
        this.m_169413_();

        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            // An id of 0 or less means no entity, and a failed lookup leaves gem unchanged.
            if (this.f_97732_.entityId > 0) {
                Entity e = this.f_96541_.f_91073_.m_6815_(this.f_97732_.entityId);
                if (e instanceof GemEntity gemEntity) this.gem = gemEntity;
            }
        }

        // Status Page
        if (currentPage == Page.STATUS && gem != null) {
            // The name box sits 100 right and 25 down, in the same column as the status text, and
            // starts with the gem's current name.
            nameBox = new EditBox(this.f_96547_, this.f_97735_ + 100, this.f_97736_ + 25, 94, 10, Component.m_237113_("Name"));
            nameBox.m_94182_(false);
            nameBox.m_94202_(0xFFFFFF);
            nameBox.m_94205_(0xAAAAAA);
            nameBox.m_94144_(gem.getGemNameString());
            this.m_142416_(nameBox);


            // Left-edge button that switches to the inventory page.
            this.m_142416_(new TextureButton(
                    this.f_97735_, this.f_97736_ + 34,
                    22, 24,
                    new ResourceLocation("prismara", "textures/gui/peridot/inv_btn_0.png"),
                    new ResourceLocation("prismara", "textures/gui/peridot/inv_btn_1.png"),
                    btn -> switchPage()
            ));
        }

        else if (currentPage == Page.INVENTORY) {
            // The inventory page gets only the button back to status, with no name box.
            this.m_142416_(new TextureButton(
                    this.f_97735_, this.f_97736_ + 9,
                    24, 24,
                    new ResourceLocation("prismara", "textures/gui/peridot/stus_btn_0.png"),
                    new ResourceLocation("prismara", "textures/gui/peridot/stus_btn_1.png"),
                    btn -> switchPage()
            ));
        }
    }

    private boolean slotVisible(Slot slot) {
        // Slots whose container is the local player's m_150109_ are drawn on both pages, and all
        // others only on the inventory page.
        if (slot.f_40218_ == this.f_96541_.f_91074_.m_150109_()) {
            return true;
        }

        return (currentPage == Page.INVENTORY);
    }

    /**
     * Screen left edge plus the slot's f_40220_ offset.
     */
    private int getSlotX(Slot slot) {
        if (slot.f_40218_ == this.f_96541_.f_91074_.m_150109_()) {
            return this.f_97735_ + slot.f_40220_;
        }

        return this.f_97735_ + slot.f_40220_;
    }

    /**
     * Screen top edge plus the slot's f_40221_ offset.
     */
    private int getSlotY(Slot slot) {
        if (slot.f_40218_ == this.f_96541_.f_91074_.m_150109_()) {
            return this.f_97736_ + slot.f_40221_;
        }

        return this.f_97736_ + slot.f_40221_;
    }

}
