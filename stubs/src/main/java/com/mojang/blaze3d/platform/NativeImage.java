// Stand-in for the game (Minecraft): see README.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An image in memory, its pixels ints in ABGR order, as the game holds them. */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;
    private boolean closed;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage png = ImageIO.read(stream);
        if (png == null) throw new IOException("Not a PNG image");
        NativeImage image = new NativeImage(png.getWidth(), png.getHeight());
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int argb = png.getRGB(x, y);
                image.pixels[y * image.width + x] = argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
            }
        }
        return image;
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }

    public int m_84985_(int x, int y) { return pixels[index(x, y)]; }
    public void m_84988_(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    private int index(int x, int y) {
        if (closed) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        return y * width + x;
    }

    /**
     * Closing here only sets the flag that makes later pixel access throw; the game's NativeImage
     * also frees the native memory holding its pixels.
     */
    @Override
    public void close() { closed = true; }
}
