package com.norneria.gemscraftmod;

import com.norneria.gemscraftmod.entity.GemEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A new world of the game as its console starts it, played by the console's actions. */
public class Game {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Main console = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8));
    public final String started = printed.toString(StandardCharsets.UTF_8);

    /** What the actions printed. */
    public String run(String... actions) {
        printed.reset();
        for (String action : actions) console.run(action);
        return printed();
    }

    /** What was printed since the last actions began. */
    public String printed() { return printed.toString(StandardCharsets.UTF_8); }

    public static Minecraft minecraft() { return Minecraft.m_91087_(); }

    public ServerLevel level() { return minecraft().getSingleplayerServer().getLevel(); }

    public ServerPlayer player() { return minecraft().getSingleplayerServer().getPlayer(); }

    /** The newest gem on the server. */
    public GemEntity gem() {
        return level().entities().stream().filter(GemEntity.class::isInstance).map(GemEntity.class::cast).reduce((a, b) -> b).orElseThrow();
    }

    /** The gem's copy on the client. */
    public GemEntity client(GemEntity gem) { return (GemEntity) minecraft().f_91073_.m_6815_(gem.m_19879_()); }

    /** A gem from /spawngem, after its 200 ticks of emergence. */
    public GemEntity emerged() {
        run("/spawngem", "tick 200");
        return gem();
    }
}
