/*
 * Tells the client to drop the bounty filed under an issuer's id from its board map, sending only
 * that UUID. Before removal, the handler lowers the target's count in ClientEvents.targetMap if
 * the removed bounty was still unpoached.
 */
package com.weldalin.bountyboard.network.bounty.client;

import com.weldalin.bountyboard.ClientEvents;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CRemoveFromBountyMapPacket {

    private final UUID issuerId;

    public CRemoveFromBountyMapPacket(UUID issuerId) {
        this.issuerId = issuerId;
    }

    public CRemoveFromBountyMapPacket(FriendlyByteBuf buf) {
        this(buf.m_130259_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(issuerId);
    }

    public static void handle(CRemoveFromBountyMapPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            Bounty bounty = BountyBoardMenu.getBounty(msg.issuerId);
            // The lookup has to come before removeFromBountyMap, because afterward the target is
            // no longer known. The count is lowered only when it is present and positive, so this
            // step never takes it below zero.
            if (bounty != null && !bounty.hasPoacher() && ClientEvents.targetMap.containsKey(bounty.getTargetId()) && ClientEvents.targetMap.get(bounty.getTargetId()) > 0) {
                ClientEvents.targetMap.put(bounty.getTargetId(), ClientEvents.targetMap.get(bounty.getTargetId()) - 1);
            }
            BountyBoardMenu.removeFromBountyMap(msg.issuerId);
        });

        context.get().setPacketHandled(true);
    }

}
