/*
 * Checks that loading the mod registers its content under the orabyxbounty namespace. That content
 * is the board block, a block item placing that same block, the menu type and 16 messages on the
 * main channel. The item must also appear in a creative tab, the menu must have a screen, and JEI
 * must have a handler for that screen.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.block.BountyBoardBlock;
import com.weldalin.bountyboard.registries.BountyBoardRegistries;
import com.weldalin.bountyboard.screen.BountyBoardScreen;

import java.nio.file.Path;

import mezz.jei.JeiStandIn;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class LoadTest {

    @TempDir
    Path world;

    @Test
    void theModLoadsWithItsContentMessagesScreenAndJeiPlugin() {
        Game game = Game.open(world);

        // The lookups go by id, so renaming an id or the namespace fails here.
        assertInstanceOf(BountyBoardBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("orabyxbounty", "bounty_board")));
        BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("orabyxbounty", "bounty_board")));
        assertSame(BountyBoardRegistries.BOUNTY_BOARD_BLOCK.get(), item.getBlock());
        assertSame(BountyBoardRegistries.BOUNTY_BOARD_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("orabyxbounty", "bounty_board_menu")));
        // The count covers every message class registered on the channel, so adding or removing
        // one changes it.
        assertEquals(16, NetworkRegistry.getChannel(new ResourceLocation("orabyxbounty", "main")).messageCount());
        assertTrue(ModLoader.getTabContents(CreativeModeTabs.f_256791_).stream().anyMatch(stack -> stack.m_41720_() == item));
        assertTrue(MenuScreens.hasScreen(BountyBoardRegistries.BOUNTY_BOARD_MENU.get()));
        assertTrue(JeiStandIn.INSTANCE.hasHandler(BountyBoardScreen.class));
        game.stop();
    }
}
