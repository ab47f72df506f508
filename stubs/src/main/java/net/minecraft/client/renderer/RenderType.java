// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/** How a draw is made: its name and texture. */
public class RenderType {
    private final String name;
    @Nullable private final ResourceLocation texture;

    public RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * Each call builds a new render type here; the game memoizes one per texture.
     */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_translucent_emissive", texture); }

    @Override
    public String toString() { return texture == null ? name : name + " " + Minecraft.m_91087_().m_91097_().describe(texture); }
}
