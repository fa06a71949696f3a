/*
 * Checks that opening a world writes the server config file with every key at its default, along
 * with its comment. It then edits the file and reloads, expecting the new value both in the
 * server's config and in the setting held by the client.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.config.BountyConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class ConfigTest {

    @TempDir
    Path world;

    @Test
    void theFileIsWrittenWithItsDefaultsAndAnEditRulesAfterAReload() throws Exception {
        Game game = Game.open(world);
        game.join("Alice");
        String file = Files.readString(world.resolve("serverconfig/weldalin-bounty-board.toml"));
        for (String key : List.of("dropPlayerHeadOnCompletion = true", "issuerCanBeAnonymous = true", "issuerCanPoach = true",
                "pauseTimerIfTargetOffline = true", "bountyCanBeIndefinite = true", "bountyMaxDurationInSeconds = 86400",
                "bountyMinDurationInSeconds = 600", "bountyClosingPeriod = 300", "announceBountyAdded = true",
                "announceBountyRemoved = true", "announceBountyClosing = true")) {
            assertTrue(file.contains(key), key);
        }
        assertTrue(file.contains("#The maximum length of a bounty in seconds. (default: 86400 - 24 hours)"));

        // 7200 replaces the default of 86400, and the new value is expected on both sides only
        // after reloadConfig.
        Worlds.setConfig(world, "bountyMaxDurationInSeconds", 7200);
        game.reloadConfig();

        assertEquals(7200, BountyConfig.BOUNTY_MAX_DURATION_IN_SECONDS.get());
        assertEquals(7200, Worlds.clientSetting("maxDurationInSeconds"));
        game.stop();
    }
}
