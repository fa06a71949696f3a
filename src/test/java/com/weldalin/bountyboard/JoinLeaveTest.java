/*
 * Checks what the local client holds once players join. A board opened by Alice lists the other
 * online players in join order and drops a player who leaves. The client also carries the server's
 * config values at their defaults.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.registries.BountyBoardRegistries;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class JoinLeaveTest {

    @TempDir
    Path world;

    @Test
    void theLocalClientListsTheOtherOnlinePlayersAndHoldsTheServerConfig() throws Exception {
        Game game = Game.open(world);
        game.join("Alice");
        game.join("Bob");
        game.join("Carol");
        BlockPos board = new BlockPos(2, 64, 0);
        game.place(board, BountyBoardRegistries.BOUNTY_BOARD_BLOCK.get());
        game.use("Alice", board);
        BountyBoardMenu menu = (BountyBoardMenu) game.screen().getMenu();

        // Alice is left out of her own list.
        assertEquals(List.of("Bob", "Carol"), menu.getProfileList().stream().map(GameProfile::getName).toList());
        game.leave("Carol");
        assertEquals(List.of("Bob"), menu.getProfileList().stream().map(GameProfile::getName).toList());

        // These match the defaults written to the config file: 86400 and 600 seconds, with all
        // three switches on.
        assertEquals(86400, Worlds.clientSetting("maxDurationInSeconds"));
        assertEquals(600, Worlds.clientSetting("minDurationInSeconds"));
        assertEquals(true, Worlds.clientSetting("issuerCanBeAnonymous"));
        assertEquals(true, Worlds.clientSetting("bountyCanBeIndefinite"));
        assertEquals(true, Worlds.clientSetting("pauseTimerIfTargetOffline"));
        game.stop();
    }
}
