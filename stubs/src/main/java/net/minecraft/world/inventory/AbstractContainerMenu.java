// Stand-in for Minecraft's AbstractContainerMenu: the real game is not available here.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {

    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /**
     * Not kept here; Minecraft's stores it so the value is synced to the client.
     */
    protected DataSlot m_38895_(DataSlot dataSlot) {
        return dataSlot;
    }

    // Merges into stacks of the same item first, then into the first empty slot.
    protected boolean m_38903_(ItemStack stack, int start, int endExclusive, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < endExclusive - start && !stack.isEmpty(); n++) {
                Slot slot = f_38839_.get(reverse ? endExclusive - 1 - n : start + n);
                ItemStack present = slot.m_7993_();
                if (pass == 0 && !present.isEmpty() && ItemStack.isSameItemSameTags(present, stack)) {
                    int amount = Math.min(stack.m_41613_(), present.m_41741_() - present.m_41613_());
                    if (amount > 0) {
                        present.grow(amount);
                        stack.shrink(amount);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && present.isEmpty()) {
                    // No check that the slot accepts the stack, unlike Minecraft's.
                    ItemStack placed = stack.m_41777_();
                    placed.setCount(Math.min(stack.m_41613_(), stack.m_41741_()));
                    stack.shrink(placed.m_41613_());
                    slot.m_5852_(placed);
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * Empty here; Minecraft's sends changed slots to the client.
     */
    public void m_38946_() {
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60734_() == block
                && Math.pow(player.getX() - pos.m_123341_() - 0.5, 2) + Math.pow(player.getY() - pos.m_123342_() - 0.5, 2)
                + Math.pow(player.getZ() - pos.m_123343_() - 0.5, 2) <= 64.0, true);
    }

    // Gives the container's items back to the player, or drops them when the player has left.
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            container.m_6836_(i, ItemStack.f_41583_);
            giveBack(player, stack);
        }
    }

    private static void giveBack(Player player, ItemStack stack) {
        boolean online = !(player instanceof ServerPlayer serverPlayer) || serverPlayer.isOnline();
        if (!stack.isEmpty() && (!online || !player.getInventory().add(stack))) {
            player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.getX(), player.getY(), player.getZ(), stack));
        }
    }

    /**
     * Empty here; Minecraft's broadcasts the menu's changes.
     */
    public void m_6199_(Container container) {
    }

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    public abstract boolean m_6875_(Player player);

    public void m_6877_(Player player) {
        giveBack(player, carried);
        carried = ItemStack.f_41583_;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    // A click on a slot: picking up or putting down with the cursor, or a shift-click.
    public void clicked(int slotIndex, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotIndex);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotIndex);
            while (!moved.isEmpty() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
                moved = m_7648_(player, slotIndex);
            }
            return;
        }
        // Any other click type acts here as a plain pickup or put-down of the whole stack,
        // ignoring the slot's checks; Minecraft's also splits on right-click and handles swaps,
        // throws and clicks outside.
        ItemStack present = slot.m_7993_();
        if (!carried.isEmpty() && !present.isEmpty() && ItemStack.isSameItemSameTags(present, carried)) {
            int amount = Math.min(carried.m_41613_(), present.m_41741_() - present.m_41613_());
            present.grow(amount);
            carried.shrink(amount);
            slot.m_6654_();
        } else {
            slot.m_5852_(carried);
            carried = present;
        }
    }
}
