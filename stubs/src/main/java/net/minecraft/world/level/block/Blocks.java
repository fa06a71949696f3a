// Stand-in for Minecraft's Blocks: the real game is not available here; it holds the few blocks
// that the mod, its example and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {

    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    /**
     * A plain Block, whose use passes; the game's crafting table opens a menu.
     */
    public static final Block f_50091_ = register("crafting_table", new Block(BlockBehaviour.Properties.of()));
    public static final Block SHULKER_BOX = register("shulker_box", new Block(BlockBehaviour.Properties.of().tag(BlockTags.f_13083_)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }

    public static void bootstrap() {
    }
}
