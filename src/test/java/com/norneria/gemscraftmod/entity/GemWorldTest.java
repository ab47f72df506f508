/*
 * Checks the gem entity in the world through the console's actions. It covers spawning from the
 * gem item, item tooltips, randomly chosen looks and their range, and the emergence glow and
 * sparkles. It also covers sneak-click mode cycling, dye mixing undone by a water bucket, the
 * click distance limit, and the state that survives a reload or a death. The helper
 * gemWithAHistory builds a gem whose name, colours, mode and inventory all differ from a fresh
 * one, for the reload and death tests to compare against.
 */
package com.norneria.gemscraftmod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norneria.gemscraftmod.Game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GemWorldTest {
    private final Game game = new Game();

    private long gems() { return game.level().entities().stream().filter(GemEntity.class::isInstance).count(); }

    private String position(GemEntity gem) { return gem.m_20182_() + " yaw " + gem.m_146908_(); }

    @Test
    void theGemItemSpawnsAGemOnTheGroundLookedAtFacingThePlayer() {
        // From 0.5 64 3.5, facing south at 45 degrees down, the look hits the ground two blocks
        // ahead, so the gem appears at z 1.5 facing back (yaw 0).
        game.run("give prismara:peridot_gem 2", "tp 0.5 64 3.5 180 45");
        assertEquals("use: SUCCESS, in the main hand: 1 prismara:peridot_gem\n", game.run("use"));
        assertEquals("0.50 64.00 1.50 yaw 0.0", position(game.gem()));
        // Looking straight up hits no block, so use passes and the stack keeps its last item.
        assertEquals("use: PASS, in the main hand: 1 prismara:peridot_gem\n", game.run("tp 0.5 64 3.5 180 -90", "use"));
        assertEquals(1, gems());
        game.run("gamemode creative", "tp 0.5 64 3.5 180 45");
        // In creative mode the item is not used up: the hand still holds one after a second gem is
        // made.
        assertEquals("use: SUCCESS, in the main hand: 1 prismara:peridot_gem\n", game.run("use"));
        assertEquals(2, gems());
    }

    @Test
    void aGemItemShowsFacetAndCutOnlyWhenItCarriesThem() {
        game.run("/spawngem");
        GemEntity gem = game.gem();
        // Killing the gem drops an item carrying its facet and cut, which the tooltip then lists;
        // a freshly given item shows only its name.
        game.run("kill " + gem.m_19879_(), "pickup");
        assertEquals("tooltip: Peridot Gem\ntooltip: Facet: " + gem.getGemFacet() + "\ntooltip: Cut: " + gem.getGemCut() + "\n", game.run("tooltip"));
        game.run("give prismara:peridot_gem");
        assertEquals("tooltip: Peridot Gem\n", game.run("tooltip"));
    }

    @Test
    void aNewGemGetsItsLooksOnceAndKeepsThemThroughAReload() {
        game.run("/spawngem");
        GemEntity gem = game.gem();
        String looks = gem.getSkinColorIndex() + " " + gem.getHairColorIndex() + " " + gem.getGemColorIndex() + " " + gem.getHairIndex() + " "
                + gem.getOutfitIndex() + " " + gem.getGemPositionIndex() + " " + gem.getGemFacet() + " " + gem.getGemCut();
        // Skin and hair colour are 0 to 11, gem colour and hair style 0 to 2, outfit 0 to 3 and
        // gem position 0 to 21. The facet is four characters and the cut three, uppercase letters
        // or digits.
        assertTrue(looks.matches("([0-9]|1[01]) ([0-9]|1[01]) [0-2] [0-2] [0-3] ([0-9]|1[0-9]|2[01]) [A-Z0-9]{4} [A-Z0-9]{3}"), looks);
        game.run("reload");
        gem = game.gem();
        assertEquals(looks, gem.getSkinColorIndex() + " " + gem.getHairColorIndex() + " " + gem.getGemColorIndex() + " " + gem.getHairIndex() + " "
                + gem.getOutfitIndex() + " " + gem.getGemPositionIndex() + " " + gem.getGemFacet() + " " + gem.getGemCut());
    }

    @Test
    void aNewGemGlowsSparklesAndHoldsStillUntilItHasEmerged() {
        game.run("/spawngem", "tp 3.5 64 0.5");
        GemEntity gem = game.gem();
        assertTrue(game.run("entities").contains(" glowing team gem_emerge_glow (GREEN) "));
        // The glow lasts through tick 107 and ends on tick 108, when the gem also leaves the
        // level's team lookup.
        game.run("tick 107");
        assertTrue(gem.isCurrentlyGlowing());
        game.run("tick");
        assertFalse(gem.isCurrentlyGlowing());
        assertNull(game.level().m_6188_().m_83500_(gem.m_20149_()));
        game.run("tick 30");
        // Sparkles reach 141 particles and stay at that count 59 ticks later, so none are added or
        // removed in between.
        assertEquals(141, Game.minecraft().f_91073_.particles.size());
        game.run("tick 59");
        assertEquals(141, Game.minecraft().f_91073_.particles.size());
        // At tick 197 the gem has neither moved nor turned. Two ticks later it has emerged, with
        // its head at -90, facing the player standing east of it.
        assertEquals("0.50 64.00 0.50 yaw 0.0 head 0.0 body 0.0 emerged false", position(gem) + " head " + gem.f_20885_ + " body " + gem.f_20883_ + " emerged " + gem.hasEmerged());
        game.run("tick 2");
        assertEquals("head -90.0 emerged true", "head " + gem.f_20885_ + " emerged " + gem.hasEmerged());
    }

    @Test
    void sneakingWithAnEmptyHandCyclesTheModesThatTheGemMovesBy() {
        GemEntity gem = game.emerged();
        String click = "click " + gem.m_19879_();
        assertEquals("[chat] Peridot now will follow you.\nclick: CONSUME, in the main hand: empty\n", game.run("sneak", click));
        // At 2.5 blocks the following gem does not move. At 8 blocks it walks until it is between
        // 1.25 and 1.5 blocks away.
        game.run("stand", "tp 3 64 0.5", "tick 20");
        assertEquals("0.50 64.00 0.50", gem.m_20182_().toString());
        game.run("tp 8.5 64 0.5", "tick 40");
        float distance = gem.m_20270_(game.player());
        assertTrue(distance > 1.25 && distance <= 1.5, "" + distance);
        assertEquals("[chat] Peridot is now staying put.\nclick: CONSUME, in the main hand: empty\n", game.run("sneak", click));
        Vec3 stayed = gem.m_20182_();
        game.run("tp 30 64 30", "tick 600");
        assertEquals(stayed.toString(), gem.m_20182_().toString());
        game.run("tp " + stayed.f_82479_ + " 64 " + stayed.f_82481_);
        // The player is still sneaking from the last mode change, so this empty-handed click
        // cycles on to wandering.
        assertEquals("[chat] Peridot is now wandering around.\nclick: CONSUME, in the main hand: empty\n", game.run(click));
        game.run("stand", "tick 2000");
        assertTrue(gem.m_20182_().m_82546_(stayed).m_82553_() > 0.5);
    }

    @Test
    void dyesMixIntoTheOutfitOrInsigniaAndTheWaterBucketTakesTheLastBack() {
        GemEntity gem = game.emerged();
        String click = "click " + gem.m_19879_();
        game.run("give minecraft:red_dye", click, "give minecraft:blue_dye", click);
        // Mixing averages each channel. Red 0xB02E26 and blue 0x3C44AA give (176+60)/2 = 0x76,
        // (46+68)/2 = 0x39 and (38+170)/2 = 0x68, or 0x763968.
        assertEquals(0x763968, gem.getOutfitColorRGB());
        assertTrue(game.player().m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        game.run("gamemode creative", "sneak", "give minecraft:green_dye");
        // A sneaking click dyes the insignia; in creative mode the dye stays in hand.
        assertEquals("click: CONSUME, in the main hand: 1 minecraft:green_dye\n", game.run(click));
        assertEquals(0x5E7C16, gem.getInsigniaColorRGB());
        game.run("give minecraft:water_bucket");
        // A water bucket takes back the last dye on the side chosen by sneaking. The insignia
        // returns to white, and the bucket stays full in creative mode.
        assertEquals("click: CONSUME, in the main hand: 1 minecraft:water_bucket\n", game.run(click));
        assertEquals(0xFFFFFF, gem.getInsigniaColorRGB());
        // Standing and in survival mode, the bucket removes the blue from the outfit mix, which
        // leaves red, and the bucket empties.
        assertEquals("click: CONSUME, in the main hand: 1 minecraft:bucket\n", game.run("gamemode survival", "stand", click));
        assertEquals(0xB02E26, gem.getOutfitColorRGB());
    }

    @Test
    void aClickFromFartherThanThreeBlocksFails() {
        GemEntity gem = game.emerged();
        // At 3.5 blocks the click fails and the dye is not applied.
        game.run("tp 4 64 0.5", "give minecraft:red_dye");
        assertEquals("click: FAIL, in the main hand: 1 minecraft:red_dye\n", game.run("click " + gem.m_19879_()));
        assertEquals(0xFFFFFF, gem.getOutfitColorRGB());
    }

    /** A gem renamed, dyed, following, with a bucket in its inventory. */
    private GemEntity gemWithAHistory() {
        GemEntity gem = game.emerged();
        String click = "click " + gem.m_19879_();
        gem.setGemName(Component.m_237113_("Pearl"));
        gem.getGemInventory().m_6836_(3, new ItemStack(Items.f_42446_));
        // Red dyes the outfit. Then, sneaking, blue dyes the insignia, and the next empty-handed
        // sneaking click switches the mode to FOLLOW.
        game.run("give minecraft:red_dye", click, "sneak", "give minecraft:blue_dye", click, click, "stand");
        return gem;
    }

    private String history(GemEntity gem) {
        return gem.getGemNameString() + " " + Integer.toHexString(gem.getOutfitColorRGB()) + " " + Integer.toHexString(gem.getInsigniaColorRGB()) + " "
                + gem.getMovementMode() + " " + gem.getGemFacet() + " " + gem.getGemInventory().m_8020_(3);
    }

    @Test
    void aReloadKeepsNameColoursModeEmergenceAndInventory() {
        String facet = gemWithAHistory().getGemFacet();
        game.run("reload");
        assertEquals("Pearl b02e26 3c44aa FOLLOW " + facet + " 1 minecraft:bucket true", history(game.gem()) + " " + game.gem().hasEmerged());
    }

    @Test
    void aDeadGemDropsItsGemWhichBringsItBackToEmergeAgain() {
        GemEntity gem = gemWithAHistory();
        CompoundTag saved = new CompoundTag();
        gem.m_7380_(saved);
        game.run("kill " + gem.m_19879_());
        ItemEntity drop = (ItemEntity) game.level().entities().stream()
                .filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
        // The dropped item carries exactly the gem's saved data.
        assertEquals(saved.toString(), drop.getItem().m_41783_().toString());
        // The gem placed from that item keeps its history but starts emerging again, glowing as a
        // new gem does.
        game.run("pickup", "tp 0.5 64 3.5 180 45", "use");
        GemEntity back = game.gem();
        assertEquals(history(gem) + " false", history(back) + " " + back.hasEmerged());
        assertTrue(back.isCurrentlyGlowing());
    }
}
