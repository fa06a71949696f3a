/*
 * Lets a client ask the server to claim a bounty, naming the bounty's issuer and a block position.
 * The server looks the bounty up in BountyManager and claims it for the connection's own player,
 * but only when that player is the bounty's poacher.
 */
package com.weldalin.bountyboard.network.bounty.server;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SClaimBountyPacket {

    private final UUID claimerId;
    private final UUID issuerId;
    private final BlockPos pos;

    public SClaimBountyPacket(UUID claimerId, UUID issuerId, BlockPos pos) {
        this.claimerId = claimerId;
        this.issuerId = issuerId;
        this.pos = pos;
    }

    public SClaimBountyPacket(FriendlyByteBuf buf) {
        // The reads go claimer, issuer, then position, matching encode. Both UUIDs have the same
        // type, so swapping either order would still decode without error but would mix the two
        // ids up.
        this(buf.m_130259_(), buf.m_130259_(), buf.m_130135_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(claimerId);
        buf.m_130077_(issuerId);
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            Bounty bounty = BountyManager.get().getBounty(issuerId);
            ServerPlayer sender = context.get().getSender();
            // The claim is the sender's own, and only its poacher may make it.
            if (bounty != null && sender != null && bounty.isPoacher(sender)) {
                bounty.claim(sender.m_20148_(), pos);
            }
        });

        context.get().setPacketHandled(true);
    }

}
