/*
 * Checks that the board screen gives JEI exactly two areas to keep clear, in this order: the board
 * itself and its refresh button.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.Rect2i;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class JeiTest {

    @TempDir
    Path world;

    @Test
    void jeiKeepsTheBoardAndItsRefreshButtonClear() {
        Game game = Game.open(world);
        game.join("Alice");
        Worlds.openBoard(game, "Alice");

        assertEquals(List.of(new Rect2i(90, 27, 248, 166), new Rect2i(340, 31, 20, 20)), game.jeiAreas());
        game.stop();
    }
}
