/*
 * Checks that the player who killed a bounty's target can claim it at a board only from close by.
 * A claim drops the reward and the target's head and removes the bounty from both the server and
 * the client.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.BountyManager;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class ClaimTest {

    @TempDir
    Path world;

    @Test
    void thePoacherClaimsTheRewardAndTheHeadAtABoardWithinReach() {
        Game game = Game.open(world);
        game.join("Carol");
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        Worlds.post(alice, bob, 3, 600);
        game.kill("Bob", "Carol");
        Worlds.openBoard(game, "Carol");

        // At (22, 64, 0) Carol's click yields no drops; at (0, 64, 0) the same click pays out.
        game.move("Carol", new BlockPos(22, 64, 0));
        Worlds.click(game, Worlds.FIRST_ROW);
        assertTrue(game.drops().isEmpty());

        game.move("Carol", new BlockPos(0, 64, 0));
        Worlds.click(game, Worlds.FIRST_ROW);
        List<ItemEntity> drops = game.drops();
        assertEquals(Items.DIAMOND, drops.get(0).getItem().m_41720_());
        assertEquals(3, drops.get(0).getItem().m_41613_());
        // The second drop is Items.f_42680_, its SkullOwner tag naming the target, and it lands at
        // (2, 65, 0).
        assertEquals(Items.f_42680_, drops.get(1).getItem().m_41720_());
        assertEquals("Bob", drops.get(1).getItem().getTag().m_128461_("SkullOwner"));
        assertEquals(new BlockPos(2, 65, 0), drops.get(1).m_20183_());
        // Both the server manager and the client's board map must forget the claimed bounty.
        assertNull(BountyManager.get().getBounty(alice.m_20148_()));
        assertNull(BountyBoardMenu.getBounty(alice.m_20148_()));
        game.stop();
    }
}
