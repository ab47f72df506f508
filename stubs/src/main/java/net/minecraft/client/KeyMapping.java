// Stand-in for the game (Minecraft): see README.
package net.minecraft.client;

/**
 * Matches by key code alone and ignores scanCode, unlike the game, which can also match by scan
 * code.
 */
public class KeyMapping {
    private final String name;
    private final int key;

    public KeyMapping(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public boolean m_90832_(int keyCode, int scanCode) { return keyCode == key; }

    @Override
    public String toString() { return name; }
}
