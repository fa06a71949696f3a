// Stand-in for Minecraft's BlockHitResult: the real game is not available here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos pos) {
}
