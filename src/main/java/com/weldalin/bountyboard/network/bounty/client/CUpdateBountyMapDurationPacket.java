/*
 * Pushes a batch of duration values, keyed by issuer UUID, to the client. The handler hands the
 * whole map to the board menu on the main thread. Each entry is written as a UUID followed by an
 * int, and decoding reads the pairs back in that shape.
 */
package com.weldalin.bountyboard.network.bounty.client;

import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CUpdateBountyMapDurationPacket {

    private final Map<UUID, Integer> durationMap;
    public CUpdateBountyMapDurationPacket(Map<UUID, Integer> durationMap) {
        this.durationMap = durationMap;
    }

    public CUpdateBountyMapDurationPacket(FriendlyByteBuf buf) {
        this(buf.m_236847_(FriendlyByteBuf::m_130259_, FriendlyByteBuf::readInt));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236831_(durationMap, FriendlyByteBuf::m_130077_, FriendlyByteBuf::writeInt);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> BountyBoardMenu.updateBountyMapDuration(durationMap));
        context.get().setPacketHandled(true);
    }

}
