/*
 * Block for the bounty board, which opens the bounty menu when used and serves as the spot where
 * rewards drop. Opening happens only on the server, through a menu provider bound to this block's
 * level and position. popItem spawns a stack just above the block's centre and, unless muted,
 * plays a sound at a random pitch between 0.8 and 0.95; Bounty.claim uses it to hand out rewards.
 */
package com.weldalin.bountyboard.block;

import com.weldalin.bountyboard.screen.BountyBoardMenu;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BountyBoardBlock extends Block
{
    public BountyBoardBlock(BlockBehaviour.Properties pProperties)
    {
        super(pProperties);
    }

    @Override
    public @NotNull InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit)
    {
        // The menu is opened only on the server; passing pPos sends the block position along with
        // the open request, so the client-side menu is built for the same position.
        if (!pLevel.f_46443_ && pPlayer instanceof ServerPlayer serverPlayer)
        {
            NetworkHooks.openScreen(serverPlayer, getMenuProvider(pLevel, pPos), pPos);
        }

        // The interaction result depends on the client-side flag, so both sides report the use as
        // handled.
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    // Returns a MenuProvider that opens a BountyBoardMenu bound to this block's level and position.
    @Nullable
    public MenuProvider getMenuProvider(Level pLevel, BlockPos pPos)
    {
        // The menu title is an empty text component.
        return new SimpleMenuProvider((id, inventory, player) -> new BountyBoardMenu(id, inventory, ContainerLevelAccess.m_39289_(pLevel, pPos)), Component.m_237113_(""));
    }

    public void popItem(Level level, BlockPos pos, ItemStack stack, boolean mute)
    {
        // Centres the item on the block in x and z and places it one block above the block's base.
        ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_() + 0.5F, pos.m_123342_() + 1.0F, pos.m_123343_() + 0.5F, stack);
        level.m_7967_(itemEntity);
        // mute lets a caller drop several items with a single sound; Bounty.claim mutes the player
        // head so only the reward plays one.
        if (!mute)
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.3F, getRandomPitch(0.8F, 0.95F));
    }

    private static float getRandomPitch(float minValue, float maxValue)
    {
        // Scales a uniform float into the range; with min 0.8, max 0.95 and nextFloat 0.5, the
        // pitch is 0.8 + 0.15 × 0.5 = 0.875.
        return minValue + (maxValue - minValue) * new Random().nextFloat();
    }
}
