// Stand-in for the game (Minecraft): see README.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** 4 in a world with cheats on. */
    public int permissionLevel = 4;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level, null); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /**
     * Messages print to the server's out stream here; the game sends them to the player's client.
     */
    @Override
    public void m_213846_(Component message) { m_284548_().getServer().out.println("[chat] " + message.getString()); }

    public int nextContainerCounter() { return containerCounter = containerCounter % 100 + 1; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this::m_213846_, permissionLevel, this); }
}
