// Stand-in for Minecraft's ClickType: the real game is not available here.
package net.minecraft.world.inventory;

public enum ClickType {
    /**
     * Only two of the game's click types; the real enum also has SWAP, THROW and others.
     */
    PICKUP, QUICK_MOVE
}
