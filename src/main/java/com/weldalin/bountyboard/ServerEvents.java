/*
 * Server-side game event handlers for the bounty system. Login and logout broadcast the player's
 * profile to every client so client profile lists track who is online. When one player kills
 * another, each matching bounty records the killer as poacher and the change is broadcast. Each
 * server tick runs BountyManager.onTick once, at the end phase, which advances bounty timers held
 * there. Commands are registered when the dispatcher is built.
 */
package com.weldalin.bountyboard;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.commands.BountyCommands;
import com.weldalin.bountyboard.config.BountyConfig;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.client.CSetPoacherPacket;
import com.weldalin.bountyboard.network.profilelist.CAddToProfileListPacket;
import com.weldalin.bountyboard.network.profilelist.CRemoveFromProfileListPacket;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.command.ConfigCommand;

public class ServerEvents
{
    /**
     * With no bus given, these static handlers go on the Forge event bus.
     */
    @Mod.EventBusSubscriber(modid = OraBountyMain.MODID)
    public static class ForgeEvents
    {
        @SubscribeEvent
        public static void onCommandsRegister(RegisterCommandsEvent event)
        {
            BountyCommands.register(event.getDispatcher());
            ConfigCommand.register(event.getDispatcher());
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event)
        {
            GameProfile profile = event.getEntity().m_36316_();
            PacketHandler.sendToAllPlayers(new CAddToProfileListPacket(profile));
        }

        @SubscribeEvent
        public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event)
        {
            GameProfile profile = event.getEntity().m_36316_();
            PacketHandler.sendToAllPlayers(new CRemoveFromProfileListPacket(profile));
        }

        @SubscribeEvent
        public static void livingDeathEvent(LivingDeathEvent event)
        {
            // The server, killer and victim are read up front; the handler returns if any is
            // missing or either entity is not a player.
            MinecraftServer server = event.getEntity().m_20194_();
            Entity killerEntity = event.getSource().m_7639_();
            LivingEntity entity = event.getEntity();

            if (server == null) return;

            // checks if killer entity is a player
            if ((killerEntity == null) || (killerEntity.m_6095_() != EntityType.f_20532_))
            {
                return;
            }

            // checks if killed entity is a player
            if ((entity == null) || entity.m_6095_() != EntityType.f_20532_)
            {
                return;
            }

            Map<UUID, Bounty> bountyMap = BountyManager.get().getBountyMap();
            bountyMap.forEach((uuid, bounty) -> {
                // A bounty is poached when the victim is its target, the killer is not the target,
                // and the killer is either not the issuer or the issuer is allowed by
                // ISSUER_CAN_POACH. Example: A places a bounty on B; if C kills B, C becomes
                // poacher, and if A kills B, A becomes poacher only with that config on.
                if (bounty.isTarget(entity) && !bounty.isTarget(killerEntity) && (!bounty.isIssuer(killerEntity) || bounty.isIssuer(killerEntity) && BountyConfig.ISSUER_CAN_POACH.get())) // if the victim is the target of the bounty
                {
                    // The cast relies on the player-type check above; an existing poacher is
                    // overwritten by the latest qualifying killer.
                    bounty.setPoacher(((ServerPlayer)killerEntity).m_36316_());

                    // The bounty is identified to clients by issuer ID, the same key remove() uses
                    // for the bounty map.
                    PacketHandler.sendToAllPlayers(new CSetPoacherPacket(bounty.getIssuerId(), bounty.getPoacherProfile()));
                }
            });
        }

        @SubscribeEvent
        public static void onWorldTick(TickEvent.ServerTickEvent event)
        {
            MinecraftServer server = event.getServer();
            // Returns for a client-side level and for the START phase, so onTick runs once per
            // server tick.
            if (server.m_129783_().f_46443_ || event.phase == TickEvent.Phase.START) return;
            BountyManager manager = BountyManager.get();
            manager.onTick();
        }
    }
}
