/*
 * AI goal that drives a GemEntity's navigation towards the player returned by getFollowTarget
 * while the gem is in FOLLOW mode and that player is alive. Starting and continuing use two
 * separate distance thresholds. Each tick re-issues the move and look calls. When the goal ends,
 * the navigation's current path is stopped.
 */
package com.norneria.gemscraftmod.entity.goal;

import com.norneria.gemscraftmod.entity.GemEntity;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class GemFollowPlayerGoal extends Goal {
    private final GemEntity gem;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;

    public GemFollowPlayerGoal(GemEntity gem, double speed, float startDistance, float stopDistance) {
        this.gem = gem;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
    }

    @Override
    public boolean m_8036_() {
        // Only this start check needs the gem to have emerged; the continue check below does not
        // repeat it.
        if (!gem.hasEmerged()) return false;
        if (gem.getMovementMode() != GemEntity.MovementMode.FOLLOW) return false;

        Player player = gem.getFollowTarget();
        if (player == null || !player.m_6084_()) return false;

        // With startDistance 6 and stopDistance 2, a gem 4 away does not start. Once started, it
        // keeps going until it is 2 or closer.
        return gem.m_20270_(player) > startDistance;
    }

    @Override
    public boolean m_8045_() {
        if (gem.getMovementMode() != GemEntity.MovementMode.FOLLOW) return false;

        Player player = gem.getFollowTarget();
        if (player == null || !player.m_6084_()) return false;

        return gem.m_20270_(player) > stopDistance;
    }

    @Override
    public void m_8037_() {
        Player player = gem.getFollowTarget();
        // The target is read again here rather than cached, so a target cleared since the checks
        // makes the tick do nothing.
        if (player == null) return;

        gem.m_21573_().m_5624_(player, speed);
        gem.m_21563_().m_24960_(player, 30.0F, 30.0F);
    }

    @Override
    public void m_8041_() {
        // Stops the gem's current path so it does not keep walking towards the player after the
        // goal is dropped.
        gem.m_21573_().m_26573_();
    }
}
