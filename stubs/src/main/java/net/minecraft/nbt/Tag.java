// Stand-in for the game (Minecraft): see README.
package net.minecraft.nbt;

public interface Tag {
    /** The NBT type: 9 a list, 10 a compound. */
    int getId();

    Tag copy();
}
