// Stand-in for the game (Minecraft): see README.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/** The options at their defaults. */
public class Options {
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E);
    private final boolean backgroundForChatOnly = true;
    private final float textBackgroundOpacity = 0.5F;

    public float m_92141_(float fallback) { return backgroundForChatOnly ? fallback : textBackgroundOpacity; }
}
