package com.norneria.gemscraftmod.client.model;

import com.norneria.gemscraftmod.entity.GemEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Simple GeoModel that uses static resources.
 */
public class GemModel extends GeoModel<GemEntity> {
    
    // Weight of head tracking (0.0 = no tracking, 1.0 = full tracking)
    private static final float HEAD_ROT_FACTOR = 0.7f;
    
    /**
     * Every gem uses the same model, texture and animation files whatever its state; the entity
     * argument is not consulted.
     */
    @Override
    public ResourceLocation getModelResource(GemEntity animatable) {
        return new ResourceLocation("prismara", "geo/peridot.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureResource(GemEntity animatable) {
        return new ResourceLocation("prismara", "textures/entity/peridot/peridot.png");
    }
    
    @Override
    public ResourceLocation getAnimationResource(GemEntity animatable) {
        return new ResourceLocation("prismara", "animations/peridot.animation.json");
    }
    
    @Override
    public void setCustomAnimations(GemEntity animatable, long instanceId, AnimationState<GemEntity> animationState) {
        // The base animation runs first, so the head rotations set below replace what it left on
        // the head bone's X and Y axes.
        super.setCustomAnimations(animatable, instanceId, animationState);
        
        // Don't track head when in GUI
        if (animatable.isInGui()) {
            return;
        }
        
        // Get the head movement data from EntityModelData
        EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        
        // Without model data there are no head angles to copy, so the bone keeps its animated
        // pose.
        if (data == null) {
            return;
        }
        
        // Reduced head tracking - only apply if head bone exists
        getBone("head").ifPresent(bone -> {
            // Apply limited head rotation (degrees to radians)
            bone.setRotX(data.headPitch() * HEAD_ROT_FACTOR * 0.017453292f);
            // Example: a 30 degree yaw times 0.7 is 21 degrees, about 0.367 radians.
            bone.setRotY(data.netHeadYaw() * HEAD_ROT_FACTOR * 0.017453292f);
        });
    }
}
