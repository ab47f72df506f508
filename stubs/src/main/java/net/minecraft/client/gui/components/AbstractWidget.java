// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/** A widget in a rectangle: hovered when the mouse was over it at the last render, focused when the screen says so. */
public abstract class AbstractWidget implements Renderable {
    protected final int x, y, width, height;
    private boolean hovered, focused;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY);
        m_87963_(guiGraphics, mouseX, mouseY, partialTick);
    }

    public abstract void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /**
     * The game's widget also requires being active and visible before the mouse counts as over it.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick();
        return true;
    }

    protected void onClick() {}

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean m_5534_(char codePoint, int modifiers) { return false; }

    public boolean m_93696_() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public boolean m_198029_() { return hovered || focused; }
}
