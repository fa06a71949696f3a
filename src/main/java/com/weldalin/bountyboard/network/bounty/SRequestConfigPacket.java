/*
 * Asks the server for its bounty settings and answers only the asking player with a
 * CSendConfigPacket. The request carries no data, so the buffer constructor and encode both ignore
 * the buffer. The reply is built from the current BountyConfig values.
 */
package com.weldalin.bountyboard.network.bounty;

import com.weldalin.bountyboard.config.BountyConfig;
import com.weldalin.bountyboard.network.CSendConfigPacket;
import com.weldalin.bountyboard.network.PacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SRequestConfigPacket {

    public SRequestConfigPacket() {}
    public SRequestConfigPacket(FriendlyByteBuf ignore) {}
    public void encode(FriendlyByteBuf ignore) {}

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The config reads and the send run inside the enqueued work, so they happen on the
        // server's main thread rather than the network thread.
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // With no sending player there is no one to answer, so nothing is sent.
            if (player != null) {
                CSendConfigPacket configPacket = new CSendConfigPacket(
                        BountyConfig.BOUNTY_MAX_DURATION_IN_SECONDS.get(),
                        BountyConfig.BOUNTY_MIN_DURATION_IN_SECONDS.get(),
                        BountyConfig.ISSUER_CAN_BE_ANONYMOUS.get(),
                        BountyConfig.BOUNTY_CAN_BE_INDEFINITE.get(),
                        BountyConfig.PAUSE_TIMER_IF_TARGET_OFFLINE.get());
                PacketHandler.sendToPlayer(configPacket, player);
            }
        });

        context.get().setPacketHandled(true);
    }

}
