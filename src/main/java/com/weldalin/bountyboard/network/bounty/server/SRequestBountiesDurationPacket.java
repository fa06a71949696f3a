/*
 * Answers a client's request with the remaining seconds of every bounty on the server. The packet
 * carries no data, so the buffer constructor and encode do nothing. handle queues its work on the
 * server thread with enqueueWork. That work copies each bounty's durationInSeconds into a map
 * keyed by issuer id and sends the map back to the sending player only.
 */
package com.weldalin.bountyboard.network.bounty.server;

import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.client.CUpdateBountyMapDurationPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SRequestBountiesDurationPacket {

    public SRequestBountiesDurationPacket() {}
    public SRequestBountiesDurationPacket(FriendlyByteBuf ignore) {}
    public void encode(FriendlyByteBuf ignore) {}

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // getSender is null when no player connection sent the packet, and then nothing is
            // sent back.
            if (player != null) {
                // Each bounty's issuer id to its remaining seconds.
                Map<UUID, Integer> durationMap = new HashMap<>();
                BountyManager.get().getBountyMap().forEach((issuerId, bounty) -> durationMap.put(issuerId, bounty.durationInSeconds));
                PacketHandler.sendToPlayer(new CUpdateBountyMapDurationPacket(durationMap), player);
            }
        });

        // The packet is marked handled at once; the queued reply runs later on the server thread.
        context.get().setPacketHandled(true);
    }

}
