/*
 * Gives the tests their shared steps on top of the Game host. openBoard places a board block at
 * BOARD, uses it as the named player and returns the menu of the screen that opens. The int pairs
 * are x and y handed to click and hover. post builds and saves a bounty directly, without the
 * screen. setConfig edits the world's config text in place, and clientSetting reads a static field
 * of BountyBoardScreen by reflection.
 */
package com.weldalin.bountyboard;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.registries.BountyBoardRegistries;
import com.weldalin.bountyboard.screen.BountyBoardMenu;
import com.weldalin.bountyboard.screen.BountyBoardScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import standin.Game;

/**
 * What the tests share: posting a bounty the way the server does, editing the server config file,
 * reading the settings the local client received, and the board screen's places on the 428x240
 * screen (its background at 90 27).
 */
final class Worlds {

    static final BlockPos BOARD = new BlockPos(2, 64, 0);
    static final int[] FIRST_ROW = {180, 40};
    static final int[] START = {105, 170};
    static final int[] REFRESH = {345, 35};
    static final int[] TOGGLE = {150, 80};
    static final int[] ANONYMOUS = {100, 80};
    static final int[] INDEFINITE = {125, 80};
    static final int[] SIGN = {200, 215};
    static final int[] REWARD = {308, 45};

    private Worlds() {
    }

    static Bounty post(ServerPlayer issuer, ServerPlayer target, int diamonds, int seconds) {
        // For example, post(a, b, 3, 60) gives a bounty by a on b for 3 diamonds, with false and
        // 60 passed to Bounty as given.
        Bounty bounty = new Bounty(issuer.m_36316_(), target.m_36316_(), new ItemStack(Items.DIAMOND, diamonds), false, seconds);
        bounty.setDescription("Wanted by " + issuer.m_36316_().getName());
        bounty.saveToBountyMap();
        return bounty;
    }

    static BountyBoardMenu openBoard(Game game, String name) {
        game.place(BOARD, BountyBoardRegistries.BOUNTY_BOARD_BLOCK.get());
        game.use(name, BOARD);
        // The cast holds only if the screen opened by using the block carries a BountyBoardMenu;
        // any other screen throws ClassCastException here.
        return (BountyBoardMenu) game.screen().getMenu();
    }

    static void click(Game game, int[] place) {
        game.click(place[0], place[1]);
    }

    static List<String> hover(Game game, int[] place) {
        return game.render(place[0], place[1]);
    }

    // Types hours, minutes and seconds into their boxes, each clicked first.
    static void typeDuration(Game game, String hours, String minutes, String seconds) {
        String[] values = {hours, minutes, seconds};
        for (int i = 0; i < 3; i++) {
            // Boxes sit 25 apart on row 65: hours at x 100, minutes at 125 and seconds at 150.
            game.click(100 + i * 25, 65);
            game.type(values[i]);
        }
    }

    // Drops the sign (a second of frames), then types on it.
    static void typeDescription(Game game, String text) {
        // Each step ticks once and renders at 0 0, so the screen has seen 20 frames before SIGN is
        // clicked.
        for (int frame = 0; frame < 20; frame++) {
            game.tick(1);
            game.render(0, 0);
        }
        click(game, SIGN);
        game.type(text);
    }

    static void setConfig(Path world, String key, Object value) throws IOException {
        Path file = world.resolve("serverconfig/weldalin-bounty-board.toml");
        // The (?m) flag makes ^ and $ match each line, and group 1 keeps the indent, key and " =
        // ". So setConfig(w, "limit", 5) turns "  limit = 3" into "  limit = 5". A key with no
        // matching line leaves the file as it was, and a string value needs its own quotes.
        Files.writeString(file, Files.readString(file).replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value));
    }

    static Object clientSetting(String name) throws ReflectiveOperationException {
        var field = BountyBoardScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) works only for a static field; a name not declared on BountyBoardScreen makes
        // getDeclaredField throw NoSuchFieldException.
        return field.get(null);
    }
}
