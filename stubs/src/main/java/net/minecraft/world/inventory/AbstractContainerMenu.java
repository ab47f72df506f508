// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    @Nullable private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        return dataSlot;
    }

    /** The stack on the cursor. */
    public ItemStack m_142621_() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** A click without shift: an empty cursor picks the whole stack up; a carried stack goes into an empty slot, onto the same item up to the limit, or swaps with another. */
    public void click(int index) {
        Slot slot = f_38839_.get(index);
        ItemStack there = slot.m_7993_();
        if (!carried.m_41619_() && !there.m_41619_() && ItemStack.isSameItemSameTags(carried, there)) {
            there.growFrom(carried);
            slot.m_6654_();
        } else {
            slot.m_5852_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            carried = there;
        }
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /** A click with shift: quickMoveStack, again while it moves something and the same item stays in the slot. */
    public void quickMove(int index, Player player) {
        Slot slot = f_38839_.get(index);
        ItemStack moved = m_7648_(player, index);
        while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) moved = m_7648_(player, index);
    }

    /** Into the slots from start to end (not included): first onto stacks of the same item, then into the first empty slot. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (pass == 0 && !there.m_41619_() && ItemStack.isSameItemSameTags(stack, there) && there.getCount() < ItemStack.MAX_STACK_SIZE) {
                    there.growFrom(stack);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && there.m_41619_()) {
                    slot.m_5852_(stack.m_41777_());
                    stack.setCount(0);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
