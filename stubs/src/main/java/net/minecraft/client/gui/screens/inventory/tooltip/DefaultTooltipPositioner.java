// Stand-in for Minecraft's DefaultTooltipPositioner: the real game is not available here; places a tooltip box near the mouse.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public class DefaultTooltipPositioner {

    private static final int OFFSET = 12;
    private static final int MARGIN = 4;

    // INSTANCE
    public static final DefaultTooltipPositioner f_262752_ = new DefaultTooltipPositioner();

    private DefaultTooltipPositioner() {
    }

    // positionTooltip: 12 px right of and above the mouse, kept on screen
    public Vector2ic m_262814_(int screenWidth, int screenHeight, int mouseX, int mouseY, int width, int height) {
        int x = mouseX + OFFSET;
        int y = mouseY - OFFSET;
        // Too wide for the right side: go to the left of the mouse instead.
        if (x + width > screenWidth - MARGIN) {
            x = Math.max(MARGIN, mouseX - OFFSET - width);
        }
        if (y + height > screenHeight - MARGIN) {
            y = screenHeight - MARGIN - height;
        }
        y = Math.max(MARGIN, y);
        return new Vector2i(x, y);
    }
}
