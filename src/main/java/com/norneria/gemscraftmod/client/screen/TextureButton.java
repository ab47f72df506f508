/*
 * Button drawn only as an image stretched over its bounds, with an empty message, that swaps to
 * the second texture while m_198029_ is true.
 */
package com.norneria.gemscraftmod.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TextureButton extends Button {
    private final ResourceLocation texture;
    private final ResourceLocation hoverTexture;
    private final int texWidth;
    private final int texHeight;
    /**
     * The position given at construction, which drawing uses in place of the button's current
     * position.
     */
    private final int posX;
    private final int posY;

    public TextureButton(int x, int y, int width, int height, 
                        ResourceLocation texture, ResourceLocation hoverTexture,
                        Button.OnPress onPress) {
        // Empty message and an empty narration supplier, so the button shows no text.
        super(x, y, width, height, Component.m_237119_(), onPress, (button) -> Component.m_237119_());
        this.texture = texture;
        this.hoverTexture = hoverTexture;
        this.texWidth = width;
        this.texHeight = height;
        this.posX = x;
        this.posY = y;
    }
    
    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        ResourceLocation currentTexture = this.m_198029_() ? this.hoverTexture : this.texture;

        // The texture size is set equal to the drawn size, so each image is drawn whole at width
        // by height.
        guiGraphics.m_280163_(currentTexture, this.posX, this.posY, 0.0F, 0.0F, this.texWidth, this.texHeight, this.texWidth, this.texHeight);
    }
}
