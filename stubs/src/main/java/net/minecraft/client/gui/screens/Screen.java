// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable {
    private static boolean shiftDown;
    @Nullable public Minecraft f_96541_;
    public Font f_96547_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    private final List<AbstractWidget> children = new ArrayList<>();
    @Nullable private AbstractWidget focused;
    protected final Component title;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /** Opened: the game's size, then the widgets. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    protected void m_169413_() {
        f_169369_.clear();
        children.clear();
        m_7522_(null);
    }

    public void m_7522_(@Nullable AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    /**
     * A flat fill; with a level loaded, the game draws a vertical gradient.
     */
    public void m_280273_(GuiGraphics guiGraphics) { guiGraphics.m_280509_(0, 0, width, height, 0xC0101010); }

    public void m_7379_() { f_96541_.setScreen(null); }

    public boolean m_7043_() { return true; }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; the game first checks shouldCloseOnEsc and also moves focus
        // with tab and arrows.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_5534_(char codePoint, int modifiers) { return focused != null && focused.m_5534_(codePoint, modifiers); }

    /** The first widget that takes the click gets the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : f_169369_) renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Reads a flag the caller sets, where the game reads the keyboard's shift keys.
     */
    public static boolean hasShiftDown() { return shiftDown; }
    public static void setShiftDown(boolean down) { shiftDown = down; }
}
