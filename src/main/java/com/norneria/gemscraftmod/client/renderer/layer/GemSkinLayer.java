package com.norneria.gemscraftmod.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.norneria.gemscraftmod.client.texture.GemTextureComposer;
import com.norneria.gemscraftmod.entity.GemEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the gem's skin (palette-colored skin_0.png base overlaid by white emerge texture during emerge).
 * This doesn't depend on gem position - just the skin material.
 */
public class GemSkinLayer extends GeoRenderLayer<GemEntity> {
    public GemSkinLayer(GeoRenderer<GemEntity> renderer) {
        super(renderer);
    }
    
    /**
     * The skin is drawn even before emerging, and a white overlay fades out on top of it.
     */
    @Override
    public void render(PoseStack poseStack, GemEntity entity, BakedGeoModel model, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, 
                      int packedLight, int packedOverlay) {
        
        // Base skin texture, colored from the skin palette by the skin color index
        ResourceLocation skinTexture = GemTextureComposer.composeSkin(
            new ResourceLocation("prismara", "textures/entity/peridot/skin_0.png"),
            new ResourceLocation("prismara", "textures/entity/peridot/skin_palette.png"),
            entity.getSkinColorIndex()
        );
        
        // Always composed from skin_0.png, so every gem shares one skin shape and only the palette
        // colour varies by skin colour index.
        RenderType skinLayer = RenderType.m_110473_(skinTexture);
        
        // Always render the base skin texture
        getRenderer().reRender(
            model,
            poseStack,
            bufferSource,
            entity,
            skinLayer,
            bufferSource.m_6299_(skinLayer),
            partialTick,
            packedLight,
            packedOverlay,
            1.0f, 1.0f, 1.0f, 1.0f
        );
        
        // Once emerged, only the base pass runs.
        if (entity.hasEmerged()) {
            return; // Gem is fully emerged, no overlay needed
        }
        
        // Overlay white emerge texture (fades out as gem emerges)
        float progress = entity.getEmergeProgress(partialTick);
        // Progress 0.25 gives alpha 0.75, and the overlay reaches 0 as progress reaches 1.
        float alpha = 1.0f - progress; // Fade out as emerge completes
        
        // Below 0.01 the pass is skipped, which covers any progress above 0.99.
        if (alpha > 0.01f) { // Only render if still visible
            // White emerge texture, independent of skin color
            ResourceLocation whiteEmergeTexture = new ResourceLocation("prismara", 
                "textures/entity/peridot/emerge_0.png"
            );
            // Drawn after the base in the same call, so the white sits over the skin colour until
            // it fades.
            RenderType whiteLayer = RenderType.m_234338_(whiteEmergeTexture);
            
            getRenderer().reRender(
                model,
                poseStack,
                bufferSource,
                entity,
                whiteLayer,
                bufferSource.m_6299_(whiteLayer),
                partialTick,
                packedLight,
                packedOverlay,
                1.0f, 1.0f, 1.0f, alpha
            );
        }
    }
}
