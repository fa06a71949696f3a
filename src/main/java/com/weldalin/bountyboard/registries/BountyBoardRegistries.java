/*
 * Declares the mod's deferred registers for blocks, items and menu types under the "orabyxbounty"
 * namespace, with one bounty board entry in each. None of the entries exist until register
 * attaches all three registers to an event bus. After that, get() on the RegistryObjects resolves
 * them.
 */
package com.weldalin.bountyboard.registries;

import com.weldalin.bountyboard.block.BountyBoardBlock;
import com.weldalin.bountyboard.screen.BountyBoardMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BountyBoardRegistries {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "orabyxbounty");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "orabyxbounty");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "orabyxbounty");

    /**
     * The block's behaviour properties are copied from those of Blocks.f_50091_.
     */
    public static final RegistryObject<Block> BOUNTY_BOARD_BLOCK = BLOCKS.register(
            "bounty_board",
            () -> new BountyBoardBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50091_))
    );
    /**
     * BOUNTY_BOARD_BLOCK.get() runs inside the supplier, so the block is only looked up when items
     * are registered. The block entry must exist by then.
     */
    public static final RegistryObject<Item> BOUNTY_BOARD_ITEM = ITEMS.register(
            "bounty_board",
            () -> new BlockItem(BOUNTY_BOARD_BLOCK.get(), new Item.Properties())
    );

    /**
     * IForgeMenuType.create ties this menu type to BountyBoardMenu's buffer constructor, which
     * reads the block position sent when the menu opens.
     */
    public static final RegistryObject<MenuType<BountyBoardMenu>> BOUNTY_BOARD_MENU = MENUS.register(
            "bounty_board_menu", () -> IForgeMenuType.create(BountyBoardMenu::new)
    );

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        MENUS.register(bus);
    }
}
