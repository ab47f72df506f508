// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    /** The open menu, or null. */
    @Nullable public AbstractContainerMenu containerMenu;
    private boolean creative;

    /** Both sides' players share one inventory, which the real game keeps in step over the network. */
    protected Player(Level level, @Nullable Inventory shared) {
        super(EntityType.PLAYER, level);
        inventory = shared != null ? shared : new Inventory(this);
    }

    /**
     * A plain flag that only setCreative changes, where the game works out creative mode from the
     * player's game mode.
     */
    public boolean m_7500_() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    public void m_213846_(Component message) {}

    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.selected) : inventory.offhand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.selected, stack);
        else inventory.offhand = stack;
    }

    @Override
    public float getEyeHeight() { return 1.62F; }
}
