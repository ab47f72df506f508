/*
 * Draws the insignia texture for the entity's outfit index, multiplied by a single RGB colour read
 * from the entity. Before emerge finishes it is hidden until progress reaches 0.75, then fades in
 * linearly; once emerged it draws at full alpha.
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
 * Renders the insignia uniform decoration with custom color.
 */
public class GemInsigniaLayer extends GeoRenderLayer<GemEntity> {
    public GemInsigniaLayer(GeoRenderer<GemEntity> renderer) {
        super(renderer);
    }
    
    @Override
    public void render(PoseStack poseStack, GemEntity entity, BakedGeoModel bakedModel, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, 
                      int packedLight, int packedOverlay) {
        
        // The insignia shares the outfit index with the outfit layer, so each outfit_N.png has a
        // matching insignia_N.png.
        ResourceLocation texture = new ResourceLocation(
            "prismara", 
            "textures/entity/peridot/uniforms/insignia_" + entity.getOutfitIndex() + ".png"
        );
        
        // Fade in during last quarter of emerge
        float alpha = 1.0f;
        if (!entity.hasEmerged()) {
            float progress = entity.getEmergeProgress(partialTick);
            if (progress < 0.75f) {
                return; // Don't render until last quarter
            }
            // Maps progress 0.75 to 1.0 onto alpha 0 to 1; for example progress 0.8 gives 0.05 /
            // 0.25 = 0.2.
            alpha = (progress - 0.75f) / 0.25f;
        }
        
        // Only reachable just past the 0.75 threshold: progress 0.752 gives alpha 0.008 and
        // nothing is drawn.
        if (alpha < 0.01f) {
            return;
        }
        
        // Apply custom single color tint
        int rgb = entity.getInsigniaColorRGB();
        // Unpacks 0xRRGGBB into 0 to 1 channel multipliers, ignoring any bits above the low 24;
        // for example 0x3366FF gives r 0.2, g 0.4, b 1.0.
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
