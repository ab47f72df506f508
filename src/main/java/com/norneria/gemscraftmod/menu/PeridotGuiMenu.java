/*
 * Container menu for one GemEntity that lays out the gem's 15-slot inventory as a 5-by-3 grid,
 * then 27 player inventory slots and 9 hotbar slots. It also syncs a page number through a
 * DataSlot. The int constructor looks the gem up by id in the player's level. The buffer
 * constructor reads the id and looks it up in the client level, falling back to an empty 15-slot
 * container. Gem slots always come first as indices 0–14, and quick-move depends on that order.
 */
package com.norneria.gemscraftmod.menu;

import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.init.ModMenus;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PeridotGuiMenu extends AbstractContainerMenu {

    /**
     * Id of the gem this menu was opened for; both constructors set it before resolving the gem
     * from it.
     */
    public final int entityId;
    public static final int PAGE_STATUS = 0;
    public static final int PAGE_INVENTORY = 1;

    /**
     * Each constructor adds this slot to the menu's data slots before setting it to PAGE_STATUS,
     * so page changes are synced. setCurrentPage accepts any int, not only the two page constants.
     */
    private final DataSlot currentPageData = DataSlot.m_39401_();
    public int getCurrentPage() { return currentPageData.m_6501_(); }
    public void setCurrentPage(int page) {
        currentPageData.m_6422_(page);
    }

    private final GemEntity gem;
    private final Container largeGemInventory;
    /**
     * Must equal the 3 × 5 grid built in addLargeGemInventory. Quick-move also uses it as the
     * boundary between gem slots and player slots.
     */
    private static final int LARGE_GEM_SLOT_COUNT = 15;
    private static final int LARGE_START_X = 105;
    private static final int LARGE_START_Y = 30;
    /** The menu stays open, and the gem may be renamed, only while the player is closer than this. */
    public static final float MAX_DISTANCE = 8.0F;

    public PeridotGuiMenu(int id, Inventory playerInventory, int entityId) {
        super(ModMenus.PERIDOT_MENU.get(), id);
        this.entityId = entityId;

        m_38895_(currentPageData);
        currentPageData.m_6422_(PAGE_STATUS);

        Level level = playerInventory.f_35978_.m_9236_();
        // This constructor has no fallback, so the id must name a GemEntity in the player's level
        // before getGemInventory is called.
        this.gem = (GemEntity) level.m_6815_(entityId);

        this.largeGemInventory = gem.getGemInventory();
        addLargeGemInventory(largeGemInventory);

        addPlayerInventory(playerInventory);
    }

    public PeridotGuiMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        super(ModMenus.PERIDOT_MENU.get(), id);
        this.entityId = buf.readInt();

        m_38895_(currentPageData);
        currentPageData.m_6422_(PAGE_STATUS);

        // Reads the client's own level, since this constructor is the one the registered menu type
        // uses to build the menu from the buffer.
        Level level = Minecraft.m_91087_().f_91073_;
        this.gem = (GemEntity) level.m_6815_(entityId);

        // Falls back to an empty container when the gem is not known on the client.
        this.largeGemInventory = (gem != null) ? gem.getGemInventory() : new SimpleContainer(LARGE_GEM_SLOT_COUNT);
        addLargeGemInventory(this.largeGemInventory);

        addPlayerInventory(playerInventory);
    }

    private void addPlayerInventory(Inventory playerInventory) {
        // Player slots sit below the gem grid, shifted right by 28, with three rows from y=104 and
        // the hotbar at y=162. The index col + row*9 + 9 skips inventory indices 0–8, so row 0,
        // column 0 is index 9 at x=36, and the hotbar loop then uses 0–8.
        final int inventoryStartY = 104;
        final int slotXOffset = 28;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9,
                        8 + col * 18 + slotXOffset, inventoryStartY + row * 18));
            }
        }
        final int hotbarY = inventoryStartY + 58;
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18 + slotXOffset, hotbarY));
        }
    }


    @Override
    public boolean m_6875_(Player player) {
        // With no gem resolved, the menu never closes on its own; otherwise the gem must be alive
        // and strictly closer than MAX_DISTANCE.
        if (gem == null) return true;
        return gem.m_6084_() && gem.m_20270_(player) < MAX_DISTANCE;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Items from gem slots go to the player slots, filled from the end, and items from player
        // slots go into gem slots 0–14 from the front.
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        // The copy is taken before the move, so a successful call returns the stack as it was.
        // EMPTY is returned when nothing could be moved.
        ItemStack copy = stack.m_41777_();

        final int PLAYER_INV_START = LARGE_GEM_SLOT_COUNT;
        final int PLAYER_INV_END = this.f_38839_.size();

        if (index < LARGE_GEM_SLOT_COUNT) {
            if (!this.m_38903_(stack, PLAYER_INV_START, PLAYER_INV_END, true)) {
                return ItemStack.f_41583_;
            }
        } else {
            if (!this.m_38903_(stack, 0, LARGE_GEM_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        }

        // A slot emptied by the move is set to EMPTY outright; a partly moved one is only marked
        // changed so its new count is synced.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();

        return copy;
    }

    private void addLargeGemInventory(Container container) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 5; col++) {
                // Row-major order: row 1, column 2 is slot 7 at x=105+36=141, y=30+18=48.
                int slotIndex = col + row * 5;
                int x = LARGE_START_X + col * 18;
                int y = LARGE_START_Y + row * 18;
                this.m_38897_(new Slot(container, slotIndex, x, y));
            }
        }
    }
}
