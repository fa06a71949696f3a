/*
 * Answers a client's request by sending that player the server's whole bounty map through
 * PacketHandler.updateClientBountyMap. The packet has no payload. The reply is built on the server
 * thread inside enqueueWork, and nothing is sent when no player sender is attached.
 */
package com.weldalin.bountyboard.network.bounty.server;

import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.network.PacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SRequestBountyMapPacket {

    public SRequestBountyMapPacket() {}
    public SRequestBountyMapPacket(FriendlyByteBuf ignore) {}
    public void encode(FriendlyByteBuf ignore) {}

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null) {
                PacketHandler.updateClientBountyMap(BountyManager.get().getBountyMap(), player);
            }
        });

        context.get().setPacketHandled(true);
    }

}
