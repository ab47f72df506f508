// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Each tick: the head turns to what was asked this tick, or back to the body; the pitch starts from level. */
public class LookControl {
    private final Mob mob;
    @Nullable private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { wanted = entity.m_20299_(1.0F); }

    public void tick() {
        mob.m_146926_(0.0F);
        if (wanted == null) {
            mob.f_20885_ = mob.f_20883_;
            return;
        }
        Vec3 way = wanted.m_82546_(mob.m_20299_(1.0F));
        mob.f_20885_ = (float) Math.toDegrees(Math.atan2(way.f_82481_, way.f_82479_)) - 90.0F;
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(way.f_82480_, Math.hypot(way.f_82479_, way.f_82481_))));
        wanted = null;
    }
}
