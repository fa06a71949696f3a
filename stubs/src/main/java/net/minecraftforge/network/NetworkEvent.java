// Stand-in for Forge's NetworkEvent: the real Forge is not available here.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        // Null for a message to the client.
        public ServerPlayer getSender() {
            return sender;
        }

        // The stand-in has one thread: the work runs at once.
        public void enqueueWork(Runnable work) {
            work.run();
        }

        // Nothing waits on it here.
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
