/*
 * Reports to JEI the screen rectangles a container screen covers: the centred board background and
 * a 20 by 20 square to its right. Both are recomputed from the screen's fields on every call and
 * returned as an immutable two-element list.
 */
package com.weldalin.bountyboard.compat;

import com.google.common.collect.ImmutableList;

import java.util.List;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

import org.jetbrains.annotations.NotNull;

public class SlotMover implements IGuiContainerHandler<AbstractContainerScreen<?>> {

    private static final int BACKGROUND_WIDTH = 248;
    private static final int BACKGROUND_HEIGHT = 166;

    public SlotMover() {
    }

    public List<Rect2i> getGuiExtraAreas(@NotNull AbstractContainerScreen<?> containerScreen) {
        // Centres the 248-wide background horizontally; on a 428-wide screen boardX is
        // (428 - 248) / 2 = 90.
        int boardX = (containerScreen.f_96543_ - BACKGROUND_WIDTH) / 2;
        // The board is centred vertically the same way, then lifted 10 pixels. For example, with
        // f_96544_ = 266 this gives (266 - 166) / 2 - 10 = 40.
        int boardY = (containerScreen.f_96544_ - BACKGROUND_HEIGHT) / 2 - 10;

        final int refreshButtonWidth = 20;
        final int refreshButtonHeight = 20;
        // The square starts 250 pixels right of boardX, which is 2 past the background's right
        // edge, and 4 pixels below its top.
        int refreshButtonOffsetX = boardX + 250;
        int refreshButtonOffsetY = boardY + 4;

        return ImmutableList.of(
                new Rect2i(boardX, boardY, BACKGROUND_WIDTH, BACKGROUND_HEIGHT),
                new Rect2i(refreshButtonOffsetX, refreshButtonOffsetY, refreshButtonWidth, refreshButtonHeight));
    }
}
