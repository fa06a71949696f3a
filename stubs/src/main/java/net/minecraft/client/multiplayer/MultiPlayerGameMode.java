// Stand-in for Minecraft's MultiPlayerGameMode: the real game is not available here. Clicks go to
// the local player's menu on the integrated server; the server's slots are then mirrored back.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {

    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private ServerPlayer serverPlayer() {
        return minecraft.getSingleplayerServer().m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
    }

    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer().f_36096_;
        if (menu != null && menu.f_38840_ == containerId && menu.m_6366_(serverPlayer(), buttonId)) {
            menu.m_38946_();
        }
        syncFromServer();
    }

    public void handleInventoryMouseClick(int containerId, int slot, ClickType clickType) {
        AbstractContainerMenu menu = serverPlayer().f_36096_;
        if (menu != null && menu.f_38840_ == containerId) {
            menu.clicked(slot, clickType, serverPlayer());
        }
        syncFromServer();
    }

    // As the game syncs them: the local player's inventory, and the open menu's slots.
    public void syncFromServer() {
        ServerPlayer serverPlayer = serverPlayer();
        if (serverPlayer == null) {
            return;
        }
        for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++) {
            minecraft.f_91074_.getInventory().m_6836_(i, serverPlayer.getInventory().getItem(i).m_41777_());
        }
        AbstractContainerMenu serverMenu = serverPlayer.f_36096_;
        AbstractContainerMenu clientMenu = minecraft.f_91074_.f_36096_;
        if (serverMenu != null && clientMenu != null && serverMenu.f_38840_ == clientMenu.f_38840_) {
            for (int i = 0; i < serverMenu.f_38839_.size(); i++) {
                clientMenu.f_38839_.get(i).m_5852_(serverMenu.f_38839_.get(i).m_7993_().m_41777_());
            }
        }
    }
}
