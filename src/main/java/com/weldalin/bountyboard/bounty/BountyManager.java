/*
 * Keeps every active bounty in one map keyed by issuer UUID and saves it as world data in the
 * overworld. The NBT constructor rebuilds the map and the shared Bounty.currentIndex from a saved
 * tag, and m_7176_ writes them back under the same keys. get() is the way in: it loads this data
 * from the overworld's storage, or creates it if none exists yet. onTick counts bounty timers down
 * once per twenty calls, with the countdown held in a static field. The add and remove methods
 * mark the data dirty and can announce the change to the server.
 */
package com.weldalin.bountyboard.bounty;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.OraBountyMain;
import com.weldalin.bountyboard.config.BountyConfig;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.client.CSetPoacherPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.jetbrains.annotations.NotNull;

/**
 * <p>The server data storage unit for {@link Bounty}s.</p>
 *
 * <p>This is stored in the <code>overworld</code> directory <code>data</code>
 * as <code>bounties.dat</code>.</p>
 */
public class BountyManager extends SavedData
{
    /**
     * Keyed by issuer UUID, so each issuer holds at most one bounty, and saving a second bounty
     * for the same issuer replaces the first.
     */
    private final Map<UUID, Bounty> bountyMap;

    private static MinecraftServer server;
    /**
     * Shared by every instance. onTick pre-decrements it and carries on only once it is no longer
     * positive. Because it starts at 0, the first call runs at once (--0 gives -1), and later
     * calls run once every 20 calls.
     */
    private static int buffer = 0;

    public BountyManager()
    {
        this.bountyMap = new HashMap<>();
    }

    /**
     * Load path given to get() for when saved data already exists.
     */
    public BountyManager(CompoundTag nbt)
    {
        this();

        // 10 is the compound tag type
        final ListTag bountyList = nbt.m_128437_("bounties", 10);

        for(Tag tag : bountyList)
        {
            final CompoundTag bountynbt = (CompoundTag) tag;

            final GameProfile issuer = NbtUtils.m_129228_(bountynbt.m_128469_("issuerProfile"));
            final GameProfile target = NbtUtils.m_129228_(bountynbt.m_128469_("targetProfile"));
            final GameProfile poacher = NbtUtils.m_129228_(bountynbt.m_128469_("poacherProfile"));

            // The issuer UUID is the map key, so an entry with no readable issuer profile cannot
            // be stored and is skipped.
            if(issuer == null) continue;

            final int duration = bountynbt.m_128451_("duration");
            // A missing reward tag makes requireNonNull throw, which ends the whole load rather
            // than skipping just that entry.
            final ItemStack reward = ItemStack.m_41712_((CompoundTag) Objects.requireNonNull(bountynbt.m_128423_("reward")));

            final boolean isAnonymous = bountynbt.m_128471_("isAnonymous");
            final boolean isClosing = bountynbt.m_128471_("isClosing");

            final Bounty bounty = new Bounty(issuer, target, reward, isAnonymous, duration);
            bounty.setDescription(bountynbt.m_128461_("description"));

            // m_7176_ writes a poacher profile only when one exists, so this entry may have no
            // poacher.
            if(poacher != null) bounty.setPoacher(poacher);
            if(isClosing) bounty.close();

            // The saved index is set after construction so that the stored value is the one the
            // bounty keeps.
            bounty.index = bountynbt.m_128451_("index");
            bountyMap.put(issuer.getId(), bounty);
        }

        // Bounty.currentIndex is static, so restoring it here sets the counter used by all
        // bounties.
        Bounty.currentIndex = nbt.m_128451_("currentBountyIndex");
    }

    /**
     * Writes each bounty as a compound inside the "bounties" list, using the same keys the loading
     * constructor reads, and stores the global index counter next to the list.
     */
    public @NotNull
    CompoundTag m_7176_(CompoundTag nbt)
    {
        final ListTag bountyList = new ListTag();

        bountyMap.forEach((uuid, bounty) ->
        {
            final CompoundTag bountynbt = new CompoundTag();

            final CompoundTag issuerCompound = new CompoundTag();
            bountynbt.m_128365_("issuerProfile", issuerCompound);
            NbtUtils.m_129230_(issuerCompound, bounty.getIssuerProfile());

            final CompoundTag targetCompound = new CompoundTag();
            bountynbt.m_128365_("targetProfile", targetCompound);
            NbtUtils.m_129230_(targetCompound, bounty.getTargetProfile());

            // Skipped when there is no poacher; the loader then leaves the bounty without one.
            if(bounty.getPoacherProfile() != null)
            {
                final CompoundTag poacherCompound = new CompoundTag();
                bountynbt.m_128365_("poacherProfile", poacherCompound);
                NbtUtils.m_129230_(poacherCompound, bounty.getPoacherProfile());
            }

            bountynbt.m_128405_("duration", bounty.getDurationInSeconds());
            bountynbt.m_128365_("reward", bounty.getReward().serializeNBT());

            bountynbt.m_128379_("isAnonymous", bounty.isAnonymous());
            bountynbt.m_128379_("isClosing", bounty.isClosing());

            bountynbt.m_128359_("description", bounty.getDescription());
            bountynbt.m_128405_("index", bounty.index);

            Optional.ofNullable(bounty.getPoacherId())
                    .ifPresent(poacher -> bountynbt.m_128362_("poacherId", poacher));

            bountyList.add(bountynbt);
        });

        nbt.m_128365_("bounties", bountyList);
        nbt.m_128405_("currentBountyIndex", Bounty.currentIndex);

        return nbt;
    }

    /**
     * <p>Ticks the bounty on the server.</p>
     *
     * <p>Updates the duration of each {@link Bounty}.</p>
     */
    public void onTick()
    {
        if(--buffer > 0)
            return;

        buffer = 20;

        for(Map.Entry<UUID, Bounty> entry : bountyMap.entrySet())
        {
            final Bounty bounty = entry.getValue();

            // A duration of zero or less never ticks. That covers bounties that have already run
            // out and negative (infinite) durations alike. A bounty that has a poacher but is not
            // closing is frozen as well.
            final boolean hasExpired = bounty.durationInSeconds <= 0 || (bounty.hasPoacher() && !bounty.isClosing());
            final boolean isOffline = !bounty.isTargetOnline() && BountyConfig.PAUSE_TIMER_IF_TARGET_OFFLINE.get();

            if(hasExpired || (isOffline && !bounty.isClosing()))
                continue;

            bounty.durationInSeconds--;

            // Only the step that lands exactly on 0 gets here. For example, a duration of 2
            // reaches 0 after two passes (40 calls). The issuer then becomes the poacher and every
            // client is told, and from the next pass on the bounty counts as expired.
            if(bounty.durationInSeconds == 0)
            {
                // If the durationInSeconds is reached, set the poacher to the bounty's issuer.
                bounty.setPoacher(bounty.getIssuerProfile());

                // Update the poacher with the issuer
                PacketHandler.sendToAllPlayers(new CSetPoacherPacket(bounty.getIssuerId(),
                        bounty.getPoacherProfile()));
            }

            // Mark the data as dirty
            this.m_77762_();
        }
    }

    /**
     * Every dimension uses the overworld's storage, so all callers get the same instance.
     */
    public static BountyManager get()
    {
        server = getServer();

        final ServerLevel overworld = server.m_129783_();

        // Refuses to run when the overworld's f_46443_ flag is set, because this data lives only
        // on the server.
        if(overworld.f_46443_)
            throw new RuntimeException("Don't access this client-side!");

        final DimensionDataStorage storage = overworld.m_8895_();

        // The two BountyManager::new references resolve to different constructors: the first loads
        // from a CompoundTag, and the second creates an empty manager when nothing is saved under
        // "bounties".
        return storage.m_164861_(BountyManager::new, BountyManager::new, "bounties");
    }

    public Bounty getBounty(UUID issuerId)
    {
        // Returns null both when the map is empty and when this issuer has no bounty.
        return bountyMap.isEmpty() ? null : bountyMap.get(issuerId);
    }

    public Bounty getBounty(Player issuer)
    {
        return bountyMap.isEmpty() ? null : bountyMap.get(issuer.m_20148_());
    }

    /**
     * Returns the live map, not a copy. Callers that remove entries must not do it while iterating
     * over the map.
     */
    public Map<UUID, Bounty> getBountyMap()
    {
        return this.bountyMap;
    }

    /**
     * Replaces any bounty the same issuer already had. Anonymous announcements pass only the
     * target name, so the issuer stays hidden.
     */
    public void saveToBountyMap(Bounty bounty)
    {
        bountyMap.put(bounty.getIssuerId(), bounty);
        this.m_77762_();

        if(BountyConfig.ANNOUNCE_BOUNTY_ADDED.get())
        {
            final Component message;

            if(bounty.isAnonymous())
                message = Bulletins.getRandom(Bulletins.BOUNTY_ADDED_ANON, bounty.getTargetName());
            else
                message = Bulletins.getRandom(Bulletins.BOUNTY_ADDED, bounty.getIssuerName(), bounty.getTargetName());

            OraBountyMain.sendServerMessage(message);
        }
    }

    public void removeFromBountyMap(UUID issuer)
    {
        final Bounty bounty = bountyMap.get(issuer);
        bountyMap.remove(issuer);

        // Once the last bounty is gone, the index counter goes back to 0, so numbering starts
        // over.
        if(bountyMap.isEmpty())
            Bounty.currentIndex = 0;

        this.m_77762_();

        if(BountyConfig.ANNOUNCE_BOUNTY_REMOVED.get())
        {
            final Component message;

            if(bounty.isAnonymous())
                message = Bulletins.getRandom(Bulletins.BOUNTY_REMOVED_ANON, bounty.getTargetName());
            else
                message = Bulletins.getRandom(Bulletins.BOUNTY_REMOVED, bounty.getIssuerName(), bounty.getTargetName());

            OraBountyMain.sendServerMessage(message);
        }
    }

    /**
     * Unlike removeFromBountyMap, this leaves Bounty.currentIndex unchanged and sends no
     * announcement.
     */
    public void clearBountyMap()
    {
        bountyMap.clear();
        this.m_77762_();
    }

    private static MinecraftServer getServer()
    {
        return OraBountyMain.getServer();
    }
}
