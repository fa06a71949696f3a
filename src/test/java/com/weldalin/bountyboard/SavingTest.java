/*
 * Checks that bounties survive stopping and reopening the world. A poached bounty keeps its
 * poacher, target, reward, description and index. A closed one keeps its closing state and 300
 * seconds, and a bounty posted after reopening gets the next index.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class SavingTest {

    @TempDir
    Path world;

    @Test
    void bountiesComeBackWhenTheWorldIsOpenedAgain() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        ServerPlayer carol = game.join("Carol");
        // currentIndex is static; resetting it before reopening means the 2 given to the new
        // bounty can only come from the saved bounties.
        Bounty.currentIndex = 0;
        Worlds.post(alice, bob, 3, 600);
        game.kill("Bob", "Carol");
        Worlds.post(carol, alice, 2, 900).close();
        game.stop();
        Bounty.currentIndex = 0;

        game = Game.open(world);
        Bounty poached = BountyManager.get().getBounty(alice.m_20148_());
        Bounty closing = BountyManager.get().getBounty(carol.m_20148_());
        assertEquals(carol.m_36316_(), poached.getPoacherProfile());
        assertEquals(bob.m_36316_(), poached.getTargetProfile());
        assertEquals(3, poached.getReward().m_41613_());
        assertEquals(Items.DIAMOND, poached.getReward().m_41720_());
        assertEquals("Wanted by Alice", poached.getDescription());
        assertEquals(0, poached.getIndex());
        assertTrue(closing.isClosing());
        assertEquals(300, closing.getDurationInSeconds());
        assertEquals(1, closing.getIndex());

        Worlds.post(game.join("Bob"), carol, 1, 600);
        assertEquals(2, BountyManager.get().getBounty(bob.m_20148_()).getIndex());
        game.stop();
    }
}
