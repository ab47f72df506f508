// Stand-in for the game (Minecraft): see README.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private static int lastEntityId;
    private final MinecraftServer server;
    private final ClientLevel client;

    public ServerLevel(MinecraftServer server, ClientLevel client) {
        super(false);
        this.server = server;
        this.client = client;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public Scoreboard m_6188_() { return server.getScoreboard(); }

    /** The next id, then the entity in; all but players get a copy in the client's level. */
    @Override
    public boolean m_7967_(Entity entity) {
        entity.setId(++lastEntityId);
        add(entity);
        if (!(entity instanceof Player)) {
            Entity copy = entity.getType().m_20615_(client);
            entity.copyIdentityTo(copy);
            client.add(copy);
        }
        return true;
    }

    /** The entities tick, the dead leave (with their client copies), the day goes on. */
    public void tick() {
        for (Entity entity : entities()) {
            if (entity.m_6084_()) entity.m_8119_();
        }
        for (Entity entity : entities()) {
            if (entity.m_6084_()) continue;
            remove(entity);
            Entity copy = client.m_6815_(entity.m_19879_());
            if (copy != null) client.remove(copy);
        }
        dayTime++;
    }

    /** The end of a tick: synched data, place, turn and glow go to the client copies, and the time. */
    public void syncToClient() {
        for (Entity entity : entities()) {
            Entity copy = client.m_6815_(entity.m_19879_());
            if (copy != null && !(entity instanceof Player)) entity.syncTo(copy);
        }
        client.dayTime = dayTime;
    }
}
