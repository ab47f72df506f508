// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** One line of text, at most 32 characters; typing and erasing happen at its end. */
public class EditBox extends AbstractWidget {
    private static final int MAX_LENGTH = 32;
    private final Font font;
    private String value = "";
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
        this.font = font;
    }

    public void m_94182_(boolean bordered) { this.bordered = bordered; }
    public void m_94202_(int color) { this.textColor = color; }
    /**
     * Ignores the colour; the game's box uses it for text while editing is disabled.
     */
    public void m_94205_(int color) {}
    public void m_94144_(String value) { this.value = value.length() > MAX_LENGTH ? value.substring(0, MAX_LENGTH) : value; }
    public String m_94155_() { return value; }

    /** A click focuses the box when it lands inside it, and unfocuses it when not. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        boolean inside = isMouseOver(mouseX, mouseY);
        setFocused(inside);
        return inside && button == 0;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled; the game's box also handles arrows, delete, home, end and
        // selection shortcuts.
        if (!m_93696_() || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_93696_() || codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') return false;
        if (value.length() < MAX_LENGTH) value += codePoint;
        return true;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (bordered) guiGraphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        guiGraphics.m_280056_(font, value + (m_93696_() ? "_" : ""), x + 4, y + (height - 8) / 2, textColor, true);
    }
}
