/*
 * Creates one Forge channel for mod packets and registers the gem-naming packet on it. register
 * must run before any packet is sent.
 */
package com.norneria.gemscraftmod.network;

import com.norneria.gemscraftmod.network.packet.SetGemNamePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides send "1" and accept a peer only if its version equals it, so changing
     * PROTOCOL_VERSION splits old and new builds.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("prismara", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    public static void register() {
        // Ids are handed out in call order, so registration order must match on client and server.
        CHANNEL.registerMessage(packetId++, SetGemNamePacket.class,
                SetGemNamePacket::encode, SetGemNamePacket::decode, SetGemNamePacket::handle);
    }
}
