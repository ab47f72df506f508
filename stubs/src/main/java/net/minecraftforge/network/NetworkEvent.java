// Stand-in for Forge: see README.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** Runs on the server, at the start of its next tick. */
        public void enqueueWork(Runnable work) { sender.m_284548_().getServer().execute(work); }

        public ServerPlayer getSender() { return sender; }

        public void setPacketHandled(boolean handled) {}
    }
}
