/*
 * Follows a 30-second bounty through ticks, at 20 ticks per second. Its time stands still while
 * the target is offline, and at zero the issuer becomes the poacher on both server and client.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class CountdownTest {

    @TempDir
    Path world;

    @Test
    void aBountyCountsDownPausesWhileItsTargetIsOfflineAndFallsToItsIssuer() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        Bounty bounty = Worlds.post(alice, bob, 3, 30);
        // A second bounty on Bob keeps his name-tag mark at x1 after Alice's has run out.
        Worlds.post(game.join("Carol"), bob, 1, 600);

        game.tick(20);
        assertEquals(29, bounty.durationInSeconds);
        game.leave("Bob");
        // 100 ticks while Bob is offline still leave 29 seconds, since the timer is paused.
        game.tick(100);
        assertEquals(29, bounty.durationInSeconds);
        game.join("Bob");
        game.tick(28 * 20);
        assertEquals(1, bounty.durationInSeconds);
        assertNull(bounty.getPoacherProfile());

        game.tick(20);
        assertEquals(0, bounty.durationInSeconds);
        assertEquals(alice.m_20148_(), bounty.getPoacherId());
        assertEquals(alice.m_20148_(), BountyBoardMenu.getBounty(alice.m_20148_()).getPoacherId());
        assertEquals("Bob \u2316x1", game.nameTag("Bob"));
        game.stop();
    }
}
