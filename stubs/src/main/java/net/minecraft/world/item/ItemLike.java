// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
