// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A stack lying in the level, to be picked up. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<ItemEntity> type, Level level) { super(type, level); }

    /**
     * Starts still with yaw 0; the game's item entity gets a random yaw and small random motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        m_7678_(x, y, z, 0, 0);
        this.item = item;
    }

    public ItemStack getItem() { return item; }

    @Override
    public Component m_5446_() { return item.m_41619_() ? super.m_5446_() : item.m_41720_().getName(); }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }

    @Override
    protected void m_7378_(CompoundTag tag) { item = ItemStack.m_41712_(tag.getCompound("Item")); }
}
