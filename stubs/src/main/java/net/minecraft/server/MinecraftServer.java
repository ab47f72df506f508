// Stand-in for the game (Minecraft): see README.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

/** The integrated server of a singleplayer game: its level, its player, its commands and scoreboard. */
public class MinecraftServer {
    public final PrintStream out;
    private final Scoreboard scoreboard = new Scoreboard();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private ServerLevel level;
    private ServerPlayer player;

    public MinecraftServer(PrintStream out) {
        this.out = out;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public Scoreboard getScoreboard() { return scoreboard; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }
    public ServerLevel getLevel() { return level; }
    public void setLevel(ServerLevel level) { this.level = level; }
    public ServerPlayer getPlayer() { return player; }
    public void setPlayer(ServerPlayer player) { this.player = player; }

    /** The server's own source: every permission, no player; it answers in the server's log. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(message -> out.println("[server] " + message.getString()), 4, null);
    }

    /** Work handed to the server, run at the start of its next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        level.tick();
    }
}
