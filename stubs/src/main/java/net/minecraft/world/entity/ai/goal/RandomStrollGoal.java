// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** Now and then (one tick in 120) walks to a point within 10 blocks. */
public class RandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private double wantedX, wantedZ;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        if (mob.f_19796_.m_188503_(120) != 0) return false;
        // Any x and z offset from -10 to 10 at the same height; the game picks a reachable spot.
        wantedX = mob.m_20185_() + mob.f_19796_.m_188503_(21) - 10;
        wantedZ = mob.m_20189_() + mob.f_19796_.m_188503_(21) - 10;
        return true;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().isDone(); }

    @Override
    public void start() { mob.m_21573_().moveTo(wantedX, mob.m_20186_(), wantedZ, speedModifier); }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
