// Stand-in for Minecraft's Container: the real game is not available here.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int index);

    void m_6836_(int index, ItemStack stack);

    void m_6596_();
}
