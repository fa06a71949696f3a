/*
 * Wraps one GameProfile in a packet. The buffer constructor reads back exactly the single profile
 * that encode writes. Handling adds that profile to BountyBoardMenu's shared profile list.
 */
package com.weldalin.bountyboard.network.profilelist;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CAddToProfileListPacket {

    private final GameProfile profile;

    public CAddToProfileListPacket(GameProfile pProfile) {
        this.profile = pProfile;
    }
    public CAddToProfileListPacket(FriendlyByteBuf buffer) {
        this(
                buffer.m_236875_()
        );
    }
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236803_(this.profile);
    }

    /**
     * The list change is queued with enqueueWork instead of running directly in the handler, and
     * the packet is marked handled at once.
     */
    public static void handle(CAddToProfileListPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            BountyBoardMenu.addToProfileList(msg.profile);
        });
        context.get().setPacketHandled(true);
    }
}
