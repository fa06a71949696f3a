/*
 * Drives a bounty board screen as a player would. The first test checks that shift-clicks move a
 * stack between Alice's inventory and the input item, and that closing the screen hands back a
 * stack left there. The second checks that the target list scrolls by wheel and by dragging, and
 * that switching to the player list and back leaves the bounty view as it was. It also checks that
 * the anonymous and indefinite switches stay on after the server config forbids them, and that
 * their tooltips are then gone.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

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

        // Shift-clicking slot 0 takes all five diamonds out of Alice's inventory into the input
        // item; shift-clicking slot 36 brings them back.
        game.shiftClick(0);
        assertEquals(5, menu.getInputItem().m_41613_());
        assertEquals(0, alice.getInventory().countItem(Items.DIAMOND));
        game.shiftClick(36);
        assertEquals(0, menu.getInputItem().m_41613_());
        assertEquals(5, alice.getInventory().countItem(Items.DIAMOND));

        // The stack is put back before the key press closes the screen, so the final count of 5
        // shows that closing returns it.
        game.shiftClick(0);
        game.key(256);
        assertNull(game.screen());
        assertEquals(5, alice.getInventory().countItem(Items.DIAMOND));
        game.stop();
    }

    @Test
    void theListScrollsPastThreeRowsAndTheTogglesSwitch() throws Exception {
        Game game = Game.open(world);
        game.join("Alice");
        for (String name : List.of("Bob", "Carol", "Dave", "Eve")) {
            game.join(name);
        }
        var menu = Worlds.openBoard(game, "Alice");
        // Alice sees four other players but only three rows fit, so the fourth, Eve, stays hidden
        // until the list scrolls.
        assertFalse(game.render(0, 0).contains("Eve"));

        game.scroll(200, 50, -1);
        assertTrue(game.render(0, 0).containsAll(List.of("Carol", "Dave", "Eve")));
        // Scrolling back up and then a click-and-drag must reach the same bottom position, with
        // Eve shown and Bob gone.
        game.scroll(200, 50, 1);
        game.click(325, 40);
        game.drag(325, 94);
        List<String> frame = game.render(0, 0);
        assertTrue(frame.contains("Eve") && !frame.contains("Bob"), frame.toString());

        game.give("Alice", new ItemStack(Items.DIAMOND, 3));
        game.tick(20);
        Worlds.click(game, Worlds.FIRST_ROW);
        game.shiftClick(0);
        Worlds.typeDuration(game, "0", "10", "00");
        Worlds.click(game, Worlds.START);
        // The list is still scrolled, so Carol is in the first row; the ten-minute bounty on her
        // shows as 00:10:00.
        assertTrue(game.render(0, 0).containsAll(List.of("Carol", "00:10:00")));
        // Toggling to the player list, scrolling it and toggling back must leave the bounty view
        // unchanged, with displayProfileList false.
        Worlds.click(game, Worlds.TOGGLE);
        game.scroll(200, 50, -1);
        Worlds.click(game, Worlds.TOGGLE);
        assertFalse(menu.displayProfileList);
        assertTrue(game.render(0, 0).containsAll(List.of("Carol", "00:10:00")));
        Worlds.click(game, Worlds.ANONYMOUS);
        Worlds.click(game, Worlds.INDEFINITE);
        assertTrue(menu.isAnonymous && menu.isIndefinite);

        // Once the reload forbids both options, clicks leave the flags as they were, and hovering
        // shows no tooltip line for either button.
        Worlds.setConfig(world, "issuerCanBeAnonymous", false);
        Worlds.setConfig(world, "bountyCanBeIndefinite", false);
        game.reloadConfig();
        Worlds.click(game, Worlds.ANONYMOUS);
        Worlds.click(game, Worlds.INDEFINITE);
        assertTrue(menu.isAnonymous && menu.isIndefinite);
        assertFalse(Worlds.hover(game, Worlds.ANONYMOUS).stream().anyMatch(line -> line.startsWith("tooltip")));
        assertFalse(Worlds.hover(game, Worlds.INDEFINITE).stream().anyMatch(line -> line.startsWith("tooltip")));
        game.stop();
    }
}
