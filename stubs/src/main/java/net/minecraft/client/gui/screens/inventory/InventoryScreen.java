// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /** The entity drawn by its renderer, turned toward the mouse for the draw and turned back after. */
    public static void m_274545_(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        float yaw = (float) Math.atan(mouseX / 40.0F), pitch = (float) Math.atan(mouseY / 40.0F);
        float bodyRot = entity.f_20883_, yRot = entity.m_146908_(), xRot = entity.m_146909_(), headRot = entity.f_20885_;
        entity.f_20883_ = 180.0F + yaw * 20.0F;
        entity.m_146922_(180.0F + yaw * 40.0F);
        entity.m_146926_(-pitch * 20.0F);
        entity.f_20885_ = entity.m_146908_();

        // The game also rotates this pose half a turn about Z and tilts it by the mouse's pitch.
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(x, y, 50.0D);
        poseStack.m_85841_(scale, scale, -scale);
        Minecraft.m_91087_().m_91290_().render(entity, 0, 0, 0, 1.0F, poseStack, guiGraphics.bufferSource(), 15728880, false);

        entity.f_20883_ = bodyRot;
        entity.m_146922_(yRot);
        entity.m_146926_(xRot);
        entity.f_20885_ = headRot;
    }
}
