// Stand-in for Minecraft's EntityType: the real game is not available here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {

    public static final EntityType<Player> f_20532_ = new EntityType<>();
    public static final EntityType<ItemEntity> ITEM = new EntityType<>();
}
