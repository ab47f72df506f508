// Stand-in for the game (Minecraft): see README.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player or the server itself, at a permission level, answered through output. */
public class CommandSourceStack {
    private final Consumer<Component> output;
    private final int permission;
    @Nullable private final ServerPlayer player;

    public CommandSourceStack(Consumer<Component> output, int permission, @Nullable ServerPlayer player) {
        this.output = output;
        this.permission = permission;
        this.player = player;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { output.accept(message.get()); }

    public void m_81352_(Component message) { output.accept(message); }
}
