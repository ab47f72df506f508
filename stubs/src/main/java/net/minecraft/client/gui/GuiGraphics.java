// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Records each blit, string, item and fill of a screen, and the entities drawn into it. */
public class GuiGraphics {
    private final List<String> draws;
    private final MultiBufferSource.BufferSource buffers;

    public GuiGraphics(List<String> draws) {
        this.draws = draws;
        this.buffers = new MultiBufferSource.BufferSource(draws);
    }

    public MultiBufferSource.BufferSource bufferSource() { return buffers; }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draws.add(String.format("blit %s at %d %d size %d %d", Minecraft.m_91087_().m_91097_().describe(texture), x, y, width, height));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) draws.add("item " + stack + " at " + x + " " + y);
    }

    /**
     * Records only a count above one; the game's method also draws the durability bar and cooldown
     * overlay.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) draws.add("count " + stack.getCount() + " at " + x + " " + y);
    }

    public void m_280203_(ItemStack stack, int x, int y) { m_280480_(stack, x, y); }

    /**
     * Records the item's name alone, where the game draws every line of the stack's tooltip.
     */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        draws.add("tooltip " + stack.m_41720_().getName().getString() + " at " + x + " " + y);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draws.add(String.format("fill %d %d to %d %d colour %08X", x1, y1, x2, y2, color));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) { return m_280056_(font, text.getString(), x, y, color, dropShadow); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        draws.add(String.format("string \"%s\" at %d %d colour %08X", text, x, y, color));
        return x + font.width(text);
    }
}
