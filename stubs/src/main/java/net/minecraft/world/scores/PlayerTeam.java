// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    private ChatFormatting color = ChatFormatting.WHITE;

    public PlayerTeam(String name) { this.name = name; }

    public void m_83351_(ChatFormatting color) { this.color = color; }
    /**
     * Drops the value, unlike the game's team, which keeps this flag.
     */
    public void m_83362_(boolean seeFriendlyInvisibles) {}
    public void m_83355_(boolean allowFriendlyFire) {}
    public String m_5758_() { return name; }

    @Override
    public String toString() { return name + " (" + color + ")"; }
}
