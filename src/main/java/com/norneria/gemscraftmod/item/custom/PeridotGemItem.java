/*
 * Item that places a GemEntity when used while the ray from the player hits a block within 5.0.
 * The gem goes on the first air position above that block and receives the stack's tag if there is
 * one. It is turned towards the player, and one item is used up unless m_7500_ holds for the
 * player. The tooltip lists the GemFacet and GemCut strings from the tag when present.
 */
package com.norneria.gemscraftmod.item.custom;

import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.registry.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PeridotGemItem extends Item {

    public PeridotGemItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When f_46443_ is set, or the ray hits no block, nothing spawns and the unchanged stack
        // is returned with the m_19098_ result.
        if (!world.f_46443_) {
            HitResult hit = player.m_19907_(5.0, 0f, false);
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult bhr = (BlockHitResult) hit;
                // The search starts one step up from the hit block; a hit at y=64 starts at y=65.
                BlockPos spawn = bhr.m_82425_().m_7494_();

                // Climb up to the first air block below the build limit.
                while (!world.m_8055_(spawn).m_60795_() && spawn.m_123342_() < world.m_151558_()) {
                    spawn = spawn.m_7494_();
                }

                // The climb ends at an air position or at the height limit, whichever comes first.
                // The gem is then centred on that block: x=10, z=-3 gives 10.5 and -2.5, while y
                // stays at the block's bottom.
                Vec3 spawnPos = new Vec3(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);

                GemEntity gem = new GemEntity(ModEntities.GEM_ENTITY.get(), world);

                // A stack without a tag spawns the gem without calling applyGemItemData at all.
                if (stack.m_41782_()) {
                    gem.applyGemItemData(stack.m_41783_());
                }

                // Face the gem towards the player.
                Vec3 playerPos = player.m_20182_();
                double dx = playerPos.f_82479_ - spawnPos.f_82479_;
                double dz = playerPos.f_82481_ - spawnPos.f_82481_;
                // atan2 gives the angle of the player's offset measured from +x towards +z, and
                // subtracting 90 turns it into entity yaw. For a player straight along +z, dx=0
                // and dz>0, so atan2 is 90° and the yaw is 0, which faces +z.
                float yaw = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90f;
                gem.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, yaw, 0f);

                world.m_7967_(gem);

                if (!player.m_7500_()) stack.m_41774_(1);
                return InteractionResultHolder.m_19090_(stack);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Each key is checked on its own, so a tag with only GemCut shows a single line, and a
        // stack without a tag adds nothing.
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag.m_128441_("GemFacet")) {
                tooltip.add(Component.m_237113_("Facet: " + tag.m_128461_("GemFacet")));
            }
            if (tag.m_128441_("GemCut")) {
                tooltip.add(Component.m_237113_("Cut: " + tag.m_128461_("GemCut")));
            }
        }
    }
}
