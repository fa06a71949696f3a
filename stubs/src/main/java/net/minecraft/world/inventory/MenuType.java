// Stand-in for Minecraft's MenuType: the real game is not available here.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {

    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    // The client's menu, made from the buffer the server sent.
    public T create(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        return factory.create(containerId, inventory, buffer);
    }
}
