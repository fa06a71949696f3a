/*
 * Tells the client that a bounty, keyed by its issuer's id, now has a poacher; encode writes the
 * issuer UUID first and then the poacher's profile. The handler first takes the bounty out of its
 * target's unpoached count and then records the poacher in the board map.
 */
package com.weldalin.bountyboard.network.bounty.client;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.ClientEvents;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CSetPoacherPacket {

    private final UUID issuerId;
    private final GameProfile poacherProfile;

    public CSetPoacherPacket(UUID issuerId, GameProfile poacherProfile) {
        this.issuerId = issuerId;
        this.poacherProfile = poacherProfile;
    }

    public CSetPoacherPacket(FriendlyByteBuf buf) {
        this(buf.m_130259_(), buf.m_236875_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(issuerId);
        buf.m_236803_(poacherProfile);
    }

    public static void handle(CSetPoacherPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            Bounty bounty = BountyBoardMenu.getBounty(msg.issuerId);
            // hasPoacher is checked before setPoacher runs, so only the first poacher lowers the
            // count. computeIfPresent leaves targets with no entry untouched; a target at 2 drops
            // to 1.
            if (bounty != null && !bounty.hasPoacher()) {
                ClientEvents.targetMap.computeIfPresent(bounty.getTargetId(), (targetId, count) -> count - 1);
            }
            BountyBoardMenu.setPoacher(msg.issuerId, msg.poacherProfile);
        });

        context.get().setPacketHandled(true);
    }

}
