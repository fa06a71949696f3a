// Stand-in for Minecraft's CreativeModeTab: the real game is not available here.
package net.minecraft.world.item;

public class CreativeModeTab {
}
