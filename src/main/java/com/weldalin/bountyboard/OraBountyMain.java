/*
 * Mod entry point, built once by the loader. The constructor registers the mod's registries on the
 * mod event bus, sets up networking, subscribes this instance to the Forge bus, adds a
 * creative-tab listener and registers a server-type config file. The running server is cached when
 * it starts, and the static helpers here read it so other classes can reach the player list. Until
 * that event fires the cached server is null, and sendServerMessage does nothing.
 */
package com.weldalin.bountyboard;

import com.weldalin.bountyboard.config.BountyConfig;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.registries.BountyBoardRegistries;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(OraBountyMain.MODID)
public class OraBountyMain {

    public static final String MODID = "orabyxbounty";

    /**
     * Set by onServerStarting and null before it; getServer hands this value out unchecked.
     */
    private static MinecraftServer server;

    public OraBountyMain() {

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        BountyBoardRegistries.register(modEventBus);

        PacketHandler.register();

        // Needed for the non-static onServerStarting to receive ServerStartingEvent; without it
        // the server is never cached.
        MinecraftForge.EVENT_BUS.register(this);

        // Register the addCreative method to add items to the creative tab from the BuildCreativeModeTabContentsEvent
        modEventBus.addListener(this::addCreative);

        // Registered as a SERVER config, so its values (read by Bounty and ServerEvents) come from
        // the world's server config file with this name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, BountyConfig.SPEC, "weldalin-bounty-board.toml");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // The bounty board item is added to this one creative tab only.
        if (event.getTabKey() == CreativeModeTabs.f_256791_)
        {
            event.m_246326_(BountyBoardRegistries.BOUNTY_BOARD_ITEM.get());
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        server = event.getServer();
    }

    public static boolean isModLoaded(String modId)
    {
        return ModList.get().isLoaded(modId);
    }

    /**
     * Sends the component to each player currently in the server's player list; before the server
     * has started, the null check makes this a no-op.
     */
    public static void sendServerMessage(Component playerMessage)
    {
        if (server != null)
        {
            server.m_6846_().m_11314_().forEach((player) ->
            {
                player.m_213846_(playerMessage);
            });
        }
    }

    public static MinecraftServer getServer()
    {
        return server;
    }
}
