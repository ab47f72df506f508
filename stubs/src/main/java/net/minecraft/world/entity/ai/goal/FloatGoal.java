// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Swims up in water; the stand-in world has none, so it never starts. */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {}

    @Override
    public boolean m_8036_() { return false; }
}
