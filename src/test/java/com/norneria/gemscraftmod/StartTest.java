/*
 * Starts a game per test and checks four things. The mod loads, and its creative tab lists the
 * peridot gem. /spawngem places a gem at the player's spot with an id and looks unlike the
 * previous one. Without permission level two or a player, the command makes no gem.
 */
package com.norneria.gemscraftmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norneria.gemscraftmod.entity.GemEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a freshly started
     * world.
     */
    private final Game game = new Game();

    @Test
    void theGameLoadsTheMod() {
        assertTrue(game.started.startsWith("Loaded prismara;"), game.started);
    }

    @Test
    void theCreativeTabListsThePeridotGem() {
        assertEquals("tab prismara:gemscraft_tab \"Prismara\": [1 prismara:peridot_gem]\n", game.run("creative"));
    }

    @Test
    void spawngemMakesAGemAtThePlayerEachWithItsOwnIdAndLooks() {
        assertEquals("[chat] Gema creada correctamente\n", game.run("/spawngem"));
        assertTrue(game.run("entities").contains(game.gem().m_19879_() + " prismara:peridot at 0.50 64.00 0.50 yaw 0.0 pitch 0.0 "));
        GemEntity first = game.gem();
        game.run("/spawngem");
        GemEntity second = game.gem();
        assertNotEquals(first.m_19879_(), second.m_19879_());
        // Facet and cut are compared joined, so one of them may match by chance as long as the
        // pair differs.
        assertNotEquals(first.getGemFacet() + first.getGemCut(), second.getGemFacet() + second.getGemCut());
    }

    @Test
    void spawngemWantsPermissionTwoAndAPlayer() throws Exception {
        game.player().permissionLevel = 0;
        assertTrue(game.run("/spawngem").startsWith("[chat] Unknown or incomplete command"));
        // An empty tick resets the captured output, so printed() below shows only what the direct
        // execute call writes.
        game.run("tick");
        // The server's own command source passes the permission check but is no player, so the
        // command throws and no gem appears.
        Game.minecraft().getSingleplayerServer().getCommands().execute("spawngem", Game.minecraft().getSingleplayerServer().createCommandSourceStack());
        assertTrue(game.printed().startsWith("[server] ERROR: com.mojang.brigadier.exceptions.CommandSyntaxException: A player is required"));
        assertEquals(List.of(), game.level().entities().stream().filter(GemEntity.class::isInstance).toList());
    }
}
