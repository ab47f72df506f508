// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    /** OverlayTexture.NO_OVERLAY: not hurt, not flashing. */
    private static final int NO_OVERLAY = 655360;
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    /**
     * The controllers choose their animations, the model sets its own bones, the model is drawn with its
     * texture, then each layer in the order it was added.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(entity));
        boolean moving = (Math.abs(entity.m_20185_() - entity.xo) + Math.abs(entity.m_20189_() - entity.zo)) / 2 >= 0.015;
        // Limb swing and its amount are passed as zero; GeckoLib passes the entity's walk
        // animation position and speed.
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, moving);
        float netHeadYaw = entity instanceof LivingEntity living ? ((living.f_20885_ - living.f_20883_) % 360 + 540) % 360 - 180 : 0;
        // Sitting and child are always false, and head yaw and pitch are not interpolated by
        // partialTick, unlike GeckoLib.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.m_146909_()));

        long instanceId = entity.m_19879_();
        Set<String> known = model.getAnimationNames(model.getAnimationResource(entity));
        List<String> playing = new ArrayList<>();
        for (AnimationController<T> controller : entity.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers()) {
            controller.process(state);
            RawAnimation animation = controller.getCurrentRawAnimation();
            if (animation == null) continue;
            playing.add(controller.getName() + " " + animation);
            animation.getAnimationStages().stream().filter(stage -> !known.contains(stage.animationName()))
                    .forEach(stage -> playing.add("no animation " + stage.animationName() + " in " + model.getAnimationResource(entity)));
        }
        model.setCustomAnimations(entity, instanceId, state);

        RenderType renderType = new RenderType("entity_cutout_no_cull", model.getTextureResource(entity));
        // Nothing is drawn as geometry, and poseStack is not turned by body yaw as in GeckoLib.
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        buffer.draw("light " + packedLight + ", " + String.join(", ", playing) + ", bones " + bakedModel.bones());
        for (GeoRenderLayer<T> layer : renderLayers) {
            // Layers always get NO_OVERLAY, where GeckoLib packs a red hurt or death overlay from
            // the entity.
            layer.render(poseStack, entity, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, NO_OVERLAY);
        }
    }

    @Override
    public void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                         VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        buffer.draw(String.format("tint %.2f %.2f %.2f %.2f light %d", red, green, blue, alpha, packedLight));
    }
}
