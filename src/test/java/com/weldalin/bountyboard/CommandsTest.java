/*
 * Runs the /bounty operator commands through the game. info prints one line per bounty, and
 * remove_issued_by, remove_issued_for and clear_all remove the matching bounties and drop each
 * reward. Each command answers with a fixed message when nothing matches, and a sender who is not
 * an operator does not get the command.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.BountyManager;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class CommandsTest {

    @TempDir
    Path world;

    @Test
    void operatorsReadAndRemoveBountiesAndTheRewardsGoBack() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        ServerPlayer carol = game.join("Carol");
        game.op("Alice");
        Worlds.post(alice, bob, 3, 3723);
        Worlds.post(bob, carol, 2, 600);
        Worlds.post(carol, bob, 1, 600);

        // 3723 seconds formats as 01:02:03 (3600 + 120 + 3), and the bounty's description reads
        // Wanted by Alice.
        assertEquals(List.of("Issuer: Alice, Target: Bob, Poacher: none, Time left: 01:02:03, Reward: 3 [Diamond], Description: Wanted by Alice"),
                game.run("Alice", "/bounty info Alice"));

        // Bob's chat length before the removal marks the index where the removal announcement will
        // appear.
        int announced = game.chat("Bob").size();
        assertEquals(List.of("Removed the bounties issued by Alice"), game.run(null, "/bounty remove_issued_by Alice"));
        // The 3-diamond reward drops at Alice's position.
        assertEquals(3, game.drops().get(0).getItem().m_41613_());
        assertEquals(alice.m_20183_(), game.drops().get(0).m_20183_());
        String removal = game.chat("Bob").get(announced);
        assertTrue(removal.contains("Alice") && removal.contains("Bob"), removal);

        // After Alice's bounty is gone, Carol's is the only one left on Bob, hence a count of one.
        assertEquals(List.of("Removed 1 bounty placed on Bob"), game.run(null, "/bounty remove_issued_for Bob"));
        // Bob leaves before clear_all, yet his bounty on Carol is still removed and its reward
        // dropped, giving three diamond drops in all.
        game.leave("Bob");
        assertEquals(List.of("Removed 1 bounty"), game.run(null, "/bounty clear_all"));
        assertTrue(BountyManager.get().getBountyMap().isEmpty());
        assertEquals(List.of(Items.DIAMOND, Items.DIAMOND, Items.DIAMOND), game.drops().stream().map(drop -> drop.getItem().m_41720_()).toList());
        game.stop();
    }

    @Test
    void eachCommandRefusesWhenNothingMatchesOrTheSenderIsNoOperator() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");

        // Before any bounty exists, every subcommand gives the same empty reply.
        for (String command : List.of("clear_all", "remove_issued_for Bob", "remove_issued_by Alice", "info Alice")) {
            assertEquals(List.of("There are no bounties."), game.run(null, "/bounty " + command));
        }
        Worlds.post(alice, bob, 3, 600);
        // Bob has issued nothing, Dave is no player and Bob is no operator, so the single bounty
        // survives all three calls.
        assertEquals(List.of("None of those players has issued a bounty."), game.run(null, "/bounty info Bob"));
        assertEquals(List.of("No player was found"), game.run(null, "/bounty info Dave"));
        assertEquals(List.of("Unknown or incomplete command"), game.run("Bob", "/bounty clear_all"));
        assertEquals(1, BountyManager.get().getBountyMap().size());
        game.stop();
    }
}
