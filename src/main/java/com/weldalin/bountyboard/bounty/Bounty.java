/*
 * One bounty placed by an issuer on a target, holding the reward stack, an optional poacher who
 * killed the target, a duration in seconds, an anonymity flag and descriptions. Server code stores
 * it through saveToBountyMap, which hands it to BountyManager, numbers it from a shared counter
 * and broadcasts it. A kill sets the poacher, and claim drops the reward at a bounty board and
 * then remove deletes it from the manager and from clients. close marks the bounty as closing and
 * caps its remaining duration at the configured closing period.
 */
package com.weldalin.bountyboard.bounty;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.OraBountyMain;
import com.weldalin.bountyboard.block.BountyBoardBlock;
import com.weldalin.bountyboard.config.BountyConfig;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.client.CAddToBountyMapPacket;
import com.weldalin.bountyboard.network.bounty.client.CRemoveFromBountyMapPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Bounty
{
    private final GameProfile issuerProfile;
    private final GameProfile targetProfile;
    private GameProfile poacherProfile;
    private final ItemStack reward;
    /**
     * Stays -1 when the constructor takes no duration; close() treats any negative value as
     * needing the closing period.
     */
    public int durationInSeconds = -1;
    public int index;
    /**
     * Shared by all bounties; it advances once per saved bounty and goes back to 0 whenever the
     * bounty map becomes empty.
     */
    public static int currentIndex = 0;
    private final boolean isAnonymous;
    private boolean isClosing = false;
    private String description = "";
    /**
     * Description lines for client display; getClientDescription pads an empty list.
     */
    private List<String> clientDescription;

    public Bounty(GameProfile issuerProfile, GameProfile targetProfile, ItemStack reward, boolean isAnonymous)
    {
        this.issuerProfile = issuerProfile;
        this.targetProfile = targetProfile;
        this.reward = reward;
        this.isAnonymous = isAnonymous;
        // Self-targeting is only reported on standard error; the bounty is still built.
        warnIfIssuerIsTarget();
    }
    public Bounty(GameProfile issuerProfile, GameProfile targetProfile, ItemStack reward, boolean isAnonymous, Duration duration)
    {
        this.issuerProfile = issuerProfile;
        this.targetProfile = targetProfile;
        this.reward = reward;
        this.durationInSeconds = duration.toSeconds();
        this.isAnonymous = isAnonymous;
        warnIfIssuerIsTarget();
    }
    public Bounty(GameProfile issuerProfile, GameProfile targetProfile, ItemStack reward, boolean isAnonymous, int durationInSeconds)
    {
        this.issuerProfile = issuerProfile;
        this.targetProfile = targetProfile;
        this.reward = reward;
        this.durationInSeconds = durationInSeconds;
        this.isAnonymous = isAnonymous;
        warnIfIssuerIsTarget();
    }

    public GameProfile getIssuerProfile()
    {
        return issuerProfile;
    }

    public UUID getIssuerId()
    {
        return issuerProfile.getId();
    }

    public String getIssuerName()
    {
        return issuerProfile.getName();
    }

    public GameProfile getTargetProfile()
    {
        return targetProfile;
    }

    public UUID getTargetId()
    {
        return targetProfile.getId();
    }

    public String getTargetName()
    {
        return targetProfile.getName();
    }

    public GameProfile getPoacherProfile()
    {
        return poacherProfile;
    }

    public UUID getPoacherId()
    {
        // Null while no poacher is set, and isPoacher then returns false for any entity.
        return poacherProfile == null ? null : poacherProfile.getId();
    }

    public String getPoacherName()
    {
        return poacherProfile == null ? null : poacherProfile.getName();
    }

    public boolean isIssuer(Entity entity)
    {
        // Matches by comparing the entity's UUID with the profile ID, so it works whether or not
        // the player is online under the same name.
        return entity.m_20148_().equals(getIssuerId());
    }
    public boolean isTarget(Entity entity)
    {
        return entity.m_20148_().equals(getTargetId());
    }
    public boolean isPoacher(Entity entity)
    {
        return entity.m_20148_().equals(getPoacherId());
    }

    private void warnIfIssuerIsTarget()
    {
        if (issuerProfile.getId().equals(targetProfile.getId()))
        {
            System.err.println("issuer should not be the target" +
                    "\nIssuer: " + getIssuerName() +
                    "\nTarget: " + getTargetName());
        }
    }

    public boolean hasPoacher()
    {
        return poacherProfile != null;
    }

    public void setPoacher(GameProfile poacherProfile)
    {
        this.poacherProfile = poacherProfile;
    }

    public ItemStack getReward()
    {
        return reward;
    }

    public void setDuration(Duration duration)
    {
        this.durationInSeconds = duration.toSeconds();
    }

    public Duration getDuration()
    {
        return Duration.toDuration(durationInSeconds);
    }

    public int getDurationInSeconds()
    {
        return durationInSeconds;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return this.description;
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isAnonymous()
    {
        return isAnonymous;
    }

    public boolean isClosing()
    {
        return isClosing;
    }

    public void close()
    {
        isClosing = true;
        int closingPeriod = BountyConfig.BOUNTY_CLOSING_PERIOD_LENGTH.get();
        // With a closing period of 60: a duration of 300 becomes 60, -1 becomes 60, and 30 stays
        // 30, so closing never lengthens a bounty.
        if (durationInSeconds > closingPeriod || durationInSeconds < 0)
        {
            durationInSeconds = closingPeriod;
        }
    }

    public void remove()
    {
        BountyManager bountyManager = BountyManager.get();
        // The manager's map is keyed by issuer ID, and the same ID tells clients which entry to
        // drop.
        bountyManager.removeFromBountyMap(getIssuerId());
        PacketHandler.sendToAllPlayers(new CRemoveFromBountyMapPacket(getIssuerId()));

        if (bountyManager.getBountyMap().isEmpty())
        {
            // Resetting when nothing is left makes the next saved bounty get index 0.
            Bounty.currentIndex = 0;
        }
    }

    public static void removeAllBounties()
    {
        BountyManager bountyManager = BountyManager.get();
        bountyManager.clearBountyMap();
        // Sends the whole map, now empty, so each client replaces its local copy.
        PacketHandler.updateAllLocalBountyMaps(bountyManager.getBountyMap());
        Bounty.currentIndex = 0;
    }

    public void claim(UUID claimerId, BlockPos pos)
    {
        // Needs the server to be started; if the claimer is offline, nothing is dropped and the
        // bounty stays.
        Player claimer = OraBountyMain.getServer().m_6846_().m_11259_(claimerId);
        if (claimer == null) return;
        Level level = claimer.m_9236_();
        Block block = level.m_8055_(pos).m_60734_();
        // The reward drops and the bounty is removed only when the position holds a bounty board;
        // otherwise the bounty is left as it was.
        if (block instanceof BountyBoardBlock bountyBoardBlock)
        {
            bountyBoardBlock.popItem(level, pos, getReward(), false);
            // A head of the target, named through the SkullOwner tag, is added when the poacher is
            // not the issuer and the config enables it; its drop is muted so one sound covers both
            // items.
            if (!getPoacherId().equals(getIssuerId()) && BountyConfig.DROP_PLAYER_HEAD_ON_COMPLETION.get())
            {
                ItemStack playerHead = new ItemStack(Items.f_42680_);
                CompoundTag skullOwnerTag = new CompoundTag();
                skullOwnerTag.m_128359_("SkullOwner", getTargetName());
                playerHead.m_41751_(skullOwnerTag);
                bountyBoardBlock.popItem(level, pos, playerHead, true);
            }

            remove();
        }
    }

    public void saveToBountyMap()
    {
        BountyManager bountyManager = BountyManager.get();
        bountyManager.saveToBountyMap(this);
        // The index is assigned before the packet is sent, so the client copy carries it.
        this.index = Bounty.currentIndex++;
        PacketHandler.sendToAllPlayers(new CAddToBountyMapPacket(this));
    }

    public boolean isIssuerOnline()
    {
        // Online means the server's player list finds a player with that UUID.
        return OraBountyMain.getServer().m_6846_().m_11259_(this.getIssuerId()) != null;
    }

    public boolean isTargetOnline()
    {
        return OraBountyMain.getServer().m_6846_().m_11259_(this.getTargetId()) != null;
    }

    public boolean isTargetOnlineClient(List<GameProfile> profileList, UUID clientPlayerId)
    {
        // On the client, the local player counts as online, and other targets are online when
        // their profile is in the received profile list.
        return clientPlayerId.equals(getTargetId()) || profileList.contains(getTargetProfile());
    }

    public void setClientDescription(List<String> clientDescription)
    {
        this.clientDescription = clientDescription;
    }

    public List<String> getClientDescription()
    {
        // A null list is returned as-is; an empty list gets one empty line added in place, so
        // callers see at least one line, and the list must be mutable.
        if (clientDescription != null && clientDescription.isEmpty() )
        {
            clientDescription.add("");
        }
        return clientDescription;
    }
}
