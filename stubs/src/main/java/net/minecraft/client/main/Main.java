// Stand-in for the game (Minecraft): see README. The console plays the host's part.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Loads the mods (once a JVM, as the game does), starts a singleplayer world and joins the player,
 * then takes one action a line; one game tick runs after each action.
 */
public class Main {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, Integer> KEYS = Map.of("enter", GLFW.GLFW_KEY_ENTER, "escape", GLFW.GLFW_KEY_ESCAPE,
            "backspace", GLFW.GLFW_KEY_BACKSPACE, "e", GLFW.GLFW_KEY_E);
    private static final List<String> MODS = new ArrayList<>();

    private final PrintStream out;
    private final Minecraft minecraft = Minecraft.m_91087_();
    private int mouseX, mouseY;

    /**
     * Reads one action a line from standard input until it ends or a line says quit, where the
     * game's entry point parses launch options and runs a window's render loop.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            game.run(line);
        }
    }

    public Main(PrintStream out) {
        this.out = out;
        load();
        minecraft.startWorld(out);
        out.println("Loaded " + String.join(", ", MODS) + "; the player joined the world at 0.5 64 0.5");
    }

    /** The game's own content, then each mod that a META-INF/mods.toml names, then the mod bus's events in the game's order. */
    private static synchronized void load() {
        if (!MODS.isEmpty()) return;
        Items.register(ForgeRegistries.ITEMS);
        ForgeRegistries.ENTITY_TYPES.entries().put(new ResourceLocation("player"), EntityType.PLAYER);
        ForgeRegistries.ENTITY_TYPES.entries().put(new ResourceLocation("item"), EntityType.ITEM);
        AttributeSupplier.DEFAULTS.put(EntityType.PLAYER, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22265_());
        try {
            for (URL toml : Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml"))) loadMods(toml);
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("The mods could not be loaded", e);
        }
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // RegisterEvent goes out for these four registries only; Forge posts one for every
        // registry.
        Stream.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistries.CREATIVE_MODE_TABS)
                .forEach(registry -> bus.post(new RegisterEvent(registry)));
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        bus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        Minecraft.m_91087_().m_91290_().createRenderers(providers);
    }

    /** The mods of one mods.toml: the @Mod class of each id constructed, its client event subscribers registered, its language read. */
    private static void loadMods(URL toml) throws IOException, URISyntaxException, ReflectiveOperationException {
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        List<String> ids = new ArrayList<>();
        // A line-by-line match, not the TOML parser Forge uses: only a double-quoted modId on its
        // own line inside a [[mods]] table is found.
        boolean inMods = false;
        for (String line : Files.readAllLines(Paths.get(toml.toURI()))) {
            if (line.trim().startsWith("[")) inMods = line.trim().equals("[[mods]]");
            Matcher id = MOD_ID.matcher(line);
            if (inMods && id.find()) ids.add(id.group(1));
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        }
        for (String id : ids) {
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for mod id " + id));
            modClass.getConstructor().newInstance();
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber on = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber with no modid is skipped here, while Forge gives it the id of the
                // mod whose file holds it.
                if (on == null || !on.modid().equals(id) || !List.of(on.value()).contains(net.minecraftforge.api.distmarker.Dist.CLIENT)) continue;
                (on.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            }
            // Only en_us.json is read, straight from the class path; the game loads the chosen
            // language over en_us through its resource manager.
            try (InputStream lang = Main.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                if (lang != null) {
                    Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8);
                    Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                }
            }
            MODS.add(id);
        }
    }

    /** One action, then one game tick (tick N runs N ticks in all). */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        MinecraftServer server = minecraft.getSingleplayerServer();
        ServerPlayer player = server.getPlayer();
        ServerLevel level = server.getLevel();
        Screen screen = minecraft.screen;
        int ticks = 1;
        switch (words[0]) {
            case "" -> ticks = 0;
            case "tick" -> ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
            case "creative" -> ForgeRegistries.CREATIVE_MODE_TABS.entries().forEach((id, tab) -> out.println("tab " + id + " \"" + tab.getDisplayName().getString()
                    + "\": " + tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(true))));
            case "entities" -> level.entities().forEach(this::printEntity);
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
                if (item == null) {
                    out.println("Unknown item " + words[1]);
                } else {
                    player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                    out.println("In the main hand: " + player.m_21120_(InteractionHand.MAIN_HAND));
                }
            }
            case "gamemode" -> bothPlayers().forEach(p -> p.setCreative(words[1].equals("creative")));
            case "tp" -> bothPlayers().forEach(p -> p.m_7678_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    words.length > 5 ? Float.parseFloat(words[4]) : p.m_146908_(), words.length > 5 ? Float.parseFloat(words[5]) : p.m_146909_()));
            case "sneak", "stand" -> bothPlayers().forEach(p -> p.setShiftKeyDown(words[0].equals("sneak")));
            case "use" -> {
                ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
                if (held.m_41619_()) {
                    out.println("use: nothing in the main hand");
                } else {
                    InteractionResultHolder<ItemStack> result = held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
                    player.m_21008_(InteractionHand.MAIN_HAND, result.object().m_41619_() ? ItemStack.f_41583_ : result.object());
                    out.println("use: " + result.result() + ", in the main hand: " + player.m_21120_(InteractionHand.MAIN_HAND));
                }
            }
            case "click" -> {
                InteractionResult result = level.m_6815_(Integer.parseInt(words[1])) instanceof Mob mob ? mob.m_6071_(player, InteractionHand.MAIN_HAND) : InteractionResult.PASS;
                if (player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                out.println("click: " + result + ", in the main hand: " + player.m_21120_(InteractionHand.MAIN_HAND));
            }
            case "kill" -> {
                Entity entity = level.m_6815_(Integer.parseInt(words[1]));
                if (entity instanceof LivingEntity living) living.die(new DamageSource("genericKill"));
                else if (entity != null) entity.discard();
                out.println(entity == null ? "No entity " + words[1] : "Killed " + entity.m_5446_().getString());
            }
            // Takes each item entity within 2 blocks at once; in the game a player picks up items
            // by touching them, after each item's pickup delay.
            case "pickup" -> level.entities().stream().filter(e -> e instanceof ItemEntity && e.m_20270_(player) <= 2).forEach(e -> {
                ItemStack stack = ((ItemEntity) e).getItem();
                String picked = stack.toString();
                if (player.m_150109_().add(stack)) e.discard();
                out.println("Picked up " + picked);
            });
            case "tooltip" -> {
                ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
                List<Component> lines = new ArrayList<>();
                // Only the item's name and its own hover lines; the game's tooltip uses the
                // stack's hover name and can add enchantments and attribute modifiers.
                if (!held.m_41619_()) {
                    lines.add(held.m_41720_().getName());
                    held.m_41720_().m_7373_(held, minecraft.f_91073_, lines, TooltipFlag.NORMAL);
                }
                lines.forEach(text -> out.println("tooltip: " + text.getString()));
            }
            case "reload" -> {
                minecraft.reload();
                out.println("Saved and entered the world again");
            }
            case "render" -> minecraft.renderFrame(mouseX, mouseY).forEach(out::println);
            case "type", "key", "mouse" -> {
                if (screen == null) {
                    out.println("No screen is open");
                } else if (words[0].equals("type")) {
                    line.trim().substring(4).trim().chars().forEach(c -> screen.m_5534_((char) c, 0));
                } else if (words[0].equals("key")) {
                    screen.m_7933_(KEYS.get(words[1]), 0, 0);
                } else {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    Screen.setShiftDown(words.length > 3 && words[3].equals("shift"));
                    screen.m_6375_(mouseX, mouseY, 0);
                    Screen.setShiftDown(false);
                }
            }
            default -> {
                if (words[0].startsWith("/")) {
                    String command = line.trim().substring(1);
                    try {
                        server.getCommands().execute(command, player.createCommandSourceStack());
                    } catch (CommandSyntaxException e) {
                        out.println("[chat] " + e.getMessage());
                        out.println("[chat] " + command + "<--[HERE]");
                    }
                } else {
                    out.println("Unknown action: " + line.trim());
                    ticks = 0;
                }
            }
        }
        // Ticks run only here, after each action; the game ticks on its own at twenty a second
        // whatever the input.
        for (int i = 0; i < ticks; i++) minecraft.runTick();
    }

    private List<Player> bothPlayers() { return List.of(minecraft.getSingleplayerServer().getPlayer(), minecraft.f_91074_); }

    private void printEntity(Entity entity) {
        PlayerTeam team = entity.m_9236_().m_6188_().m_83500_(entity.m_20149_());
        out.printf("%d %s at %s yaw %.1f pitch %.1f%s%s %s%n", entity.m_19879_(), entity.getType(), entity.m_20182_(), entity.m_146908_(), entity.m_146909_(),
                entity.isCurrentlyGlowing() ? " glowing" : "", team == null ? "" : " team " + team, entity.save());
    }
}
