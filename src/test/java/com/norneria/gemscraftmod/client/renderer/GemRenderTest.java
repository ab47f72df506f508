/*
 * Checks what a rendered frame draws for a gem, by comparing the gem's block of lines in the
 * render output with expected strings. The expected strings are built from the gem's own indices
 * and from palette images. The tests cover the emergence fade, dyed clothes and night lighting,
 * nametag visibility, the animation controller with head angles, and palette colours for other
 * indices. The helpers mirror the renderer's naming: a model line, then one layer line per
 * texture, each carrying a tint, an alpha and LIGHT.
 */
package com.norneria.gemscraftmod.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norneria.gemscraftmod.Game;
import com.norneria.gemscraftmod.client.texture.GemTextureComposer;
import com.norneria.gemscraftmod.entity.GemEntity;

import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class GemRenderTest {
    /**
     * The packed light every layer is expected to carry in the daytime frames; only the night
     * check expects the core at another value.
     */
    private static final String LIGHT = " light 15728640";
    private final Game game = new Game();

    /** What a frame draws for the gem, its nametag and shadow included. */
    private List<String> draws(GemEntity gem) {
        // The slice starts after the gem's own "entity" header and stops at the next entity,
        // particles or screen header, or at the end. If the header is missing, indexOf gives -1,
        // so the slice starts at the frame's first line.
        List<String> lines = List.of(game.run("render").split("\n"));
        int from = lines.indexOf("entity " + gem.m_19879_() + " prismara:peridot") + 1, to = from;
        while (to < lines.size() && !lines.get(to).matches("(entity|particles|screen) .*")) to++;
        return lines.subList(from, to);
    }

    private static String palette(String name, int index) throws IOException {
        // A palette is a one-row image; colour index 2 reads pixel (2, 0), and the alpha byte is
        // masked off to give "#RRGGBB".
        int rgb = ImageIO.read(GemRenderTest.class.getResource("/assets/prismara/textures/entity/peridot/" + name)).getRGB(index, 0);
        return String.format("#%06X", rgb & 0xFFFFFF);
    }

    private static String model(String animation, String head) {
        // The first line drawn for a gem: its cutout model texture, the controller's current
        // animation, and body and head bone rotations.
        return "entity_cutout_no_cull prismara:textures/entity/peridot/peridot.png" + LIGHT + ", controller " + animation + ", bones [body 0.000 0.000, head " + head + "]";
    }

    private static String layer(String texture, String alpha) { return texture + " tint 1.00 1.00 1.00 " + alpha + LIGHT; }

    private static String skin(GemEntity gem) throws IOException {
        // Skin textures are composed per skin colour index, and the line ends with the palette
        // colour expected for that index.
        return "entity_translucent minecraft:dynamic/gem_palette_skin_" + gem.getSkinColorIndex() + "_1 " + palette("skin_palette.png", gem.getSkinColorIndex());
    }

    private static String hair(GemEntity gem) throws IOException {
        // Hair textures are keyed by both hair style and hair colour, but tinted by the colour
        // index alone.
        return "entity_translucent minecraft:dynamic/gem_palette_hair_" + gem.getHairIndex() + "_" + gem.getHairColorIndex() + "_1 " + palette("hair_palette.png", gem.getHairColorIndex());
    }

    private static String core(GemEntity gem, String type, String prefix) throws IOException {
        // Core textures depend on gem position and gem colour. The "gemcore_" prefix with the
        // emissive type is the glowing overlay, and an empty prefix with the plain translucent
        // type is the base core.
        return type + " minecraft:dynamic/gem_palette_" + prefix + gem.getGemPositionIndex() + "_" + gem.getGemColorIndex() + "_1 " + palette("gem/gem_palette.png", gem.getGemColorIndex());
    }

    @Test
    void anEmergingGemIsDrawnUnderFadingWhiteAndItsEyesAndClothesComeLast() throws IOException {
        // At 129 ticks the gem is still emerging: white overlays at alpha 0.67 cover skin and
        // hair, and no clothes or base core are drawn yet.
        game.run("/spawngem", "tick 129");
        GemEntity gem = game.gem();
        String white = "entity_translucent_emissive prismara:textures/entity/peridot/";
        assertEquals(List.of(model("emerge", "0.000 0.000"), layer(skin(gem), "1.00"), layer(white + "emerge_0.png", "0.67"), layer(hair(gem), "1.00"),
                layer(white + "hair_" + gem.getHairIndex() + "_white.png", "0.67"), layer(core(gem, "entity_translucent_emissive", "gemcore_"), "1.00")), draws(gem));
        // Six ticks later the white fades to 0.20, and the base core and both clothes layers join
        // at that same alpha.
        game.run("tick 6");
        String clothes = "entity_translucent prismara:textures/entity/peridot/uniforms/";
        assertEquals(List.of(model("emerge", "0.000 0.000"), layer(core(gem, "entity_translucent", ""), "0.20"), layer(skin(gem), "1.00"),
                layer(white + "emerge_0.png", "0.20"), layer(hair(gem), "1.00"), layer(white + "hair_" + gem.getHairIndex() + "_white.png", "0.20"),
                layer(clothes + "outfit_" + gem.getOutfitIndex() + ".png", "0.20"), layer(clothes + "insignia_" + gem.getOutfitIndex() + ".png", "0.20"),
                layer(core(gem, "entity_translucent_emissive", "gemcore_"), "1.00")), draws(gem));
    }

    @Test
    void anEmergedGemIsDrawnInItsPaletteAndDyeColoursWithItsCoreFullBrightAtNight() throws IOException {
        GemEntity gem = game.emerged();
        String click = "click " + gem.m_19879_(), clothes = "entity_translucent prismara:textures/entity/peridot/uniforms/";
        // A plain click with red dyes the outfit and a sneaking click with blue dyes the insignia.
        // Moving nine blocks away keeps the nametag out of the slice.
        game.run("give minecraft:red_dye", click, "sneak", "give minecraft:blue_dye", click, "stand", "tp 0.5 64 9.5");
        // The tints are the dye colours over 255. Red 0xB02E26 gives 176/255 = 0.69, 46/255 = 0.18
        // and 38/255 = 0.15. Blue 0x3C44AA gives 0.24, 0.27 and 0.67. subList(1, 8) skips the
        // model line.
        assertEquals(List.of(layer(core(gem, "entity_translucent", ""), "1.00"), layer(skin(gem), "1.00"), layer(hair(gem), "1.00"),
                clothes + "outfit_" + gem.getOutfitIndex() + ".png tint 0.69 0.18 0.15 1.00" + LIGHT,
                clothes + "insignia_" + gem.getOutfitIndex() + ".png tint 0.24 0.27 0.67 1.00" + LIGHT,
                layer(core(gem, "entity_translucent_emissive", "gemcore_"), "1.00"), "shadow radius 0.30 strength 1.00"), draws(gem).subList(1, 8));
        // After 12800 more ticks, only the emissive core is checked; its packed light must now
        // differ from LIGHT.
        game.run("tick 12800");
        assertEquals(core(gem, "entity_translucent_emissive", "gemcore_") + " tint 1.00 1.00 1.00 1.00 light 15728880", draws(gem).get(6));
    }

    @Test
    void theNametagShowsOnlyToAPlayerWithinThreeBlocksLookingAtTheGemWithNoBlockBetween() throws IOException {
        GemEntity gem = game.emerged();
        // STAY keeps the gem from walking towards the player while the distance and angle cases
        // are tried.
        gem.setMovementMode(GemEntity.MovementMode.STAY);
        // Two blocks south of the gem, facing it (yaw 180) and looking slightly down.
        game.run("tp 0.5 64 2.5 180 20");
        String second = "\"Facet-" + gem.getGemFacet() + " Cut-" + gem.getGemCut() + "\" at ";
        List<String> tag = draws(gem).stream().filter(line -> line.startsWith("text_")).toList();
        // Each of the two tag lines is drawn twice. The see-through pass uses a faint 0x20 alpha.
        // The normal pass draws the name in the skin palette colour and the facet and cut in
        // white.
        assertEquals(4, tag.size(), "" + tag);
        assertTrue(tag.get(0).matches("text_see_through \"Peridot\" at .* colour 20FFFFFF background 3F000000 .*"), tag.get(0));
        assertTrue(tag.get(1).startsWith("text_see_through " + second) && tag.get(1).contains(" colour 20FFFFFF background 3F000000 "), tag.get(1));
        // substring(1) drops the "#" so the hex joins the "FF" alpha prefix.
        assertTrue(tag.get(2).matches("text_normal \"Peridot\" at .* colour FF" + palette("skin_palette.png", gem.getSkinColorIndex()).substring(1) + " .*"), tag.get(2));
        assertTrue(tag.get(3).startsWith("text_normal " + second) && tag.get(3).contains(" colour FFFFFFFF "), tag.get(3));
        // The three cases are four blocks away, facing away at two blocks, and looking up from two
        // blocks lower; each must hide the tag.
        for (String away : List.of("tp 0.5 64 4.5 180 10", "tp 0.5 64 2.5 0 20", "tp 0.5 62 1.5 180 -55")) {
            game.run(away);
            assertTrue(draws(gem).stream().noneMatch(line -> line.startsWith("text_")), away);
        }
    }

    @Test
    void theControllerPlaysEmergeThenIdleOrWalkAndTheHeadFollowsItsLook() {
        // Standing two blocks east gives the following gem a reason to turn its head away from its
        // body once it has emerged.
        game.run("/spawngem", "tp 2.5 64 0.5");
        GemEntity gem = game.gem();
        gem.setMovementMode(GemEntity.MovementMode.FOLLOW);
        gem.setFollowTarget(game.player());
        assertEquals(model("emerge", "0.000 0.000"), draws(gem).get(0));
        game.run("tick 200");
        GemEntity seen = game.client(gem);
        // The expected bone angles are 70 percent of the client copy's pitch and of its
        // head-minus-body yaw, in radians (0.017453292 is pi over 180).
        float pitch = seen.m_146909_() * 0.7F * 0.017453292F, yaw = (seen.f_20885_ - seen.f_20883_) * 0.7F * 0.017453292F;
        assertNotEquals(0, yaw);
        assertEquals(model("idle (loop)", String.format("%.3f %.3f", pitch, yaw)), draws(gem).get(0));
        // Moving ten blocks away makes the following gem walk, and three ticks are enough for the
        // controller to switch to the walk loop.
        game.run("tp 10.5 64 0.5", "tick 3");
        assertTrue(draws(gem).get(0).contains(", controller walk (loop), "));
    }

    /**
     * Item data of the shape applyGemItemData reads, with gem position fixed at 7 and only the
     * three colour indices varying.
     */
    private static CompoundTag looks(int skin, int hair, int gem) {
        CompoundTag looks = new CompoundTag();
        looks.m_128405_("SkinColor", skin);
        looks.m_128405_("HairColor", hair);
        looks.m_128405_("GemColor", gem);
        looks.m_128405_("GemPosition", 7);
        return looks;
    }

    @Test
    void gemsOfOtherColourIndicesAreDrawnEachInItsPalettesColour() throws IOException {
        game.run("/spawngem", "/spawngem");
        List<GemEntity> gems = game.level().entities().stream().filter(GemEntity.class::isInstance).map(GemEntity.class::cast).toList();
        gems.get(0).applyGemItemData(looks(2, 5, 0));
        gems.get(1).applyGemItemData(looks(9, 1, 2));
        // Past the 200 ticks of emergence, so both gems draw their settled layers.
        game.run("tick 201");
        List<String> first = draws(gems.get(0)), second = draws(gems.get(1));
        for (GemEntity gem : gems) {
            List<String> draws = gem == gems.get(0) ? first : second;
            assertEquals(List.of(layer(core(gem, "entity_translucent", ""), "1.00"), layer(skin(gem), "1.00"), layer(hair(gem), "1.00")), draws.subList(1, 4));
            assertEquals(layer(core(gem, "entity_translucent_emissive", "gemcore_"), "1.00"), draws.get(6));
        }
        // The hex after "#" must differ between the two gems for both the skin layer and the
        // emissive core.
        assertNotEquals(first.get(1).split("#")[1], second.get(1).split("#")[1]);
        assertNotEquals(first.get(6).split("#")[1], second.get(6).split("#")[1]);
        ResourceLocation skin = new ResourceLocation("prismara", "textures/entity/peridot/skin_0.png");
        // The same skin image and index composed with two different palettes must give different
        // results, so composeSkin draws on the palette and not only on the index.
        assertNotEquals(GemTextureComposer.composeSkin(skin, new ResourceLocation("prismara", "textures/entity/peridot/skin_palette.png"), 2),
                GemTextureComposer.composeSkin(skin, new ResourceLocation("prismara", "textures/entity/peridot/hair_palette.png"), 2));
    }
}
