// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> dynamicTextures = new HashMap<>();
    private final Map<String, Integer> prefixes = new HashMap<>();

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + prefixes.merge(name, 1, Integer::sum));
        dynamicTextures.put(location, texture);
        return location;
    }

    /** A texture as a draw names it: a dynamic one with its first opaque pixel as #RRGGBB; one found nowhere as missing. */
    public String describe(ResourceLocation location) {
        // The game's texture manager has no such method; here it names a draw's texture, reading a
        // pixel in ABGR order and printing it as RGB.
        DynamicTexture texture = dynamicTextures.get(location);
        if (texture == null) {
            boolean found = Minecraft.m_91087_().m_91098_().m_213713_(location).isPresent() && location.path().endsWith(".png");
            return found ? location.toString() : location + " (missing texture)";
        }
        NativeImage pixels = texture.getPixels();
        for (int i = 0; i < pixels.m_84982_() * pixels.m_85084_(); i++) {
            int abgr = pixels.m_84985_(i % pixels.m_84982_(), i / pixels.m_84982_());
            if (abgr >>> 24 != 0) return String.format("%s #%06X", location, (abgr & 0xFF) << 16 | abgr & 0xFF00 | abgr >> 16 & 0xFF);
        }
        return location + " (transparent)";
    }
}
