package com.weldalin.bountyboard.network.bounty.client;

import com.weldalin.bountyboard.ClientEvents;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent before a whole resend of the bounties; every CAddToBountyMapPacket that follows counts its
 * target again, so the name-tag counts are emptied with the map.
 */
public class CResetBountyMapPacket {

    /**
     * The packet carries no data, so neither buffer method reads or writes anything.
     */
    public CResetBountyMapPacket() {}
    public CResetBountyMapPacket(FriendlyByteBuf ignore) {}
    public void encode(FriendlyByteBuf ignore) {}

    public void handle(Supplier<NetworkEvent.Context> context) {
        // Both clears run together in one queued task on the game thread, so the board map and the
        // name-tag counts are never left out of step.
        context.get().enqueueWork(() -> {
            BountyBoardMenu.emptyBountyMap();
            ClientEvents.targetMap.clear();
        });

        context.get().setPacketHandled(true);
    }

}
