// Stand-in for Minecraft's ItemLike: the real game is not available here.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
