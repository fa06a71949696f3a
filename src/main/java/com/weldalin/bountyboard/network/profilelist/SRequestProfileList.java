/*
 * A request with no payload. Its server handler answers the sending player with one add-profile
 * packet for each other player on the server, which is how the sender's profile list gets filled.
 */
package com.weldalin.bountyboard.network.profilelist;

import com.weldalin.bountyboard.OraBountyMain;
import com.weldalin.bountyboard.network.PacketHandler;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SRequestProfileList {

    public SRequestProfileList() {

    }
    public SRequestProfileList(FriendlyByteBuf buffer) {

    }
    public void encode(FriendlyByteBuf buffer) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            List<ServerPlayer> serverPlayers = OraBountyMain.getServer().m_6846_().m_11314_();
            ServerPlayer requester = context.get().getSender();
            serverPlayers.forEach(serverPlayer -> {
                // The requester's own profile is never sent back to it. A request with no sending
                // player produces no replies at all.
                if(!serverPlayer.equals(requester) && requester != null) {
                    PacketHandler.sendToPlayer(new CAddToProfileListPacket(serverPlayer.m_36316_()), requester);
                }
            });
        });
        context.get().setPacketHandled(true);
    }
}
