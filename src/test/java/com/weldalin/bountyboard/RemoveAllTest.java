/*
 * Checks that Bounty.removeAllBounties empties the server's bounties and the client's bounty map
 * and target counts. It also checks that the target's name tag loses its mark.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class RemoveAllTest {

    @TempDir
    Path world;

    @Test
    void removingAllBountiesEmptiesTheServerAndEveryClient() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        Worlds.post(alice, bob, 3, 600);
        Worlds.post(bob, alice, 1, 600);
        // Before the removal the client's getBountyMap(0) holds both posted bounties.
        assertEquals(2, BountyBoardMenu.getBountyMap(0).size());

        Bounty.removeAllBounties();

        assertTrue(BountyManager.get().getBountyMap().isEmpty());
        assertTrue(BountyBoardMenu.getBountyMap(0).isEmpty());
        // targetMap is emptied together with the map, as in CResetBountyMapPacket's handler.
        assertTrue(ClientEvents.targetMap.isEmpty());
        assertEquals("Bob", game.nameTag("Bob"));
        game.stop();
    }
}
