/*
 * Owns the mod's single Forge SimpleChannel and registers each message type on it under a numeric
 * discriminator. It also offers helpers to send from client to server, to one player, or to every
 * player. register() must run on both sides before anything is sent, since a class that has not
 * been registered cannot be encoded or decoded. The two map-sync helpers send a reset first and
 * then one add packet per bounty. This way the client's map is cleared before the bounties arrive
 * over the same connection.
 */
package com.weldalin.bountyboard.network;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.network.bounty.SRequestConfigPacket;
import com.weldalin.bountyboard.network.bounty.client.CAddToBountyMapPacket;
import com.weldalin.bountyboard.network.bounty.client.CRemoveFromBountyMapPacket;
import com.weldalin.bountyboard.network.bounty.client.CResetBountyMapPacket;
import com.weldalin.bountyboard.network.bounty.client.CSetPoacherPacket;
import com.weldalin.bountyboard.network.bounty.client.CUpdateBountyMapDurationPacket;
import com.weldalin.bountyboard.network.bounty.server.SClaimBountyPacket;
import com.weldalin.bountyboard.network.bounty.server.SCloseBountyPoacherPacket;
import com.weldalin.bountyboard.network.bounty.server.SCreateBountyPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountiesDurationPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountyMapPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountyPacket;
import com.weldalin.bountyboard.network.profilelist.CAddToProfileListPacket;
import com.weldalin.bountyboard.network.profilelist.CRemoveFromProfileListPacket;
import com.weldalin.bountyboard.network.profilelist.SRequestProfileList;

import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The class handling all of the packets and their registering in the mod.
 */
public class PacketHandler {
    /**
     * Both sides compare this string with equals, so a peer whose value differs is not accepted.
     * Changing "1" makes the previous builds incompatible.
     */
    public static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("orabyxbounty", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Discriminators are handed out in registration order starting at 0. Both sides must
        // register the same classes in the same order, and inserting or moving a line renumbers
        // everything after it. The sixteen messages get ids 0 to 15.
        int ID = 0;

        // Each registration pairs an encode method, a constructor that reads from the buffer, and
        // a handler. The constructor must read fields in exactly the order encode writes them.
        INSTANCE.registerMessage(ID++, CAddToBountyMapPacket.class, CAddToBountyMapPacket::encode, CAddToBountyMapPacket::new, CAddToBountyMapPacket::handle);
        INSTANCE.registerMessage(ID++, CRemoveFromBountyMapPacket.class, CRemoveFromBountyMapPacket::encode, CRemoveFromBountyMapPacket::new, CRemoveFromBountyMapPacket::handle);
        INSTANCE.registerMessage(ID++, CResetBountyMapPacket.class, CResetBountyMapPacket::encode, CResetBountyMapPacket::new, CResetBountyMapPacket::handle);
        INSTANCE.registerMessage(ID++, SCreateBountyPacket.class, SCreateBountyPacket::encode, SCreateBountyPacket::new, SCreateBountyPacket::handle);
        INSTANCE.registerMessage(ID++, SClaimBountyPacket.class, SClaimBountyPacket::encode, SClaimBountyPacket::new, SClaimBountyPacket::handle);
        INSTANCE.registerMessage(ID++, SCloseBountyPoacherPacket.class, SCloseBountyPoacherPacket::encode, SCloseBountyPoacherPacket::new, SCloseBountyPoacherPacket::handle);
        INSTANCE.registerMessage(ID++, CUpdateBountyMapDurationPacket.class, CUpdateBountyMapDurationPacket::encode, CUpdateBountyMapDurationPacket::new, CUpdateBountyMapDurationPacket::handle);
        INSTANCE.registerMessage(ID++, SRequestBountyMapPacket.class, SRequestBountyMapPacket::encode, SRequestBountyMapPacket::new, SRequestBountyMapPacket::handle);
        INSTANCE.registerMessage(ID++, SRequestBountyPacket.class, SRequestBountyPacket::encode, SRequestBountyPacket::new, SRequestBountyPacket::handle);
        INSTANCE.registerMessage(ID++, SRequestBountiesDurationPacket.class, SRequestBountiesDurationPacket::encode, SRequestBountiesDurationPacket::new, SRequestBountiesDurationPacket::handle);
        INSTANCE.registerMessage(ID++, CSetPoacherPacket.class, CSetPoacherPacket::encode, CSetPoacherPacket::new, CSetPoacherPacket::handle);

        // The profile-list messages get ids 11 to 13.
        INSTANCE.registerMessage(ID++, CAddToProfileListPacket.class, CAddToProfileListPacket::encode, CAddToProfileListPacket::new, CAddToProfileListPacket::handle);
        INSTANCE.registerMessage(ID++, CRemoveFromProfileListPacket.class, CRemoveFromProfileListPacket::encode, CRemoveFromProfileListPacket::new, CRemoveFromProfileListPacket::handle);
        INSTANCE.registerMessage(ID++, SRequestProfileList.class, SRequestProfileList::encode, SRequestProfileList::new, SRequestProfileList::handle);

        // CSendConfigPacket is id 14 and SRequestConfigPacket is id 15.
        INSTANCE.registerMessage(ID++, CSendConfigPacket.class, CSendConfigPacket::encode, CSendConfigPacket::new, CSendConfigPacket::handle);
        INSTANCE.registerMessage(ID++, SRequestConfigPacket.class, SRequestConfigPacket::encode, SRequestConfigPacket::new, SRequestConfigPacket::handle);
    }

    /**
     * Sends a packet from the client to the server.
     * @param message The message that's sent to the server
     */
    public static void sendToServer(Object message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Sends a packet from the server to a specific player.
     * @param message The message that's sent to the client
     * @param player The player that the packet is being sent to
     */
    public static void sendToPlayer(Object message, ServerPlayer player) {
        // The packet goes out on player.f_8906_.f_9742_ in the PLAY_TO_CLIENT direction, so only
        // that player's client receives it.
        INSTANCE.sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    public static void sendToAllPlayers(Object message) {
        // PacketDistributor.ALL delivers to every connected player.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    /**
     * This is the broadcast form of updateClientBountyMap. Unlike that method, it sends every
     * bounty, including those whose getIssuerProfile() is null.
     */
    public static void updateAllLocalBountyMaps(Map<UUID, Bounty> bountyMap) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), new CResetBountyMapPacket());

        // One add packet is sent per entry, and the map key is ignored. A map holding 3 bounties
        // produces 4 packets in total, counting the reset.
        bountyMap.forEach((uuid, bounty) -> INSTANCE.send(PacketDistributor.ALL.noArg(),
                new CAddToBountyMapPacket(bounty)));
    }

    public static void updateClientBountyMap(Map<UUID, Bounty> bountyMap, ServerPlayer player) {
        // The reset goes through sendToPlayer, while the adds below call INSTANCE.sendTo directly
        // with the same connection and direction.
        PacketHandler.sendToPlayer(new CResetBountyMapPacket(), player);

        bountyMap.forEach((uuid, bounty) -> {
            // Bounties with a null issuer profile are skipped, so this player's map can hold fewer
            // entries than the server's. For example, with 3 bounties where one has a null issuer,
            // the player receives the reset plus 2 adds.
            if (bounty.getIssuerProfile() != null) {
                INSTANCE.sendTo(new CAddToBountyMapPacket(bounty),
                        player.f_8906_.f_9742_,
                        NetworkDirection.PLAY_TO_CLIENT);
            }
        });
    }
}
