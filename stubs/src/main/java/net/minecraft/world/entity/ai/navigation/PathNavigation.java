// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** A straight line to the target, at the mob's movement speed times the modifier, a step each tick. */
public class PathNavigation {
    private final Mob mob;
    @Nullable private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity entity, double speedModifier) { return moveTo(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier); }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        // Always true here; the game's moveTo returns false when no path is found.
        return true;
    }

    public void m_26573_() { target = null; }

    public boolean isDone() { return target == null; }

    public void tick() {
        if (target == null) return;
        Vec3 way = target.m_82546_(mob.m_20182_());
        double step = mob.getAttributeValue(Attributes.f_22279_) * speedModifier;
        // Blocks and gravity play no part here, unlike the game's path following.
        if (way.m_82553_() <= step) {
            mob.setPos(target);
            target = null;
            return;
        }
        float yaw = (float) Math.toDegrees(Math.atan2(way.f_82481_, way.f_82479_)) - 90.0F;
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        mob.setPos(mob.m_20182_().m_82549_(way.m_82541_().m_82490_(step)));
    }
}
