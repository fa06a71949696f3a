// Stand-in for Minecraft's BlockTags: the real game is not available here.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {

    public static final TagKey<Block> f_13083_ = new TagKey<>(new ResourceLocation("shulker_boxes"));
}
