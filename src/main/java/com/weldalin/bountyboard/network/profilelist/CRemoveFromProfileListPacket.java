/*
 * Wraps one GameProfile in a packet, written by encode and read back by the buffer constructor.
 * Handling removes the matching entry from BountyBoardMenu's shared profile list.
 */
package com.weldalin.bountyboard.network.profilelist;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CRemoveFromProfileListPacket {

    private final GameProfile profile;

    public CRemoveFromProfileListPacket(GameProfile pProfile) {
        this.profile = pProfile;
    }
    public CRemoveFromProfileListPacket(FriendlyByteBuf buffer) {
        this(
                buffer.m_236875_()
        );
    }
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236803_(this.profile);
    }

    /**
     * Removal is queued with enqueueWork, and a profile that is not in the list leaves the list
     * unchanged.
     */
    public static void handle(CRemoveFromProfileListPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            BountyBoardMenu.removeFromProfileList(msg.profile);
        });
        context.get().setPacketHandled(true);
    }
}
