// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

/** Each entity type's renderer, and the camera's turn. */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Quaternionf cameraOrientation = new Quaternionf();

    public Quaternionf m_253208_() { return cameraOrientation; }

    /** The renderers made from the providers that RegisterRenderers collected. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        providers.forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    public void prepare(Entity camera) {
        cameraOrientation.rotationYXZ((float) Math.toRadians(-camera.m_146908_()), (float) Math.toRadians(camera.m_146909_()), 0.0F);
    }

    public boolean hasRenderer(Entity entity) { return renderers.containsKey(entity.getType()); }

    /** The entity drawn by its renderer at x y z from the camera, then its shadow where the renderer gives it one. */
    @SuppressWarnings("unchecked")
    public <E extends Entity> void render(E entity, double x, double y, double z, float partialTick, PoseStack poseStack,
                                          MultiBufferSource buffers, int packedLight, boolean shadow) {
        EntityRenderer<E> renderer = (EntityRenderer<E>) renderers.get(entity.getType());
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, packedLight);
        if (shadow && renderer.f_114477_ > 0) {
            buffers.m_6299_(new RenderType("shadow", null)).draw(String.format("radius %.2f strength %.2f", renderer.f_114477_, renderer.f_114478_));
        }
        poseStack.m_85849_();
    }
}
