/*
 * Carries one whole bounty from server to client and merges it into the client's board map. The
 * server side wraps an existing Bounty, and the client side rebuilds one through the field
 * constructor. The handler also keeps ClientEvents.targetMap, a per-target count of bounties with
 * no poacher, in step with the map.
 */
package com.weldalin.bountyboard.network.bounty.client;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.ClientEvents;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class CAddToBountyMapPacket {

    private final Bounty bounty;

    public CAddToBountyMapPacket(Bounty bounty) {
        this.bounty = bounty;
    }

    public CAddToBountyMapPacket(GameProfile issuerProfile, GameProfile targetProfile, GameProfile poacherProfile,
                                 ItemStack reward, boolean isAnonymous, boolean isClosing, int duration, int index, String description) {
        // A duration of zero or more builds a timed bounty; a negative one, such as -1, uses the
        // constructor without a duration.
        if (duration >= 0) {
            this.bounty = new Bounty(issuerProfile, targetProfile, reward, isAnonymous, duration);
        } else {
            this.bounty = new Bounty(issuerProfile, targetProfile, reward, isAnonymous);
        }

        if (poacherProfile != null) {
            bounty.setPoacher(poacherProfile);
        }
        bounty.setDescription(description);
        bounty.index = index;

        // The closing state is reapplied through close(), because neither Bounty constructor takes
        // it.
        if (isClosing) {
            bounty.close();
        }
    }

    public CAddToBountyMapPacket(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so the reads follow encode's write order.
        // The poacher is read as optional, and the description's byte length is the short read
        // just before its bytes.
        this(buf.m_236875_(), buf.m_236875_(), buf.m_236868_(FriendlyByteBuf::m_236875_),
                buf.m_130267_(), buf.readBoolean(), buf.readBoolean(), buf.readInt(), buf.readInt(), buf.readCharSequence(buf.readShort(), StandardCharsets.UTF_8).toString());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236803_(bounty.getIssuerProfile());
        buf.m_236803_(bounty.getTargetProfile());
        buf.m_236821_(bounty.getPoacherProfile(), FriendlyByteBuf::m_236803_);
        buf.writeItemStack(bounty.getReward(), false);
        buf.writeBoolean(bounty.isAnonymous());
        buf.writeBoolean(bounty.isClosing());
        buf.writeInt(bounty.getDurationInSeconds());
        buf.writeInt(bounty.index);
        // the reader expects the length in UTF-8 bytes, not in chars
        buf.writeShort(bounty.getDescription().getBytes(StandardCharsets.UTF_8).length);
        // The byte length must fit in a short, at most 32767, for the reader to get it back.
        buf.writeCharSequence(bounty.getDescription(), StandardCharsets.UTF_8);
    }

    public static void handle(CAddToBountyMapPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            Bounty bounty = BountyBoardMenu.getBounty(msg.bounty.getIssuerId());
            // The count rises only when the client has no bounty for this issuer yet and the
            // incoming one has no poacher, so a resend of a known bounty is not counted twice. For
            // example, a target at 1 with a new unpoached bounty goes to 2.
            if (bounty == null && !msg.bounty.hasPoacher()) {
                ClientEvents.targetMap.put(msg.bounty.getTargetId(), ClientEvents.targetMap.getOrDefault(msg.bounty.getTargetId(), 0) + 1);
            }
            BountyBoardMenu.addToBountyMap(msg.bounty);
        });

        context.get().setPacketHandled(true);
    }

}
