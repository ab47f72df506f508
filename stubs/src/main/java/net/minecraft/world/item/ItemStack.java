// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    /**
     * Caps every stack at 64, where the game takes the cap from the item, so that a water bucket
     * stacks to one.
     */
    public static final int MAX_STACK_SIZE = 64;

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    /**
     * Gives null for an empty stack, where the game gives the air item.
     */
    @Nullable public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_41782_() { return !m_41619_() && tag != null; }
    @Nullable public CompoundTag m_41783_() { return tag; }
    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    /** Moves as much of the other stack onto this one as the stack size allows. */
    public void growFrom(ItemStack other) {
        int added = Math.min(other.count, MAX_STACK_SIZE - count);
        count += added;
        other.count -= added;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id"))), saved.m_128451_("Count"));
        if (saved.m_128441_("tag")) stack.tag = saved.getCompound("tag").copy();
        return stack;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && String.valueOf(a.tag).equals(String.valueOf(b.tag));
    }

    @Override
    public String toString() { return m_41619_() ? "empty" : count + " " + item; }
}
