/*
 * Links the bounty board menu type to BountyBoardScreen during client setup, so that opening that
 * menu on the client shows the screen.
 */
package com.weldalin.bountyboard.client;

import com.weldalin.bountyboard.registries.BountyBoardRegistries;
import com.weldalin.bountyboard.screen.BountyBoardScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Listens on the mod event bus and only on the client distribution, so a dedicated server never
 * touches the screen class.
 */
@Mod.EventBusSubscriber(modid = "orabyxbounty", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MenuRegister
{
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event)
    {
        // enqueueWork runs the registration on the main thread instead of the parallel setup
        // thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(BountyBoardRegistries.BOUNTY_BOARD_MENU.get(), (menu, inventory, title) -> new BountyBoardScreen(menu, inventory, title)));
    }

}
