// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Each character 6 units wide; a draw records the text, its place and colours, a text colour with no alpha drawn opaque. */
public class Font {
    public enum DisplayMode { NORMAL, SEE_THROUGH }

    public int width(String text) { return text.length() * 6; }

    public int m_92852_(Component text) { return width(text.getString()); }

    public int m_272077_(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource buffers,
                         DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = pose.transformPosition(new Vector3f(x, y, 0));
        buffers.m_6299_(new RenderType("text_" + mode.name().toLowerCase(), null)).draw(String.format(
                "\"%s\" at %.1f %.1f (%.2f %.2f %.2f) colour %08X background %08X light %d", text.getString(), x, y, at.x, at.y, at.z,
                (color & 0xFC000000) == 0 ? color | 0xFF000000 : color, backgroundColor, packedLight));
        return (int) x + m_92852_(text);
    }
}
