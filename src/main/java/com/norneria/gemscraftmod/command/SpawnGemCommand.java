/*
 * Adds a "spawngem" command whose requires-predicate calls m_6761_(2) on the source. Running it
 * creates a GemEntity from the registered type at the calling player's coordinates and adds it to
 * that player's ServerLevel. It then reports success back to the source.
 */
package com.norneria.gemscraftmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.registry.ModEntities;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class SpawnGemCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("spawngem")
                        .requires(source -> source.m_6761_(2))
                        .executes(SpawnGemCommand::execute)
        );
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        // Getting the player, creating the entity and adding it all sit in this block, so an
        // exception from any of them is sent back as an ERROR message and printed.
        try {
            ServerPlayer player = context.getSource().m_81375_();
            ServerLevel world = player.m_284548_();

            GemEntity gemEntity = ModEntities.GEM_ENTITY.get().m_20615_(world);
            // Yaw and pitch are both 0, so the new gem does not face the player the way the
            // item-spawned gem does.
            gemEntity.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0f, 0f);
            world.m_7967_(gemEntity);

            context.getSource().m_288197_(() -> Component.m_237113_("Gema creada correctamente"), true);
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("ERROR: " + e.toString()));
            e.printStackTrace();
        }

        // Both the success path and the error path return 1, so the result count alone cannot tell
        // them apart.
        return 1;
    }
}
