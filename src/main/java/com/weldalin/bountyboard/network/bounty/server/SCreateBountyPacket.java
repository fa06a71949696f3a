/*
 * Sends a bounty the player built in an open board menu to the server, along with that menu's
 * container id. The server keeps the bounty only if three checks pass. The sender must be its
 * issuer, the sender's open menu must be a BountyBoardMenu with the same id, and the menu's input
 * item must match the reward. It then empties the input slot and saves the bounty.
 */
package com.weldalin.bountyboard.network.bounty.server;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SCreateBountyPacket {

    /**
     * The handler compares this id with the player's currently open menu and rejects the request
     * if they differ.
     */
    private final int containerId;
    private final Bounty bounty;

    public SCreateBountyPacket(int containerId, Bounty bounty) {
        this.bounty = bounty;
        this.containerId = containerId;
    }

    public SCreateBountyPacket(int containerId, GameProfile issuerProfile, GameProfile targetProfile,
                               GameProfile poacherProfile, ItemStack reward, boolean isAnonymous, int duration, int index, String description) {
        this.containerId = containerId;
        // Only a positive duration, such as 600, builds a timed bounty. Zero or any negative value
        // uses the constructor without a duration.
        if (duration > 0) {
            this.bounty = new Bounty(issuerProfile, targetProfile, reward, isAnonymous, duration);
        } else {
            this.bounty = new Bounty(issuerProfile, targetProfile, reward, isAnonymous);
        }
        if (poacherProfile != null) {
            bounty.setPoacher(poacherProfile);
        }
        bounty.setDescription(description);
        bounty.index = index;
    }

    public SCreateBountyPacket(FriendlyByteBuf buf) {
        // containerId is read first because encode writes it first. The remaining reads follow the
        // same field order as encode, and unlike CAddToBountyMapPacket there is no closing flag.
        this(buf.readInt(), buf.m_236875_(), buf.m_236875_(), buf.m_236868_(FriendlyByteBuf::m_236875_),
                buf.m_130267_(), buf.readBoolean(), buf.readInt(), buf.readInt(), buf.readCharSequence(buf.readShort(), StandardCharsets.UTF_8).toString());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(containerId);
        buf.m_236803_(bounty.getIssuerProfile());
        buf.m_236803_(bounty.getTargetProfile());
        buf.m_236821_(bounty.getPoacherProfile(), FriendlyByteBuf::m_236803_);
        buf.writeItemStack(bounty.getReward(), false);
        buf.writeBoolean(bounty.isAnonymous());
        buf.writeInt(bounty.getDurationInSeconds());
        buf.writeInt(bounty.index);
        // the reader expects the length in UTF-8 bytes, not in chars
        buf.writeShort(bounty.getDescription().getBytes(StandardCharsets.UTF_8).length);
        buf.writeCharSequence(bounty.getDescription(), StandardCharsets.UTF_8);
    }

    public static void handle(SCreateBountyPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer serverPlayer = context.get().getSender();
            // Only the sender's own bounty is kept, and only for the reward in its open board's slot, which it takes.
            if (serverPlayer != null && serverPlayer.m_20194_() != null && msg.bounty.isIssuer(serverPlayer)
                    && serverPlayer.f_36096_ instanceof BountyBoardMenu menu && menu.f_38840_ == msg.containerId
                    && ItemStack.m_41728_(menu.getInputItem(), msg.bounty.getReward())) {
                // Slot 0 is cleared as the bounty is saved, so the reward leaves the player's
                // menu. The same item then cannot pass the reward check for a second bounty from
                // that slot.
                menu.container.m_6836_(0, ItemStack.f_41583_);
                msg.bounty.saveToBountyMap();
            }
        });

        context.get().setPacketHandled(true);
    }

}
