/*
 * Lets an issuer close its own bounty from the client. The server checks that the bounty exists,
 * is not already closing, and belongs to the sender. It then closes the bounty and resends it to
 * every player, so their boards show it as closing. When ANNOUNCE_BOUNTY_CLOSING is on, it also
 * broadcasts a randomly chosen bulletin to every player on the server.
 */
package com.weldalin.bountyboard.network.bounty.server;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.OraBountyMain;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.bounty.Bulletins;
import com.weldalin.bountyboard.config.BountyConfig;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.client.CAddToBountyMapPacket;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SCloseBountyPoacherPacket {

    private final GameProfile poacherProfile;
    private final UUID issuerId;

    public SCloseBountyPoacherPacket(GameProfile poacherProfile, UUID issuerId) {
        this.poacherProfile = poacherProfile;
        this.issuerId = issuerId;
    }

    public SCloseBountyPoacherPacket(FriendlyByteBuf buf) {
        this(buf.m_236875_(), buf.m_130259_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236803_(poacherProfile);
        buf.m_130077_(issuerId);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            BountyManager bountyManager = BountyManager.get();
            Bounty bounty = bountyManager.getBounty(issuerId);
            ServerPlayer sender = context.get().getSender();
            // Only the issuer may end its bounty.
            if (bounty != null && !bounty.isClosing() && sender != null && bounty.isIssuer(sender)) {
                bounty.close();
                // The full bounty is sent so that clients replace their copy with one whose
                // closing flag is set. A client that already holds this issuer's bounty does not
                // raise the target count again.
                PacketHandler.sendToAllPlayers(new CAddToBountyMapPacket(bounty));
                if (BountyConfig.ANNOUNCE_BOUNTY_CLOSING.get()) {
                    // Anonymous bounties use a bulletin filled with only the target's name, so the
                    // issuer's name stays out of the message.
                    Component message = bounty.isAnonymous()
                            ? Bulletins.getRandom(Bulletins.BOUNTY_CLOSING_ANON, bounty.getTargetName())
                            : Bulletins.getRandom(Bulletins.BOUNTY_CLOSING, bounty.getIssuerName(), bounty.getTargetName());
                    OraBountyMain.getServer().m_6846_().m_11314_().forEach(player -> player.m_213846_(message));
                }
            }
        });

        context.get().setPacketHandled(true);
    }

}
