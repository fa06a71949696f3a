package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class BoardHandlingTest {

    @TempDir
    Path world;

    @Test
    void shiftClicksMoveTheRewardAndClosingGivesItBack() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        game.give("Alice", new ItemStack(Items.DIAMOND, 5));
        var menu = Worlds.openBoard(game, "Alice");

        game.shiftClick(0);
        assertEquals(5, menu.getInputItem().m_41613_());
        assertEquals(0, alice.getInventory().countItem(Items.DIAMOND));
        game.shiftClick(36);
        assertEquals(0, menu.getInputItem().m_41613_());
        assertEquals(5, alice.getInventory().countItem(Items.DIAMOND));

        game.shiftClick(0);
        game.key(256);
        assertNull(game.screen());
        assertEquals(5, alice.getInventory().countItem(Items.DIAMOND));
        game.stop();
    }
}
