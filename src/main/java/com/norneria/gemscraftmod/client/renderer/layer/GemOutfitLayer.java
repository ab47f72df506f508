/*
 * Draws the outfit texture chosen by the outfit index, tinted by one RGB colour from the entity,
 * using the same emerge fade-in as the insignia layer. During emerge it stays hidden below
 * progress 0.75 and then ramps alpha from 0 to 1; after emerge alpha is fixed at 1.
 */
package com.norneria.gemscraftmod.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.norneria.gemscraftmod.entity.GemEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the outfit uniform decoration with custom color.
 */
public class GemOutfitLayer extends GeoRenderLayer<GemEntity> {
    public GemOutfitLayer(GeoRenderer<GemEntity> renderer) {
        super(renderer);
    }
    
    @Override
    public void render(PoseStack poseStack, GemEntity entity, BakedGeoModel bakedModel, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, 
                      int packedLight, int packedOverlay) {
        
        ResourceLocation texture = new ResourceLocation(
            "prismara", 
            "textures/entity/peridot/uniforms/outfit_" + entity.getOutfitIndex() + ".png"
        );
        
        // Fade in during last quarter of emerge
        float alpha = 1.0f;
        // Emerged entities skip this block entirely, so alpha stays 1 no matter what
        // getEmergeProgress would return.
        if (!entity.hasEmerged()) {
            float progress = entity.getEmergeProgress(partialTick);
            if (progress < 0.75f) {
                return; // Don't render until last quarter
            }
            // Linear ramp over the last quarter: progress 0.875 gives 0.125 / 0.25 = 0.5, half
            // transparent.
            alpha = (progress - 0.75f) / 0.25f;
        }
        
        // Alpha can only be this small right after progress passes 0.75, such as 0.751 giving
        // 0.004, and that frame is skipped.
        if (alpha < 0.01f) {
            return;
        }
        
        // Apply custom single color tint
        int rgb = entity.getOutfitColorRGB();
        // Each 8-bit channel becomes a multiplier on the texture colour; for example 0xFF8000
        // gives r 1.0, g about 0.502, b 0.0, turning a white texture orange.
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;
        
        RenderType renderTypeForTexture = RenderType.m_110473_(texture);
        
        // Render with color multiplier
        getRenderer().reRender(
            bakedModel,
            poseStack,
            bufferSource,
            entity,
            renderTypeForTexture,
            bufferSource.m_6299_(renderTypeForTexture),
            partialTick,
            packedLight,
            packedOverlay,
            r, g, b, alpha
        );
    }
}
