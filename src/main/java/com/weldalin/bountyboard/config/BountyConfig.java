/*
 * Declares the mod's server-side settings as one ForgeConfigSpec, built once in a static block
 * under the section "Bounty Configs". Each setting is exposed as a static value field. On any
 * ModConfigEvent while a server is running, five of those values are pushed to every online player
 * in a CSendConfigPacket. The other six settings stay on the server: the head drop, poaching,
 * closing period and the three announcement flags.
 */
package com.weldalin.bountyboard.config;

import com.weldalin.bountyboard.OraBountyMain;
import com.weldalin.bountyboard.network.CSendConfigPacket;
import com.weldalin.bountyboard.network.PacketHandler;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Subscribing on the MOD bus is what lets the static onLoad receive ModConfigEvent, which Forge
 * fires on the mod event bus.
 */
@Mod.EventBusSubscriber(modid = "orabyxbounty", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BountyConfig {

    /**
     * Every value must be defined on this builder between push and pop, before build runs. Any
     * definition made after build is not part of SPEC.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue DROP_PLAYER_HEAD_ON_COMPLETION;
    public static final ForgeConfigSpec.BooleanValue ISSUER_CAN_BE_ANONYMOUS;
    public static final ForgeConfigSpec.BooleanValue ISSUER_CAN_POACH;
    public static final ForgeConfigSpec.BooleanValue PAUSE_TIMER_IF_TARGET_OFFLINE;
    public static final ForgeConfigSpec.BooleanValue BOUNTY_CAN_BE_INDEFINITE;
    public static final ForgeConfigSpec.IntValue BOUNTY_MAX_DURATION_IN_SECONDS;
    public static final ForgeConfigSpec.IntValue BOUNTY_MIN_DURATION_IN_SECONDS;
    public static final ForgeConfigSpec.IntValue BOUNTY_CLOSING_PERIOD_LENGTH;
    public static final ForgeConfigSpec.BooleanValue ANNOUNCE_BOUNTY_ADDED;
    public static final ForgeConfigSpec.BooleanValue ANNOUNCE_BOUNTY_REMOVED;
    public static final ForgeConfigSpec.BooleanValue ANNOUNCE_BOUNTY_CLOSING;

    static {
        // This opens the "Bounty Configs" section, so every key below nests under it. The pop
        // further down must balance this push before build runs.
        BUILDER.push("Bounty Configs");
            DROP_PLAYER_HEAD_ON_COMPLETION = BUILDER
                    .comment("When set to true, the bounty will give the target player's head alongside the reward. (default: true)")
                    .define("dropPlayerHeadOnCompletion", true);
            ISSUER_CAN_BE_ANONYMOUS = BUILDER.comment("If the issuer of a bounty can choose to hide there identity. (default: true)")
                    .define("issuerCanBeAnonymous", true);
            ISSUER_CAN_POACH = BUILDER.comment("If the issuer of a bounty can kill the target and claim their own reward. (default: true)")
                    .define("issuerCanPoach", true);
            PAUSE_TIMER_IF_TARGET_OFFLINE = BUILDER
                    .comment("When set to true, the bounty timer will pause if the target goes offline. (default: true)")
                    .define("pauseTimerIfTargetOffline", true);
            BOUNTY_CAN_BE_INDEFINITE = BUILDER.comment("If a bounty is allowed to last indefinitely. (default: true)")
                    .define("bountyCanBeIndefinite", true);
            // Both duration limits accept only 0 to 216939. Forge rejects a stored value outside
            // that range when it validates the file.
            BOUNTY_MAX_DURATION_IN_SECONDS = BUILDER.comment("The maximum length of a bounty in seconds. (default: 86400 - 24 hours)")
                    .defineInRange("bountyMaxDurationInSeconds", 86400, 0, 216939);
            BOUNTY_MIN_DURATION_IN_SECONDS = BUILDER.comment("The minimum length of a bounty in seconds. (default: 600 - 10 minutes)")
                    .defineInRange("bountyMinDurationInSeconds", 600, 0, 216939);
            BOUNTY_CLOSING_PERIOD_LENGTH = BUILDER.comment("The delay before a bounty is fully removed. (default: 300 - 5 minutes)")
                    .defineInRange("bountyClosingPeriod", 300, 0, Integer.MAX_VALUE - 1);
            ANNOUNCE_BOUNTY_ADDED = BUILDER.comment("When a bounty is created, it will be announced in the chat. (default: true)")
                    .define("announceBountyAdded", true);
            ANNOUNCE_BOUNTY_REMOVED = BUILDER.comment("When a bounty is removed, it will be announced in the chat. (default: true)")
                    .define("announceBountyRemoved", true);
            ANNOUNCE_BOUNTY_CLOSING = BUILDER.comment("When a bounty is entered it's closing period, it will be announced in the chat. (default: true)")
                    .define("announceBountyClosing", true);
        BUILDER.pop();

        // Build runs last, after pop, so SPEC contains all eleven values defined above.
        SPEC = BUILDER.build();
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        MinecraftServer server = OraBountyMain.getServer();
        // When OraBountyMain.getServer() returns null, nothing is sent and the event is otherwise
        // ignored.
        if (server == null) return;

        // Each player gets a separate packet. The lambda calls get() again for every player, so
        // each packet carries the values as they stand at that point. The arguments go in the
        // order the CSendConfigPacket constructor expects: max, min, anonymous, indefinite, pause.
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        players.forEach(player ->
                PacketHandler.sendToPlayer(new CSendConfigPacket(BOUNTY_MAX_DURATION_IN_SECONDS.get(), BOUNTY_MIN_DURATION_IN_SECONDS.get(),
                        ISSUER_CAN_BE_ANONYMOUS.get(), BOUNTY_CAN_BE_INDEFINITE.get(), PAUSE_TIMER_IF_TARGET_OFFLINE.get()), player));
    }
}
