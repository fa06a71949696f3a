// Stand-in for Minecraft's TooltipRenderUtil: the real game is not available here; the background is not drawn.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.GuiGraphics;

public class TooltipRenderUtil {

    // renderTooltipBackground: a filled box, so nothing to record
    public static void renderTooltipBackground(GuiGraphics graphics, int x, int y, int width, int height, int z,
            int backgroundTop, int backgroundBottom, int borderTop, int borderBottom) {
    }
}
