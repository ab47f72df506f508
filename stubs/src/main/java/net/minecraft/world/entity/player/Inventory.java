// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots, 0 to 8 the hotbar; the selected one is the main hand. */
public class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public void m_6596_() {}

    /** Onto stacks of the same item first, then into the first empty slot; false when nothing fits. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
                if (pass == 0 && !items[i].m_41619_() && ItemStack.isSameItemSameTags(items[i], stack)) {
                    items[i].growFrom(stack);
                } else if (pass == 1 && items[i].m_41619_()) {
                    items[i] = stack.m_41777_();
                    stack.setCount(0);
                }
            }
        }
        return stack.m_41619_();
    }
}
