package com.norneria.gemscraftmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norneria.gemscraftmod.client.model.GemModel;
import com.norneria.gemscraftmod.client.renderer.layer.GemCoreLayer;
import com.norneria.gemscraftmod.client.renderer.layer.GemHairLayer;
import com.norneria.gemscraftmod.client.renderer.layer.GemInsigniaLayer;
import com.norneria.gemscraftmod.client.renderer.layer.GemOutfitLayer;
import com.norneria.gemscraftmod.client.renderer.layer.GemPupilLayer;
import com.norneria.gemscraftmod.client.renderer.layer.GemSkinLayer;
import com.norneria.gemscraftmod.client.util.GemPaletteUtil;
import com.norneria.gemscraftmod.entity.GemEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Shadow size and nametag visibility both depend on whether the gem has emerged, so they are
 * decided again on every frame.
 */
public class GemRenderer extends GeoEntityRenderer<GemEntity> {
    
    public GemRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GemModel());
        // Starting value only; the render method overwrites it each frame.
        this.f_114477_ = 0.3f; // shadowRadius - keep small but visible
        this.f_114478_ = 1.0f; // shadow strength
        
        // Add layers in order: pupil first, then skin, hair, outfit, insignia, and core on top
        addRenderLayer(new GemPupilLayer(this));
        // Later layers draw over earlier ones, so moving a line here changes which layer covers
        // which.
        addRenderLayer(new GemSkinLayer(this));
        addRenderLayer(new GemHairLayer(this));
        addRenderLayer(new GemOutfitLayer(this));
        addRenderLayer(new GemInsigniaLayer(this));
        addRenderLayer(new GemCoreLayer(this));
    }
    
    /**
     * One renderer instance serves every gem, so the shadow radius must be set on every call;
     * otherwise one emerging gem would leave it at 0 for the others.
     */
    @Override
    public void m_7392_(GemEntity entity, float entityYaw, float partialTick, PoseStack poseStack, 
                       MultiBufferSource bufferSource, int packedLight) {
        // Set shadow radius based on emerge state
        if (!entity.hasEmerged()) {
            this.f_114477_ = 0.0f; // No shadow during emerge
        } else {
            this.f_114477_ = 0.3f; // Normal shadow radius after emerge
        }
        
        // Always render the gem itself
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        
        // Don't render nametag during emerge
        if (!entity.hasEmerged()) {
            // The body is already drawn, so this check only suppresses the nametag.
            return;
        }
        
        // Only render nametag if player is looking at the entity
        if (!isLookingAtEntity(entity)) {
            return;
        }
        
        renderNameTag(entity, poseStack, bufferSource);
    }
    
    /**
     * Check if the player's crosshair is on this entity
     */
    private boolean isLookingAtEntity(GemEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        
        // Safety check - if player is null, just return true
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            // With no player or level the tag is shown rather than hidden.
            return true;
        }
        
        LocalPlayer player = mc.f_91074_;
        double maxDistance = 3.0; // Maximum distance to show nametag
        
        // Check distance first
        if (player.m_20270_(entity) > maxDistance) {
            // Cheap cut-off before any vector math; beyond 3 blocks the tag never shows.
            return false;
        }
        
        // Get player's eye position
        Vec3 eyePos = player.m_20299_(1.0f);
        
        // Get player's look direction
        Vec3 lookVec = player.m_20154_().m_82541_();
        
        // Calculate where the entity's head center is
        Vec3 targetPos = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.6, 0);
        
        // Check if we're looking in the general direction
        Vec3 toTarget = targetPos.m_82546_(eyePos);
        // The aim point is 0.6 of the entity's height above its position, so a 2 block tall gem is
        // aimed at 1.2 blocks up. The length is kept before normalising because the ray below is
        // cast that far.
        double distance = toTarget.m_82553_();
        toTarget = toTarget.m_82541_();
        
        // As a cosine, 0.75 allows directions up to about 41 degrees off the look line.
        double dot = lookVec.m_82526_(toTarget);
        
        // Require looking very directly at the entity (dot > 0.75)
        if (dot < 0.75) {
            return false;
        }
        
        // Raycast to check if there's anything blocking our view
        BlockHitResult hit = mc.f_91073_.m_45547_(new ClipContext(
            eyePos,
            eyePos.m_82549_(lookVec.m_82490_(distance)),
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            player
        ));
        
        // The ray follows the look line for the eye-to-target distance and ignores fluids. Any
        // block collider in that span hides the tag.
        return hit.m_6662_() == HitResult.Type.MISS;
    }

    
    /**
     * Vertical offset of the second line, in unscaled font units.
     */
    int lineSpacing = 12;
    int y1 = 0;
    int y2 = y1 + lineSpacing;
    /**
     * Render the gem's names and metadata above their head, like player nametags
     */
    private void renderNameTag(GemEntity entity, PoseStack poseStack, MultiBufferSource buffer) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        
        // Pairs with the last call of this method. Nothing in between may return early, or the
        // caller's pose stack stays changed.
        poseStack.m_85836_();
        
        // Move to position above the entity's head
        poseStack.m_85837_(0, entity.m_20206_() + 1.3f, 0);
        
        // Always face the camera (billboard effect)
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        
        // Scale down the text - adjust this value to make text bigger/smaller
        // Try values between 0.015 and 0.025 for different sizes
        float scale = 0.025f;
        // Negating X and Y turns the font's downward Y axis so the text reads upright. At 0.025 a
        // 40 unit wide line spans one block.
        poseStack.m_85841_(-scale, -scale, scale);
        
        // Build the text strings
        Component line1 = entity.getGemName();
        // Reads as "Facet-<facet> Cut-<cut>".
        Component line2 = Component.m_237113_("Facet-" + entity.getGemFacet() + " Cut-" + entity.getGemCut());
        
        // Calculate positions - stack them vertically
        int width1 = font.m_92852_(line1);
        // Each line is centred on its own width: a 40 unit line starts at x = -20.
        int width2 = font.m_92852_(line2);
        
        // Get background opacity from game settings (0.0 to 1.0), 0.25 as fallback
        float bgOpacity = mc.f_91066_.m_92141_(0.25f);
        // Opacity goes in the top byte over black RGB, so 0.25 gives (int)63.75 = 63, that is
        // 0x3F000000. Each line is drawn twice: a see-through pass with this background, then a
        // normal pass in its own colour. 15728880 is 0xF000F0, the same full-bright value the core
        // layer uses.
        int bgColor = (int)(bgOpacity * 255) << 24; // Use game setting for opacity
        
        // Get gem's skin color for the name text
        int nameColor = GemPaletteUtil.getSkinColor(entity.getSkinColorIndex());
        
        // Draw background for line 1
        font.m_272077_(
            line1,
            -width1 / 2.0f,
            y1,
            0x20FFFFFF, // Faint white text, so the coloured pass shows over it
            false, // No drop shadow
            poseStack.m_85850_().m_252922_(),
            buffer,
            Font.DisplayMode.SEE_THROUGH, // Renders as background
            bgColor,
            15728880 // Full bright
        );
        
        // Draw background for line 2
        font.m_272077_(
            line2,
            -width2 / 2.0f,
            y2,
            0x20FFFFFF, // Faint white text, so the coloured pass shows over it
            false, // No drop shadow
            poseStack.m_85850_().m_252922_(),
            buffer,
            Font.DisplayMode.SEE_THROUGH, // Renders as background
            bgColor,
            15728880 // Full bright
        );
        
        // Draw line 1 with gem's skin color
        font.m_272077_(
            line1,
            -width1 / 2.0f,
            y1,
            nameColor,
            false,
            poseStack.m_85850_().m_252922_(),
            buffer,
            Font.DisplayMode.NORMAL,
            0,
            15728880
        );
        
        // Draw line 2 with white color
        font.m_272077_(
            line2,
            -width2 / 2.0f,
            y2, // Second line below first
            0xFFFFFF, // White text
            false,
            poseStack.m_85850_().m_252922_(),
            buffer,
            Font.DisplayMode.NORMAL,
            0,
            15728880
        );
        
        poseStack.m_85849_();
    }
}
