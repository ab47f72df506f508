// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Turns the head to the nearest entity of the type within range. */
public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    @Nullable private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }

    @Override
    public boolean m_8036_() {
        // Searched every tick here, with no 2% start roll or 40 to 79 tick look timer as in the
        // game.
        lookAt = mob.m_9236_().players().stream().filter(lookAtType::isInstance).filter(p -> mob.m_20270_(p) <= lookDistance)
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return lookAt != null;
    }

    @Override
    public void m_8037_() { mob.m_21563_().m_24960_(lookAt, 10.0F, 40.0F); }
}
