/*
 * Lets a client ask for the current state of one bounty by its issuer's UUID. The server looks the
 * bounty up in BountyManager. If it exists, the server answers only the asking player with a
 * CAddToBountyMapPacket carrying the whole bounty; an unknown id gets no reply.
 */
package com.weldalin.bountyboard.network.bounty.server;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.client.CAddToBountyMapPacket;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SRequestBountyPacket {

    private final UUID issuerId;

    public SRequestBountyPacket(UUID issuerId) {
        this.issuerId = issuerId;
    }

    public SRequestBountyPacket(FriendlyByteBuf buf) {
        this(buf.m_130259_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(issuerId);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            BountyManager bountyManager = BountyManager.get();
            Bounty bounty = bountyManager.getBounty(issuerId);
            ServerPlayer player = context.get().getSender();
            if (bounty != null && player != null) {
                // The answer uses the same packet as board updates, so the client merges it like
                // any other added bounty, target counting included.
                PacketHandler.sendToPlayer(new CAddToBountyMapPacket(bounty), player);
            }
        });

        context.get().setPacketHandled(true);
    }

}
