// Stand-in for Minecraft's Inventory: the real game is not available here; 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {

    public final Player f_35978_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    // Merges into matching stacks, then fills empty slots; what does not fit stays in the stack.
    public boolean add(ItemStack stack) {
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            ItemStack present = getItem(i);
            if (!present.isEmpty() && ItemStack.isSameItemSameTags(present, stack)) {
                int moved = Math.min(stack.m_41613_(), present.m_41741_() - present.m_41613_());
                present.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                // The whole rest goes into one slot, even past the max stack size, unlike
                // Minecraft.
                m_6836_(i, stack.m_41777_());
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }

    public Component getDisplayName() {
        return Component.m_237115_("container.inventory");
    }

    public int countItem(net.minecraft.world.item.Item item) {
        int count = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            count += getItem(i).m_41720_() == item ? getItem(i).m_41613_() : 0;
        }
        return count;
    }
}
