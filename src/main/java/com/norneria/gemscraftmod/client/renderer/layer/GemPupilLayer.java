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
 * Renders the gem's pupil (blank.png) with the gem color.
 * This is the bottom-most layer, rendered first so skin, hair, and core layers go on top.
 */
public class GemPupilLayer extends GeoRenderLayer<GemEntity> {
    public GemPupilLayer(GeoRenderer<GemEntity> renderer) {
        super(renderer);
    }
    
    /**
     * Hidden for the first three quarters of the emerge, then fades in. After emerging it is drawn
     * at full alpha.
     */
    @Override
    public void render(PoseStack poseStack, GemEntity entity, BakedGeoModel model, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, 
                      int packedLight, int packedOverlay) {
        
        // Fade in during last quarter of emerge
        float alpha = 1.0f;
        if (!entity.hasEmerged()) {
            float progress = entity.getEmergeProgress(partialTick);
            if (progress < 0.75f) {
                return; // Don't render until last quarter
            }
            // Progress 0.9 gives (0.9 - 0.75) / 0.25 = 0.6.
            alpha = (progress - 0.75f) / 0.25f;
            // The threshold only matters while emerging, since alpha is 1 otherwise.
            if (alpha < 0.01f) {
                return;
            }
        }
        
        // Uses the core's palette and gem colour index. The suffix names the position and colour
        // index, as composeWithPalette caches by it, and differs from the core's "gemcore_" suffix.
        ResourceLocation pupilTexture = GemTextureComposer.composeWithPalette(
            getPupilTexture(entity),
            new ResourceLocation("prismara", "textures/entity/peridot/gem/gem_palette.png"),
            entity.getGemColorIndex(),
            entity.getGemPositionIndex() + "_" + entity.getGemColorIndex()
        );
        
        // If composition fails, the pupil is skipped for this frame.
        if (pupilTexture == null) {
            return;
        }
        
        RenderType pupilRenderType = RenderType.m_110473_(pupilTexture);
        
        // Render the pupil layer with gem color and fade in
        getRenderer().reRender(
            model,
            poseStack,
            bufferSource,
            entity,
            pupilRenderType,
            bufferSource.m_6299_(pupilRenderType),
            partialTick,
            packedLight,
            packedOverlay,
            1.0f, 1.0f, 1.0f, alpha
        );
    }
    
    /**
     * Every gem gets the same source image; colour comes only from the palette step.
     */
    private ResourceLocation getPupilTexture(GemEntity entity) {
        return new ResourceLocation("prismara", "textures/entity/peridot/blank.png");
    }
}
