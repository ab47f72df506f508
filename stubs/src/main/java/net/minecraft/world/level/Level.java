// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;

/** A flat world: solid below y 64, air from 64 up to the build limit. */
public abstract class Level {
    public static final int GROUND = 64;
    public final boolean f_46443_;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public long dayTime;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public abstract Scoreboard m_6188_();

    @Nullable public Entity m_6815_(int id) { return entities.get(id); }

    @Nullable
    public Player m_46003_(UUID uuid) { return players().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null); }

    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        entities.values().forEach(e -> { if (e instanceof Player p) players.add(p); });
        return players;
    }

    public Collection<Entity> entities() { return List.copyOf(entities.values()); }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    public abstract boolean m_7967_(Entity entity);

    /** Into the level under its id; Forge's onAddedToWorld follows. */
    public void add(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
    }

    /** Out of the level; Forge's onRemovedFromWorld follows. */
    public void remove(Entity entity) {
        entities.remove(entity.m_19879_());
        entity.onRemovedFromWorld();
    }

    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() < GROUND ? BlockState.STONE : BlockState.AIR; }

    /**
     * Fixed at 320, where the game takes the build limit from the dimension.
     */
    public int m_151558_() { return 320; }

    /**
     * Day by the time alone, where the game judges it by the sky's darkness, which rain and
     * thunder also raise.
     */
    public boolean m_46461_() { return dayTime % 24000 < 13000; }

    /** The first block whose collider the line meets, in steps of a hundredth of a block. */
    public BlockHitResult m_45547_(ClipContext context) {
        // Samples the line at points a hundredth of a block apart, so it can slip past a block's
        // corner, where the game walks every block the line crosses.
        Vec3 way = context.to().m_82546_(context.from());
        int steps = Math.max(1, (int) Math.ceil(way.m_82553_() * 100));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = context.from().m_82549_(way.m_82490_((double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(pos, false);
        }
        Vec3 end = context.to();
        return new BlockHitResult(new BlockPos((int) Math.floor(end.f_82479_), (int) Math.floor(end.f_82480_), (int) Math.floor(end.f_82481_)), true);
    }
}
