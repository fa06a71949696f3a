package com.weldalin.bountyboard.network;

import com.weldalin.bountyboard.screen.BountyBoardScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server to client to carry the config limits that the bounty board screen checks
 * against.
 */
public class CSendConfigPacket {

    private final int maxDurationInSeconds;
    private final int minDurationInSeconds;
    private final boolean issuerCanBeAnonymous;
    private final boolean bountyCanBeIndefinite;
    private final boolean pauseTimerIfTargetOffline;

    public CSendConfigPacket(int maxDurationInSeconds, int minDurationInSeconds, boolean issuerCanBeAnonymous,
                             boolean bountyCanBeIndefinite, boolean pauseTimerIfTargetOffline) {
        this.maxDurationInSeconds = maxDurationInSeconds;
        this.minDurationInSeconds = minDurationInSeconds;
        this.issuerCanBeAnonymous = issuerCanBeAnonymous;
        this.bountyCanBeIndefinite = bountyCanBeIndefinite;
        this.pauseTimerIfTargetOffline = pauseTimerIfTargetOffline;
    }

    /**
     * Currently used on the receiving end, to read out the info from the FriendlyByteBuf
     */
    public CSendConfigPacket(FriendlyByteBuf buf) {
        // Reads fields in the same order that encode writes them; changing one side without the
        // other shifts every later field.
        this(buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
    }

    /**
     * Currently used on the sending end, to write out the info to the FriendlyByteBuf
     * NOTE: currently has to match the order in the decoder.
     */
    public void encode(FriendlyByteBuf buf) {
        // Write order is two ints then three booleans and must match the buffer constructor.
        buf.writeInt(maxDurationInSeconds);
        buf.writeInt(minDurationInSeconds);
        buf.writeBoolean(issuerCanBeAnonymous);
        buf.writeBoolean(bountyCanBeIndefinite);
        buf.writeBoolean(pauseTimerIfTargetOffline);
    }

    /**
     * Called on the client end after {@link #encode(FriendlyByteBuf)} is called on the server.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {

        /*
         Enqueues work to be run on the main Minecraft thread from either the networking thread (if this
         message is for the client), or the main server thread (if this message is for the server)
         */
        ctx.get().enqueueWork(() -> BountyBoardScreen.setClientConfigSettings(
                maxDurationInSeconds, minDurationInSeconds, issuerCanBeAnonymous,
                bountyCanBeIndefinite, pauseTimerIfTargetOffline));

        // Marked handled right away, while the queued work runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }
}
