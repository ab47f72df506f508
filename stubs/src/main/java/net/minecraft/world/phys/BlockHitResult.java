// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;

    /**
     * Keeps no hit point or face, which the game's result also carries.
     */
    public BlockHitResult(BlockPos blockPos, boolean miss) {
        this.blockPos = blockPos;
        this.miss = miss;
    }

    @Override
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }

    public BlockPos m_82425_() { return blockPos; }
}
