/*
 * Draws the hair in up to two passes through the parent renderer's reRender. The first is a
 * palette-coloured texture that GemTextureComposer.composeHair builds from the hair style index
 * and hair colour index. The second runs only while the entity has not emerged: a white texture of
 * the same style is blended on top, and its alpha drops as emerge progress rises, so the coloured
 * hair shows through by the end.
 */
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
 * Renders the gem's hair (palette-colored base + white during emerge).
 */
public class GemHairLayer extends GeoRenderLayer<GemEntity> {
    public GemHairLayer(GeoRenderer<GemEntity> renderer) {
        super(renderer);
    }
    
    @Override
    public void render(PoseStack poseStack, GemEntity entity, BakedGeoModel model, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, 
                      int packedLight, int packedOverlay) {
        // The style index picks both this base texture and the white overlay path below, so the
        // two passes always cover the same hair shape.
        ResourceLocation hairTexture = GemTextureComposer.composeHair(
            new ResourceLocation("prismara", "textures/entity/peridot/hair_" + entity.getHairIndex() + ".png"),
            new ResourceLocation("prismara", "textures/entity/peridot/hair_palette.png"),
            entity.getHairColorIndex(),
            entity.getHairIndex()
        );
        
        // A null composition skips only the coloured pass; the white emerge overlay below is still
        // drawn.
        if (hairTexture != null) {
            RenderType layer = RenderType.m_110473_(hairTexture);
            
            getRenderer().reRender(
                model,
                poseStack,
                bufferSource,
                entity,
                layer,
                bufferSource.m_6299_(layer),
                partialTick,
                packedLight,
                packedOverlay,
                1.0f, 1.0f, 1.0f, 1.0f
            );
        }
        
        // Overlay white hair during emerge (fades out as gem emerges)
        if (!entity.hasEmerged()) {
            float progress = entity.getEmergeProgress(partialTick);
            // For example, progress 0.25 gives alpha 0.75 and progress 0.9 gives alpha 0.1, so the
            // white hair is strongest at the start of emerge.
            float alpha = 1.0f - progress; // Fade out as emerge completes
            
            // Near the end of emerge alpha falls below 0.01, and the draw is skipped instead of
            // submitting a practically invisible pass.
            if (alpha > 0.01f) { // Only render if still visible
                ResourceLocation whiteHairTexture = new ResourceLocation("prismara", 
                    "textures/entity/peridot/hair_" + entity.getHairIndex() + "_white.png"
                );
                // The white pass uses a different RenderType factory from the coloured pass, the
                // same one the skin layer uses for its emerge overlay.
                RenderType whiteLayer = RenderType.m_234338_(whiteHairTexture);
                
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
}
