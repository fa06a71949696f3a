/*
 * Checks that an issuer pressing start on their own running bounty sends it into a 300-second
 * closing period, announced to the target. When that period runs out, the issuer becomes the
 * poacher and a claim drops only the diamond reward.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class EndTest {

    @TempDir
    Path world;

    @Test
    void anEndedBountyClosesThenFallsBackToItsIssuerWhoTakesTheRewardBack() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        Bounty bounty = Worlds.post(alice, bob, 3, 3600);
        Worlds.openBoard(game, "Alice");
        game.tick(20);

        // With Alice's bounty already running, start ends it instead, cutting its 3600 seconds to
        // the closing period of 300.
        Worlds.click(game, Worlds.START);
        assertTrue(bounty.isClosing());
        assertEquals(300, bounty.durationInSeconds);
        assertTrue(BountyBoardMenu.getBounty(alice.m_20148_()).isClosing());
        String announcement = game.chat("Bob").get(game.chat("Bob").size() - 1);
        assertTrue(announcement.contains("Alice") && announcement.contains("Bob"), announcement);

        // 300 seconds at 20 ticks each.
        game.tick(300 * 20);
        assertEquals(alice.m_20148_(), bounty.getPoacherId());
        Worlds.click(game, Worlds.FIRST_ROW);
        assertEquals(List.of(Items.DIAMOND), game.drops().stream().map(drop -> drop.getItem().m_41720_()).toList());
        game.stop();
    }
}
