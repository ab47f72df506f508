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
 * Renders the gem core with position-specific textures and color.
 */
public class GemCoreLayer extends GeoRenderLayer<GemEntity> {
    public GemCoreLayer(GeoRenderer<GemEntity> renderer) {
        super(renderer);
    }
    
    /**
     * Added last, so the core draws over every other layer.
     */
    @Override
    public void render(PoseStack poseStack, GemEntity entity, BakedGeoModel bakedModel, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, 
                      int packedLight, int packedOverlay) {
        ResourceLocation baseGemTexture = getGemTexture(entity);
        // composeWithPalette caches by this suffix, so it names the colour index beside the
        // position; the prefix keeps it distinct from the pupil layer's.
        String idSuffix = "gemcore_" + entity.getGemPositionIndex() + "_" + entity.getGemColorIndex();
        
        ResourceLocation gemTexture = GemTextureComposer.composeWithPalette(
            baseGemTexture,
            new ResourceLocation("prismara", "textures/entity/peridot/gem/gem_palette.png"),
            entity.getGemColorIndex(),
            idSuffix
        );
        
        // If composition fails, the core is skipped for this frame; there is no fallback to the
        // uncoloured texture.
        if (gemTexture == null) {
            return; // Texture composition failed
        }
        
        RenderType gemRenderType = RenderType.m_234338_(gemTexture);
        
        // Use provided light during the day, full brightness otherwise
        int coreLight = entity.m_9236_().m_46461_() ? packedLight : 0xF000F0;
        
        // Render the gem core layer in white (no tint)
        getRenderer().reRender(
            bakedModel,
            poseStack,
            bufferSource,
            entity,
            gemRenderType,
            bufferSource.m_6299_(gemRenderType),
            partialTick,
            coreLight,
            packedOverlay,
            1.0f, 1.0f, 1.0f, 1.0f
        );
    }
    
    /**
     * Position index 2 resolves to gem/gem_2.png, so a file must exist for every index the entity
     * can report.
     */
    private ResourceLocation getGemTexture(GemEntity entity) {
        int index = entity.getGemPositionIndex();
        return new ResourceLocation("prismara", "textures/entity/peridot/gem/gem_" + index + ".png");
    }
}
