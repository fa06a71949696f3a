// Stand-in for Forge's NetworkHooks: the real Forge is not available here. The server's menu is
// made through the provider; for the local player the client's menu is then made through the
// menu's type from a buffer holding the position, and its screen opened.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        if (player.f_36096_ != null) {
            player.m_6915_();
        }
        int containerId = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.createMenu(containerId, player.getInventory(), player);
        player.f_36096_ = menu;
        if (!player.f_8906_.f_9742_.toLocalClient()) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130064_(pos);
        AbstractContainerMenu clientMenu = menu.getType().create(containerId, minecraft.f_91074_.getInventory(), buffer);
        minecraft.f_91074_.f_36096_ = clientMenu;
        minecraft.setScreen(MenuScreens.create(menu.getType(), clientMenu, minecraft.f_91074_.getInventory(), provider.getDisplayName()));
        minecraft.f_91072_.syncFromServer();
    }
}
