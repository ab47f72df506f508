// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.level.block.state;

public record BlockState(boolean air) {
    public static final BlockState AIR = new BlockState(true);
    public static final BlockState STONE = new BlockState(false);

    public boolean m_60795_() { return air; }
}
