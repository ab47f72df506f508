// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** Teams by name, and the team of each entry (a player's name or an entity's UUID). */
public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByEntry = new HashMap<>();

    @Nullable public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /**
     * Always gives true and overwrites any earlier team, where the game first takes the entry off
     * its old team and also keeps each team's member list.
     */
    public boolean m_6546_(String entry, PlayerTeam team) {
        teamsByEntry.put(entry, team);
        return true;
    }

    @Nullable public PlayerTeam m_83500_(String entry) { return teamsByEntry.get(entry); }

    public void m_6519_(String entry, PlayerTeam team) {
        if (teamsByEntry.get(entry) != team) throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.m_5758_() + "'.");
        teamsByEntry.remove(entry);
    }
}
