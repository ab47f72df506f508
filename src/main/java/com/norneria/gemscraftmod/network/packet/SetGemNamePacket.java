/*
 * Carries a new name for a gem entity from a client to the server, where the handler checks it
 * before renaming the entity. encode and decode must mirror each other: an int entity id first,
 * then the name string.
 */
package com.norneria.gemscraftmod.network.packet;

import com.norneria.gemscraftmod.entity.GemEntity;
import com.norneria.gemscraftmod.menu.PeridotGuiMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record SetGemNamePacket(int entityId, String name) {
    /** The most characters the screen's name box holds. */
    public static final int MAX_NAME_LENGTH = 32;

    public static void encode(SetGemNamePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId());
        buf.m_130070_(msg.name());
    }

    public static SetGemNamePacket decode(FriendlyByteBuf buf) {
        return new SetGemNamePacket(buf.readInt(), buf.m_130277_());
    }

    public static void handle(SetGemNamePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lookup and rename are queued to run later on the main thread, while the packet is
        // marked handled at once.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A null sender means no player sent it, so the packet is dropped.
            if (player == null) return;
            Entity e = player.m_9236_().m_6815_(msg.entityId());
            // The rename happens only if the id gives a GemEntity, m_20270_ for the player is
            // below MAX_DISTANCE, and the name has at most 32 characters. Any failed check ignores
            // the packet without a reply.
            if (e instanceof GemEntity gem && gem.m_20270_(player) < PeridotGuiMenu.MAX_DISTANCE && msg.name().length() <= MAX_NAME_LENGTH) {
                gem.setGemName(Component.m_237113_(msg.name()));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
