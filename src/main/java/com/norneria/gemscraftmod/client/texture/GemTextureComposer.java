/*
 * Builds tinted copies of gem textures on the client. A base image is read from resources, each
 * visible pixel is recolored by its brightness, and the result is registered as a dynamic texture.
 * The color comes from one pixel of a horizontal palette image or from a dye. Results are cached
 * by source locations and suffix, so each combination is built once. A failure prints the trace
 * and returns the untinted base, which is not cached, so the next call tries again.
 */
package com.norneria.gemscraftmod.client.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public class GemTextureComposer {

    /**
     * Never cleared, so composed textures stay for the rest of the run.
     */
    private static final Map<String, ResourceLocation> CACHE = new ConcurrentHashMap<>();

    public static ResourceLocation composeSkin(
            ResourceLocation baseSkin,
            ResourceLocation palette,
            int colorIndex
    ) {
        // The helpers differ only in suffix: skin uses the color index, and hair adds the style,
        // e.g. style 2 with color 5 gives "hair_2_5".
        return composeWithPalette(baseSkin, palette, colorIndex, "skin_" + colorIndex);
    }

    public static ResourceLocation composeHair(
            ResourceLocation baseHair,
            ResourceLocation palette,
            int colorIndex,
            int hairStyle
    ) {
        return composeWithPalette(baseHair, palette, colorIndex, "hair_" + hairStyle + "_" + colorIndex);
    }

    public static ResourceLocation composeGemCore(
            ResourceLocation baseGem,
            ResourceLocation palette,
            int colorIndex,
            String idSuffix
    ) {
        // The color index is not part of any key here, so callers must vary idSuffix per color or
        // get the first cached result back.
        return composeWithPalette(baseGem, palette, colorIndex, "core_" + idSuffix);
    }

    public static ResourceLocation composeWithPalette(
            ResourceLocation base,
            ResourceLocation palette,
            int colorIndex,
            String idSuffix
    ) {
        // key is the name the texture is registered under; cacheKey adds base and palette.
        String key = "gem_palette_" + idSuffix;
        // The suffix names the texture; the composed image also depends on the base and palette.
        String cacheKey = base + " " + palette + " " + key;

        if (CACHE.containsKey(cacheKey)) {
            return CACHE.get(cacheKey);
        }

        try {
            Minecraft mc = Minecraft.m_91087_();

            NativeImage baseImg;
            NativeImage palImg;

            // Both streams are closed by try-with-resources even when decoding throws.
            try (
                    InputStream baseStream = mc.m_91098_().m_215595_(base);
                    InputStream paletteStream = mc.m_91098_().m_215595_(palette)
            ) {
                baseImg = NativeImage.m_85058_(baseStream);
                palImg = NativeImage.m_85058_(paletteStream);
            }

            // Ambil warna dari palette berdasarkan index X (palette adalah horizontal)
            int paletteWidth = palImg.m_84982_();
            // Wraps the index into the palette width: width 8 maps -1 to 7 and 10 to 2. A zero
            // width throws, and the catch then returns base.
            int index = Math.floorMod(colorIndex, paletteWidth); // Handle negative index
            // Only row 0 of the palette is read.
            int abgr = palImg.m_84985_(index, 0);
            palImg.close();

            // NativeImage uses ABGR format, not RGBA!
            // Extract RGB from palette color (A is ignored)
            int palB = (abgr >> 16) & 0xFF;
            int palG = (abgr >> 8) & 0xFF;
            int palR = (abgr) & 0xFF;

            // Recolors baseImg in place, and that image is then handed to the dynamic texture.
            applyPalette(baseImg, palR, palG, palB);

            // Buat dynamic texture dan register ke TextureManager
            DynamicTexture texture = new DynamicTexture(baseImg);
            ResourceLocation rl = mc.m_91097_().m_118490_(key, texture);

            CACHE.put(cacheKey, rl);
            return rl;

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the untinted base location is returned and nothing is cached.
            return base;
        }
    }

    private static void applyPalette(
            NativeImage img,
            int palR,
            int palG,
            int palB
    ) {
        // Each pixel becomes the palette color scaled by the pixel's mean channel value over 255,
        // keeping its alpha; a grey pixel of 153 turns palette red 200 into 120. Fully transparent
        // pixels are left untouched.
        for (int y = 0; y < img.m_85084_(); y++) {
            for (int x = 0; x < img.m_84982_(); x++) {
                int abgr = img.m_84985_(x, y);

                int alpha = (abgr >> 24) & 0xFF;

                // Skip transparent pixels
                if (alpha == 0) continue;

                // Extract BGR from base image
                int blue = (abgr >> 16) & 0xFF;
                int green = (abgr >> 8) & 0xFF;
                int red = abgr & 0xFF;

                // Convert to grayscale for luminance (brightness)
                float brightness = (red + green + blue) / 765f;

                // Apply palette color with brightness intensity
                int finalR = Math.min(255, Math.max(0, (int)(palR * brightness)));
                int finalG = Math.min(255, Math.max(0, (int)(palG * brightness)));
                int finalB = Math.min(255, Math.max(0, (int)(palB * brightness)));

                // Compose ABGR color
                int finalABGR = (alpha << 24) | (finalB << 16) | (finalG << 8) | finalR;
                img.m_84988_(x, y, finalABGR);
            }
        }
    }

    public static ResourceLocation composeWithDye(
            ResourceLocation base,
            DyeColor dye,
            String idSuffix
    ) {
        // The dye's m_41065_ value is part of the key, so each dye gets its own texture per suffix
        // and base.
        String key = "gem_dye_" + idSuffix + "_" + dye.m_41065_();
        String cacheKey = base + " " + key;

        if (CACHE.containsKey(cacheKey)) {
            return CACHE.get(cacheKey);
        }

        try {
            Minecraft mc = Minecraft.m_91087_();

            NativeImage baseImg;

            try (InputStream baseStream = mc.m_91098_().m_215595_(base)) {
                baseImg = NativeImage.m_85058_(baseStream);
            }

            // Each color component is multiplied by 255 and truncated, so 0.5 becomes 127.
            float[] colors = dye.m_41068_();
            applyDyeSoft(baseImg,
                    (int)(colors[0] * 255f),
                    (int)(colors[1] * 255f),
                    (int)(colors[2] * 255f)
            );

            DynamicTexture texture = new DynamicTexture(baseImg);
            ResourceLocation rl = mc.m_91097_().m_118490_(key, texture);
            CACHE.put(cacheKey, rl);
            return rl;

        } catch (Exception e) {
            e.printStackTrace();
            return base;
        }
    }

    /**
     * Multiplies each channel by the dye's and divides by 255, so white takes the dye color and
     * black stays black; red 200 with dye red 127 gives 99.
     */
    private static void applyDye(NativeImage img, int dyeR, int dyeG, int dyeB) {
        for (int y = 0; y < img.m_85084_(); y++) {
            for (int x = 0; x < img.m_84982_(); x++) {
                int abgr = img.m_84985_(x, y);

                int alpha = (abgr >> 24) & 0xFF;

                // Skip transparent pixels
                if (alpha == 0) continue;

                // Extract BGR from base image
                int blue = (abgr >> 16) & 0xFF;
                int green = (abgr >> 8) & 0xFF;
                int red = abgr & 0xFF;

                int finalR = (red * dyeR) / 255;
                int finalG = (green * dyeG) / 255;
                int finalB = (blue * dyeB) / 255;

                int finalABGR = (alpha << 24) | (finalB << 16) | (finalG << 8) | finalR;
                img.m_84988_(x, y, finalABGR);
            }
        }
    }

    /**
     * Drops the base hue and keeps only its mean brightness to scale the dye color, like
     * applyPalette but without clamping.
     */
    private static void applyDyeSoft(NativeImage img, int dyeR, int dyeG, int dyeB) {
        for (int y = 0; y < img.m_85084_(); y++) {
            for (int x = 0; x < img.m_84982_(); x++) {
                int abgr = img.m_84985_(x, y);

                int alpha = (abgr >> 24) & 0xFF;

                // Skip transparent pixels
                if (alpha == 0) continue;

                // Extract BGR from base image
                int blue = (abgr >> 16) & 0xFF;
                int green = (abgr >> 8) & 0xFF;
                int red = abgr & 0xFF;

                // Calculate brightness
                float brightness = (red + green + blue) / 765f;

                // Apply dye color with brightness
                int finalR = (int)(dyeR * brightness);
                int finalG = (int)(dyeG * brightness);
                int finalB = (int)(dyeB * brightness);

                int finalABGR = (alpha << 24) | (finalB << 16) | (finalG << 8) | finalR;
                img.m_84988_(x, y, finalABGR);
            }
        }
    }
}
