// Stand-in for the game (Minecraft): see README.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** The client of the one game a JVM plays, with its integrated server. */
public class Minecraft {
    /** The scaled size of the game's window (854 by 480 at GUI scale 2). */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    /** Sky light 15, block light 0: an entity under the open sky. */
    private static final int OPEN_SKY_LIGHT = 15728640;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    @Nullable public Screen screen;
    private MinecraftServer server;

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ResourceManager m_91098_() { return resourceManager; }
    public TextureManager m_91097_() { return textureManager; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public MinecraftServer getSingleplayerServer() { return server; }

    /** A new world: the server starts, and the player joins at 0.5 64 0.5 on both sides. */
    public void startWorld(PrintStream out) {
        screen = null;
        server = new MinecraftServer(out);
        newLevels();
        ServerPlayer player = new ServerPlayer(server.getLevel());
        player.m_7678_(0.5, Level.GROUND, 0.5, 0, 0);
        server.getLevel().m_7967_(player);
        server.setPlayer(player);
        f_91074_ = new LocalPlayer(f_91073_, player.m_150109_());
        player.copyIdentityTo(f_91074_);
        f_91073_.add(f_91074_);
    }

    private void newLevels() {
        f_91073_ = new ClientLevel();
        server.setLevel(new ServerLevel(server, f_91073_));
    }

    /** Leaving the world and entering it again: each entity saved, then loaded into a fresh level. */
    public void reload() {
        closeContainer();
        setScreen(null);
        ServerLevel old = server.getLevel();
        List<CompoundTag> saves = old.entities().stream().filter(e -> !(e instanceof Player)).map(Entity::save).toList();
        newLevels();
        ServerLevel level = server.getLevel();
        level.dayTime = old.dayTime;
        server.getPlayer().setLevel(level);
        level.add(server.getPlayer());
        f_91074_.setLevel(f_91073_);
        f_91073_.add(f_91074_);
        saves.forEach(saved -> level.m_7967_(EntityType.create(saved, level)));
    }

    /** One game tick: the server's, the open menu's check and sync, then the client's. */
    public void runTick() {
        server.tick();
        ServerPlayer player = server.getPlayer();
        if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) {
            closeContainer();
            setScreen(null);
        } else if (player.containerMenu != null) {
            List<Slot> from = player.containerMenu.f_38839_, to = f_91074_.containerMenu.f_38839_;
            for (int i = 0; i < from.size(); i++) {
                if (to.get(i).f_40218_ != from.get(i).f_40218_) to.get(i).m_5852_(from.get(i).m_7993_().m_41777_());
            }
            f_91074_.containerMenu.setCarried(player.containerMenu.m_142621_().m_41777_());
        }
        server.getLevel().syncToClient();
        f_91073_.tick();
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** The open menu closes on both sides; a stack on the cursor goes back into the inventory, and what doesn't fit drops. */
    public void closeContainer() {
        ServerPlayer player = server.getPlayer();
        if (player.containerMenu != null && !player.m_150109_().add(player.containerMenu.m_142621_())) player.m_19983_(player.containerMenu.m_142621_());
        player.containerMenu = null;
        f_91074_.containerMenu = null;
    }

    /** A frame: each client entity that has a renderer, the particles since the last frame, then the open screen. */
    public List<String> renderFrame(int mouseX, int mouseY) {
        List<String> draws = new ArrayList<>();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(draws);
        entityRenderDispatcher.prepare(f_91074_);
        Vec3 camera = f_91074_.m_20299_(0);
        for (Entity entity : f_91073_.entities()) {
            if (!entityRenderDispatcher.hasRenderer(entity)) continue;
            draws.add("entity " + entity.m_19879_() + " " + entity.getType());
            entityRenderDispatcher.render(entity, entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_,
                    entity.m_20189_() - camera.f_82481_, 0.0F, new PoseStack(), buffers, OPEN_SKY_LIGHT, true);
        }
        if (!f_91073_.particles.isEmpty()) draws.add("particles " + f_91073_.particles.size() + ", the last " + f_91073_.particles.get(f_91073_.particles.size() - 1));
        f_91073_.particles.clear();
        if (screen != null) {
            draws.add("screen \"" + screen.getTitle().getString() + "\"");
            screen.m_88315_(new GuiGraphics(draws), mouseX, mouseY, 0.0F);
        }
        return draws;
    }
}
