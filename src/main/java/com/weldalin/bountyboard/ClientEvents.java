/*
 * Keeps client-side bounty display data in step with the server and decorates player name tags. On
 * login it empties the menu's cached profile list and bounty map and the local targetMap, then
 * asks the server for fresh copies of the profile list, bounty map and config. During name-tag
 * rendering it looks up the rendered player's UUID in targetMap and, for a positive count, appends
 * a coloured marker and the count.
 */
package com.weldalin.bountyboard;

import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.SRequestConfigPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountyMapPacket;
import com.weldalin.bountyboard.network.profilelist.SRequestProfileList;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents
{
    /**
     * Maps a player UUID to the bounty count shown beside that player's name tag; only positive
     * values change the tag.
     */
    public static Map<UUID, Integer> targetMap = new HashMap<>();

    @Mod.EventBusSubscriber(modid = OraBountyMain.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event)
        {
            BountyBoardMenu.emptyProfileList();
            BountyBoardMenu.emptyBountyMap();

            ClientEvents.targetMap.clear();

            PacketHandler.sendToServer(new SRequestProfileList());
            PacketHandler.sendToServer(new SRequestBountyMapPacket());
            PacketHandler.sendToServer(new SRequestConfigPacket());
        }

        @SubscribeEvent
        public static void onRenderNameTag(RenderNameTagEvent event)
        {
            // Only player entities are decorated; every other entity type keeps its name tag
            // unchanged.
            if(event.getEntity().m_6095_().equals(EntityType.f_20532_))
            {
                UUID entityId = event.getEntity().m_20148_();
                if(ClientEvents.targetMap.containsKey(entityId))
                {
                    int bountyCount = ClientEvents.targetMap.get(entityId);

                    // A stored count of zero or less leaves the name tag as it is.
                    if (bountyCount > 0)
                    {
                        // For a player named Alex with a count of 3, the tag becomes "Alex ⌖x3",
                        // with the marker in colour 0x911919 and the count in the default style.
                        Component playerName = event.getContent().m_6881_().m_7220_(Component.m_237113_(" \u2316").m_130938_(style -> style.m_178520_(0x911919))).m_7220_(Component.m_237113_("x" + ClientEvents.targetMap.get(entityId)));
                        event.setContent(playerName);
                    }
                }
            }
        }
    }
}
