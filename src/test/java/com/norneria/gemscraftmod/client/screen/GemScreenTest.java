/*
 * Drives the gem's menu screen through mouse, key and typing actions. It checks both the rendered
 * screen text and the server and client menus behind it. Each test first opens the screen by
 * clicking a following emerged gem. It then reads the screen block of a render to find blits,
 * strings and items at GUI coordinates. The coordinates follow from the screen's position: (427 −
 * 210) / 2 rounds down to 108, and (240 − 186) / 2 = 27.
 */
package com.norneria.gemscraftmod.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norneria.gemscraftmod.Game;
import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.menu.PeridotGuiMenu;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The screen stands at 108 27 in the game's 427 by 240 GUI. */
class GemScreenTest {
    /**
     * A click in the name box at 210 55, then one backspace for each of the seven letters of
     * "Peridot".
     */
    private static final String[] ERASE_PERIDOT = {"mouse 210 55", "key backspace", "key backspace", "key backspace", "key backspace",
            "key backspace", "key backspace", "key backspace"};
    private final Game game = new Game();
    private GemEntity gem;

    /** An emerged gem following the player, who stands 1.5 blocks away and right-clicks it. */
    private String open() {
        gem = game.emerged();
        gem.setMovementMode(GemEntity.MovementMode.FOLLOW);
        gem.setFollowTarget(game.player());
        game.run("tp 2 64 0.5");
        return game.run("click " + gem.m_19879_());
    }

    /** What the open screen draws. */
    private String screen() {
        String frame = game.run("render");
        // The screen block starts at the first line opening with `screen "`. Without one, indexOf
        // gives -1 and the whole frame is returned.
        return frame.substring(frame.indexOf("\nscreen \"") + 1);
    }

    @Test
    void aClickOpensTheScreenTitledWithTheGemsNameOnItsMenuOnBothSides() {
        assertEquals("click: SUCCESS, in the main hand: empty\n", open());
        assertEquals("Peridot", ((PeridotGuiScreen) Game.minecraft().screen).getTitle().getString());
        // The menu is checked through game.player() and through the Minecraft instance's f_91074_.
        // Both must name the same gem by UUID and hold its 15 slots plus 36 of the player's.
        for (Player player : List.of(game.player(), Game.minecraft().f_91074_)) {
            PeridotGuiMenu menu = (PeridotGuiMenu) player.containerMenu;
            GemEntity sideGem = (GemEntity) player.m_9236_().m_6815_(menu.entityId);
            assertEquals(gem.m_20148_(), sideGem.m_20148_());
            assertEquals(15, menu.f_38839_.stream().filter(slot -> slot.f_40218_ == sideGem.getGemInventory()).count());
            assertEquals(36, menu.f_38839_.stream().filter(slot -> slot.f_40218_ == player.m_150109_()).count());
        }
    }

    @Test
    void theStatusPageShowsNameFacetCutModeTheGemUntrackedTheButtonAndThePlayersSlots() {
        open();
        game.run("give minecraft:red_dye 5");
        String world = game.run("render").split("\nscreen")[0], screen = screen();
        // The world copy of the gem turns its head towards the player, while the preview inside
        // the screen is drawn with the head at zero.
        assertFalse(world.contains("head 0.000 0.000"));
        // The item at 144 189 is the first hotbar slot, where the given dye lands.
        for (String part : List.of("blit prismara:textures/gui/peridot/peridot_gui_0.png at 108 27 size 210 186\n", "string \"Peridot\" at 212 53 ",
                "controller idle (loop), bones [body 0.000 0.000, head 0.000 0.000]\n", "blit prismara:textures/gui/peridot/inv_btn_0.png at 108 61 size 22 24\n",
                "item 5 minecraft:red_dye at 144 189\n", "string \"UNIT STATUS\"", "string \"Facet: " + gem.getGemFacet() + "\" at 208 70 ",
                "string \"Cut: " + gem.getGemCut() + "\" at 208 80 ", "string \"Mode: FOLLOW\" at 208 90 ")) {
            assertTrue(screen.contains(part), part + " in " + screen);
        }
    }

    @Test
    void theButtonsTurnToTheGemsInventoryAndBack() {
        open();
        gem.getGemInventory().m_6836_(14, new ItemStack(Items.f_42446_));
        // The point 110 63 lies in the inventory tab drawn at 108 61 with size 22 by 24. The point
        // 110 40 in the status tab at 108 36 brings the status page back.
        game.run("mouse 110 63");
        String page = screen();
        // The bucket placed in the gem's slot 14 is drawn at 285 93, the last of the gem's slots
        // on this page.
        for (String part : List.of("blit prismara:textures/gui/peridot/peridot_gui_1.png at 108 27 ", "string \"INVENTORY\"", "item 1 minecraft:bucket at 285 93\n",
                "blit prismara:textures/gui/peridot/stus_btn_0.png at 108 36 size 24 24\n")) {
            assertTrue(page.contains(part), part + " in " + page);
        }
        assertFalse(page.contains("Facet:"));
        game.run("mouse 110 40");
        assertTrue(screen().contains("string \"UNIT STATUS\""));
    }

    @Test
    void aShiftClickMovesAStackBetweenThePlayerAndTheGemAndAClickCarriesItDrawnAtTheMouse() {
        open();
        game.run("give minecraft:red_dye 5", "mouse 145 190 shift");
        assertEquals("5 minecraft:red_dye empty", gem.getGemInventory().m_8020_(0) + " " + game.player().m_150109_().m_8020_(0));
        // Shift-clicking gem slot 0 on the inventory page sends the stack back to the player's
        // hotbar slot 8, not slot 0.
        game.run("mouse 110 63", "mouse 214 58 shift");
        assertEquals("empty 5 minecraft:red_dye", gem.getGemInventory().m_8020_(0) + " " + game.player().m_150109_().m_8020_(8));
        // Hotbar slot x is 144 plus 18 times its index, so slot 8 spans 288 and is hit at 289. The
        // carried stack is drawn 8 pixels up and left of the mouse, at 281 182.
        game.run("mouse 289 190");
        assertTrue(screen().contains("item 5 minecraft:red_dye at 281 182\n"));
        game.run("mouse 214 58");
        assertEquals("5 minecraft:red_dye empty", gem.getGemInventory().m_8020_(0) + " " + game.player().m_150109_().m_8020_(8));
        // Escape with a stack on the cursor puts it into the player's first free slot, slot 0.
        game.run("mouse 214 58", "key escape");
        assertEquals("empty 5 minecraft:red_dye", gem.getGemInventory().m_8020_(0) + " " + game.player().m_150109_().m_8020_(0));
    }

    @Test
    void aShiftClickIntoAFullGemMovesNothing() {
        open();
        // Every one of the gem's 15 slots is filled, so a shift-click finds no room and the dye
        // stays in the player's slot 0.
        for (int slot = 0; slot < 15; slot++) gem.getGemInventory().m_6836_(slot, new ItemStack(Items.f_42446_, 64));
        game.run("give minecraft:red_dye 5", "mouse 145 190 shift");
        assertEquals("5 minecraft:red_dye", game.player().m_150109_().m_8020_(0).toString());
    }

    @Test
    void theNameBoxRenamesTheGemOnEnterOrEscapeAndAnEmptyNameSavesPeridot() {
        open();
        // Enter saves the typed name. While the box has focus, "e" does not close the screen, and
        // escape saves the edit ("Pearls") and closes. An emptied box saves "Peridot".
        game.run(ERASE_PERIDOT);
        game.run("type Pearl", "key enter");
        assertTrue(game.run("entities").contains("GemName:\"{\\\"text\\\":\\\"Pearl\\\"}\""));
        game.run("key e");
        assertTrue(Game.minecraft().screen instanceof PeridotGuiScreen);
        game.run("type s", "key escape", "tick");
        assertEquals("Pearls", gem.getGemNameString());
        assertNull(Game.minecraft().screen);
        game.run("click " + gem.m_19879_());
        game.run(ERASE_PERIDOT);
        game.run("key escape", "tick");
        assertEquals("Peridot", gem.getGemNameString());
    }

    @Test
    void theMenuClosesWhenThePlayerGoesEightBlocksAwayOrTheGemDies() {
        open();
        // At x 9 the player is 8.5 blocks from the gem at 0.5, which closes the menu on both
        // sides.
        game.run("tp 9 64 0.5");
        assertNull(Game.minecraft().screen);
        assertNull(game.player().containerMenu);
        game.run("tp 2 64 0.5", "click " + gem.m_19879_());
        assertTrue(Game.minecraft().screen instanceof PeridotGuiScreen);
        // Killing the gem closes the open screen and the client's menu too.
        game.run("kill " + gem.m_19879_());
        assertNull(Game.minecraft().screen);
        assertNull(Game.minecraft().f_91074_.containerMenu);
    }
}
