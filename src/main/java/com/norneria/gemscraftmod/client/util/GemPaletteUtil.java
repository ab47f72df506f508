package com.norneria.gemscraftmod.client.util;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

public class GemPaletteUtil {
    /**
     * Keyed by palette column and filled only by loadPalette.
     */
    private static final Map<Integer, Integer> SKIN_COLOR_CACHE = new HashMap<>();
    /**
     * Stays false when loading fails, so every later lookup tries the load again.
     */
    private static boolean loaded = false;

    private static final ResourceLocation SKIN_PALETTE =
            new ResourceLocation("prismara", "textures/entity/peridot/skin_palette.png");

    public static int getSkinColor(int variant) {
        if (!loaded) loadPalette();
        // A variant beyond the palette width, or any variant while the palette is not loaded,
        // falls back to 0xFFFFFF.
        return SKIN_COLOR_CACHE.getOrDefault(variant, 0xFFFFFF);
    }

    // Each pixel of the palette's first row is one skin color, indexed by its x position.
    private static void loadPalette() {
        try {
            Resource resource = Minecraft.m_91087_().m_91098_()
                    .m_213713_(SKIN_PALETTE).orElseThrow();
            try (InputStream stream = resource.m_215507_()) {
                NativeImage image = NativeImage.m_85058_(stream);
                int width = image.m_84982_();
                for (int x = 0; x < width; x++) {
                    int color = image.m_84985_(x, 0);
                    // The pixel is ABGR: red and blue swap places for 0xRRGGBB, and the top byte drops.
                    int rgb = (color & 0xFF) << 16 | color & 0xFF00 | color >> 16 & 0xFF;
                    SKIN_COLOR_CACHE.put(x, rgb);
                }
                image.close();
                loaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
