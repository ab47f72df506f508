// Stand-in for the game (Minecraft): see README.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * Bad index throws; the game returns empty.
     */
    public CompoundTag m_128728_(int index) { return get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    @Override
    public int getId() { return 9; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
