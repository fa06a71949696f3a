// Stand-in for Minecraft's AbstractContainerScreen: the real game is not available here; it draws
// no pixels, and slot clicks go through the game mode to the server's menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {

    protected int imageWidth = 176;
    protected int f_97727_ = 166;
    protected int f_97731_;
    protected final T f_97732_;
    protected int leftPos;
    protected int topPos;
    private final Component playerInventoryTitle;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventoryTitle = inventory.getDisplayName();
        this.f_97731_ = f_97727_ - 94;
    }

    public T getMenu() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - imageWidth) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    public void tick() {
        m_181908_();
    }

    protected void m_181908_() {
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    // The background, the slots' items, then the labels.
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) {
                graphics.m_280480_(slot.m_7993_(), leftPos + slot.x, topPos + slot.y);
            }
        }
        graphics.m_280614_(f_96547_, title, leftPos + 8, topPos + 6, 4210752, false);
        graphics.m_280614_(f_96547_, playerInventoryTitle, leftPos + 8, topPos + f_97731_, 4210752, false);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.m_6657_()) {
            graphics.m_280153_(f_96547_, slot.m_7993_(), mouseX, mouseY);
        }
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            // The hit box is 16 by 16 from the slot's corner; the real screen uses an 18-pixel
            // box, one pixel wider on each side, and skips inactive slots.
            if (mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16 && mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null) {
            return false;
        }
        // Every mouse button becomes a PICKUP of the hovered slot; the real screen tells left from
        // right clicks, handles shift-clicks and drags, and sends clicks outside the window.
        slotClicked(f_97732_.f_38839_.indexOf(slot), ClickType.PICKUP);
        return true;
    }

    public void slotClicked(int slotIndex, ClickType clickType) {
        f_96541_.f_91072_.handleInventoryMouseClick(f_97732_.f_38840_, slotIndex, clickType);
    }

    @Override
    public void onClose() {
        f_96541_.f_91074_.m_6915_();
        super.onClose();
    }
}
