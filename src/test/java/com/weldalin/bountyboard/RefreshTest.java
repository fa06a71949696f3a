/*
 * Checks the throttle on the refresh button. A refresh sends a new request only after more than
 * 100 ticks since the last one. It fetches the bounty map again in bounty view and the player list
 * again in player view.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class RefreshTest {

    @TempDir
    Path world;

    @Test
    void refreshAsksAgainForTheBountiesOrThePlayersAtMostOncePer100Ticks() {
        Game game = Game.open(world);
        ServerPlayer alice = game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        Worlds.post(bob, alice, 1, 600);
        Worlds.post(alice, bob, 3, 600);
        // The timestamp is static, so it is reset to stop an earlier request from blocking the
        // first refresh.
        BountyBoardMenu.lastManualPacketRequestTime = 0;
        BountyBoardMenu menu = Worlds.openBoard(game, "Alice");
        game.tick(101);

        BountyBoardMenu.removeFromBountyMap(bob.m_20148_());
        Worlds.click(game, Worlds.REFRESH);
        assertEquals(2, menu.getOrderedBountyList().size());
        assertEquals("Bob \u2316x1", game.nameTag("Bob"));

        // A second refresh straight after the first is ignored, so the entry stays removed.
        BountyBoardMenu.removeFromBountyMap(bob.m_20148_());
        Worlds.click(game, Worlds.REFRESH);
        assertEquals(1, menu.getOrderedBountyList().size());

        game.tick(101);
        Worlds.click(game, Worlds.TOGGLE);
        BountyBoardMenu.emptyProfileList();
        Worlds.click(game, Worlds.REFRESH);
        assertEquals(List.of("Bob"), menu.getProfileList().stream().map(GameProfile::getName).toList());
        assertTrue(menu.displayProfileList);
        game.stop();
    }
}
