/*
 * Checks what a kill does to a bounty. The killer of the target becomes its poacher on server and
 * client, and the target's name tag loses its mark. None of this happens when the killer is the
 * issuer and the config bars issuers from poaching.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class KillTest {

    @TempDir
    Path world;

    @Test
    void killingTheTargetMakesTheKillerThePoacherAndTakesTheMarkOff() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        ServerPlayer carol = game.join("Carol");
        Bounty bounty = Worlds.post(alice, bob, 3, 600);
        // The name tag shows the target's name, the marker and x1 for the single bounty on him.
        assertEquals("Bob \u2316x1", game.nameTag("Bob"));

        game.kill("Bob", "Carol");

        assertEquals(carol.m_20148_(), bounty.getPoacherId());
        assertEquals(carol.m_20148_(), BountyBoardMenu.getBounty(alice.m_20148_()).getPoacherId());
        assertEquals("Bob", game.nameTag("Bob"));
        game.stop();
    }

    @Test
    void anIssuerWhoMayNotPoachGetsNothingForTheKill() throws Exception {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        // The config is reloaded before the bounty is posted, so the rule is in force for the
        // kill. The bounty keeps no poacher and the mark stays.
        Worlds.setConfig(world, "issuerCanPoach", false);
        game.reloadConfig();
        Bounty bounty = Worlds.post(alice, bob, 3, 600);

        game.kill("Bob", "Alice");

        assertFalse(bounty.hasPoacher());
        assertEquals("Bob \u2316x1", game.nameTag("Bob"));
        game.stop();
    }
}
