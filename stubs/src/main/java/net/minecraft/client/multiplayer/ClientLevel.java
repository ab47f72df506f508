// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

/** The client's level: copies of the server's entities, and the particles shown. */
public class ClientLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();
    /** The particles added since the last frame. */
    public final List<String> particles = new ArrayList<>();

    public ClientLevel() { super(true); }

    @Override
    public Scoreboard m_6188_() { return scoreboard; }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(String.format("%s %.2f %.2f %.2f", particle.name(), x, y, z));
    }

    /** Only the server adds entities; the client gets their copies. */
    @Override
    public boolean m_7967_(Entity entity) { return false; }

    public void tick() { entities().forEach(Entity::m_8119_); }
}
