/*
 * Registers the /bounty command with four subcommands: clear all bounties, remove by target,
 * remove by issuer, and show issuer info. The three removal paths all go through removeBounties,
 * whose detection type picks which bounties match. Each match has its reward dropped as an item
 * entity before the bounty is removed. Each handler first throws ERROR_NO_BOUNTIES when the map is
 * empty and reports success to the source with broadcast enabled.
 */
package com.weldalin.bountyboard.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.BountyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class BountyCommands
{
    /**
     * Checked once on the root "bounty" node, so it applies to every subcommand.
     */
    public static final int PERMISSION_LEVEL = 2;

    private static final SimpleCommandExceptionType ERROR_NO_BOUNTIES = new SimpleCommandExceptionType(Component.m_237115_("commands.orabyxbounty.clearbounties.error_no_bounties"));
    private static final SimpleCommandExceptionType ERROR_NO_ISSUER = new SimpleCommandExceptionType(Component.m_237115_("commands.orabyxbounty.clearbounties.error_no_issuer"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // remove_issued_by calls clearBountiesByIssuer with issuer players, remove_issued_for
        // calls clearBountiesForTarget with targeted players.
        dispatcher.register(Commands.m_82127_("bounty").requires(source -> source.m_6761_(PERMISSION_LEVEL))
                .then(Commands.m_82127_("clear_all").executes(context -> clearBounties(context))).then(Commands.m_82127_("remove_issued_for")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(context -> clearBountiesForTarget(context, EntityArgument.m_91477_(context, "targets"))))).then(Commands.m_82127_("remove_issued_by")
                        .then(Commands.m_82129_("issuer", EntityArgument.m_91470_())
                                .executes(context -> clearBountiesByIssuer(context, EntityArgument.m_91477_(context, "issuer"))))).then(Commands.m_82127_("info")
                        .then(Commands.m_82129_("issuer", EntityArgument.m_91470_())
                                .executes(context -> getBountyInformation(context, EntityArgument.m_91477_(context, "issuer"))))));
    }

    /**
     * Reports every selected player who has issued a bounty and skips those who have not. It fails
     * with ERROR_NO_ISSUER only when none of them had one.
     */
    private static int getBountyInformation(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> issuers) throws CommandSyntaxException
    {
        BountyManager bountyManager = BountyManager.get();

        if(bountyManager.getBountyMap().isEmpty())
            throw ERROR_NO_BOUNTIES.create();

        int bountiesFound = 0;

        for(ServerPlayer player : issuers)
        {
            Bounty bounty = bountyManager.getBounty(player);

            if(bounty == null)
                continue;

            String issuerName = bounty.getIssuerName();
            String bountyTarget = bounty.getTargetName();
            Component bountyPoacher = bounty.getPoacherName() == null ? Component.m_237115_("grammar.orabyxbounty.no_poacher") : Component.m_237113_(bounty.getPoacherName());
            // A negative duration is shown as infinite, matching onTick, which never counts such
            // bounties down.
            Component bountyDuration = bounty.durationInSeconds < 0 ? Component.m_237115_("grammar.orabyxbounty.infinite") : Component.m_237113_(bounty.getDuration().toClock());
            // When the reward's m_41741_ value is above 1, the count is put in front of the name
            // through "%d %s". Otherwise only the name is shown.
            Component bountyReward = bounty.getReward().m_41741_() > 1 ? Component.m_237113_("%d %s".formatted(bounty.getReward().m_41613_(), bounty.getReward().m_41611_().getString())) : bounty.getReward().m_41611_();
            Component bountyDescription = Component.m_237113_(bounty.getDescription());

            context.getSource().m_288197_(() -> Component.m_237110_("commands.orabyxbounty.bounty_info.success", issuerName, bountyTarget, bountyPoacher, bountyDuration, bountyReward, bountyDescription), true);

            bountiesFound++;
        }

        if(bountiesFound <= 0)
            throw ERROR_NO_ISSUER.create();

        return 1;
    }

    /**
     * Uses detection type 2 for each issuer and ignores how many bounties were removed. A selected
     * player with no bounty just removes nothing.
     */
    private static int clearBountiesByIssuer(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> issuers) throws CommandSyntaxException
    {
        BountyManager bountyManager = BountyManager.get();

        if(bountyManager.getBountyMap().isEmpty())
            throw ERROR_NO_BOUNTIES.create();

        issuers.forEach(serverPlayer -> removeBounties(context, serverPlayer, 2));

        final Component issuerDescription;

        // A single player is named directly, and several players are described by how many there
        // are.
        if(issuers.size() == 1)
            issuerDescription = issuers.iterator().next().m_7755_();
        else
            issuerDescription = Component.m_237110_("grammar.orabyxbounty.num_of_players", issuers.size());

        context.getSource().m_288197_(() -> Component.m_237110_("commands.orabyxbounty.clear_by_target_success", issuerDescription), true);
        return 1;
    }

    private static int clearBountiesForTarget(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) throws CommandSyntaxException
    {
        BountyManager bountyManager = BountyManager.get();

        if(bountyManager.getBountyMap().isEmpty())
            throw ERROR_NO_BOUNTIES.create();

        int removedBounties = 0;

        for(ServerPlayer serverPlayer : targets)
            removedBounties += removeBounties(context, serverPlayer, 1);

        // removedBounties changes inside the loop, so the lambda below needs this final copy to
        // capture.
        final int totalRemoved = removedBounties;

        final Component bountyOrBounties;

        // Only a total of exactly 1 uses the singular word, so 0 and 2 or more both read as
        // plural.
        if(totalRemoved == 1)
            bountyOrBounties = Component.m_237115_("grammar.orabyxbounty.bounty");
        else
            bountyOrBounties = Component.m_237115_("grammar.orabyxbounty.bounties");

        final Component targetDescription;

        if(targets.size() == 1)
            targetDescription = targets.iterator().next().m_7755_();
        else
            targetDescription = Component.m_237110_("grammar.orabyxbounty.num_of_players", targets.size());

        context.getSource().m_288197_(() -> Component.m_237110_("commands.orabyxbounty.clear_for_target.success", totalRemoved, bountyOrBounties, targetDescription), true);
        return 1;
    }

    private static int clearBounties(CommandContext<CommandSourceStack> context) throws CommandSyntaxException
    {
        // The size is read before anything is removed, so the message can report how many bounties
        // were cleared.
        final int bountyMapSize = BountyManager.get().getBountyMap().size();

        if(bountyMapSize <= 0)
            throw ERROR_NO_BOUNTIES.create();

        removeBounties(context, null, 0);

        final Component bountyOrBounties;

        if(bountyMapSize == 1)
            bountyOrBounties = Component.m_237115_("grammar.orabyxbounty.bounty");
        else
            bountyOrBounties = Component.m_237115_("grammar.orabyxbounty.bounties");

        context.getSource().m_288197_(() -> Component.m_237110_("commands.orabyxbounty.clear_bounties.success", bountyMapSize, bountyOrBounties), true);
        return 1;
    }

    /**
     * Detection type 0 matches every bounty, 1 matches bounties whose target is commandTarget, and
     * 2 matches bounties issued by commandTarget. The && tests bind tighter than ||. With type 0
     * commandTarget is never checked, which is why clearBounties passes null. Returns the number
     * of matches.
     */
    private static int removeBounties(CommandContext<CommandSourceStack> context, ServerPlayer commandTarget, int detectionType)
    {
        BountyManager bountyManager = BountyManager.get();
        PlayerList playerList = context.getSource().m_81377_().m_6846_();

        int removedBounties = 0;

        List<UUID> bountiesToRemove = new ArrayList<>();

        for(Map.Entry<UUID, Bounty> entry : bountyManager.getBountyMap().entrySet())
        {
            Bounty bounty = entry.getValue();

            if(detectionType == 0 || detectionType == 1 && bounty.isTarget(commandTarget) || detectionType == 2 && bounty.isIssuer(commandTarget))
            {
                final ServerPlayer itemReceiver;

                // Reward returns to the issuer if online, otherwise drops where the command was run
                // (for the console, the world spawn).
                if(bounty.isIssuerOnline())
                    itemReceiver = playerList.m_11259_(bounty.getIssuerId());
                else
                    itemReceiver = context.getSource().m_230896_();

                // itemReceiver is null when the issuer is offline and the command did not come
                // from a player. The drop then uses the source's level, and its position turned
                // into a block position.
                final Level level = itemReceiver != null ? itemReceiver.m_9236_() : context.getSource().m_81372_();
                final BlockPos blockPos = itemReceiver != null ? itemReceiver.m_20183_() : BlockPos.m_274446_(context.getSource().m_81371_());

                // The item entity is placed at the block's integer coordinates.
                level.m_7967_(new ItemEntity(level, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), bounty.getReward().m_41777_()));

                // The issuer ID is also the map key, so it identifies the entry to remove.
                bountiesToRemove.add(bounty.getIssuerId());
                removedBounties++;
            }
        }

        // Removal happens in a second pass, after iteration over the live map has finished. The
        // null check covers an entry that is already gone.
        for(UUID uuid : bountiesToRemove)
        {
            final Bounty bounty = bountyManager.getBounty(uuid);
            if(bounty != null) bounty.remove();
        }

        return removedBounties;
    }
}
