/*
 * Posts bounties through the board's controls and checks the result on server and client. The
 * checks cover the stored bounty's fields, the chat announcements, the rendered row, the name tag
 * and the reward leaving the inventory. Further tests cover anonymous indefinite bounties, the
 * checks on duration input and the order of the list. prepare builds the state each test starts
 * from and keeps the game and both players in fields.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class PostBountyTest {

    @TempDir
    Path world;

    private Game game;
    private ServerPlayer alice;
    private ServerPlayer bob;

    // Alice opens a board with Bob online, picks Bob and puts 3 diamonds in the reward slot.
    private BountyBoardMenu prepare() {
        game = Game.open(world);
        alice = game.join("Alice");
        bob = game.join("Bob");
        game.give("Alice", new ItemStack(Items.DIAMOND, 3));
        BountyBoardMenu menu = Worlds.openBoard(game, "Alice");
        game.tick(20);
        Worlds.click(game, Worlds.FIRST_ROW);
        game.shiftClick(0);
        return menu;
    }

    @Test
    void aBountyPostedFromTheBoardIsKeptAnnouncedListedAndMarked() {
        prepare();
        // 0, 10 and 00 make 600 seconds, stored as 600 and rendered as 00:10:00.
        Worlds.typeDuration(game, "0", "10", "00");
        Worlds.typeDescription(game, "Took my sheep");
        Worlds.click(game, Worlds.START);

        Bounty bounty = BountyManager.get().getBounty(alice.m_20148_());
        assertEquals(bob.m_20148_(), bounty.getTargetId());
        assertEquals(Items.DIAMOND, bounty.getReward().m_41720_());
        assertEquals(3, bounty.getReward().m_41613_());
        assertEquals(600, bounty.getDurationInSeconds());
        assertEquals("Took my sheep", bounty.getDescription());
        for (String name : List.of("Alice", "Bob")) {
            String announcement = game.chat(name).get(game.chat(name).size() - 1);
            assertTrue(announcement.contains("Alice") && announcement.contains("Bob"), announcement);
        }
        List<String> frame = game.render(0, 0);
        // The row shows the target, the time left and the 3-diamond reward.
        assertTrue(frame.containsAll(List.of("Bob", "00:10:00", "[item minecraft:diamond x3]")), frame.toString());
        assertEquals("Bob \u2316x1", game.nameTag("Bob"));
        assertEquals(0, alice.getInventory().countItem(Items.DIAMOND));
        game.stop();
    }

    @Test
    void anAnonymousIndefiniteBountyNamesNoIssuerAndShowsInf() {
        prepare();
        Worlds.click(game, Worlds.ANONYMOUS);
        Worlds.click(game, Worlds.INDEFINITE);
        Worlds.click(game, Worlds.START);

        // An indefinite bounty is stored with -1 seconds and rendered as inf.
        assertEquals(-1, BountyManager.get().getBounty(alice.m_20148_()).getDurationInSeconds());
        String announcement = game.chat("Bob").get(game.chat("Bob").size() - 1);
        // The anonymous announcement names the target but not the issuer.
        assertTrue(announcement.contains("Bob") && !announcement.contains("Alice"), announcement);
        assertTrue(game.render(0, 0).contains("inf"));
        game.stop();
    }

    @Test
    void theBoardRefusesMissingOrShortDurationsAndCutsLongOnes() {
        BountyBoardMenu menu = prepare();
        // Start with no duration shows an error and posts nothing.
        Worlds.click(game, Worlds.START);
        assertTrue(game.render(0, 0).contains("Enter a duration."));

        // Five seconds is below the 600-second minimum; the message wraps across two lines.
        Worlds.typeDuration(game, "0", "0", "5");
        Worlds.click(game, Worlds.START);
        assertEquals(List.of("The duration must be at l-", "east 00:10:00."), game.render(0, 0).subList(0, 2));
        assertTrue(BountyManager.get().getBountyMap().isEmpty());

        // Typing 30 there leaves 24, 0 and 0 in the fields, matching the 86400-second maximum.
        game.click(100, 65);
        game.type("30");
        List<String> frame = game.render(0, 0);
        assertEquals(List.of("24", ":", "0", ":", "0"), frame.subList(frame.indexOf("24"), frame.indexOf("24") + 5));

        // Start posts nothing and shows neither error, first with the reward moved back out and
        // then with no row selected.
        game.shiftClick(36);
        Worlds.click(game, Worlds.START);
        menu.clearSelectedButtonIndex();
        game.shiftClick(0);
        Worlds.click(game, Worlds.START);
        assertTrue(BountyManager.get().getBountyMap().isEmpty());
        assertFalse(game.render(0, 0).stream().anyMatch(line -> line.startsWith("Enter") || line.startsWith("The duration")));

        // With a row selected and the reward back, start posts the bounty, and the same button
        // then offers to end it.
        menu.setSelectedButtonIndex(0);
        Worlds.click(game, Worlds.START);
        assertTrue(Worlds.hover(game, Worlds.START).contains("tooltip: End your bounty"));
        game.stop();
    }

    @Test
    void theBoardListsBountiesInTheOrderTheyWerePosted() {
        BountyBoardMenu menu = prepare();
        // Alice's one-hour bounty is posted before Bob's bounty on her, so Alice comes first.
        Worlds.typeDuration(game, "1", "0", "0");
        Worlds.click(game, Worlds.START);
        Worlds.post(bob, alice, 1, 600);

        assertEquals(List.of("Alice", "Bob"), menu.getOrderedBountyList().stream().map(Bounty::getIssuerName).toList());
        game.stop();
    }
}
