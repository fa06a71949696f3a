/*
 * A container menu for the bounty board: 36 player inventory slots, one input slot, a synced
 * selected-button index, and input fields for a description and an hour/minute/second duration.
 * The profile list, the bounty map, the ordered bounty view and the player are static. Every
 * instance therefore shares them, and the static mutators called from packet handlers change what
 * any open menu shows. Each mutation of the bounty map rebuilds the ordered list, and
 * tickBountiesDuration counts timers down locally between updates.
 */
package com.weldalin.bountyboard.screen;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.registries.BountyBoardRegistries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

public class BountyBoardMenu extends AbstractContainerMenu {

    /**
     * Registers the same id as BountyBoardRegistries.MENUS but is never tied to a bus; the
     * constructor below uses BountyBoardRegistries' entry.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "orabyxbounty");
    public static final RegistryObject<MenuType<BountyBoardMenu>> BOUNTY_BOARD_MENU = MENUS.register(
            "bounty_board_menu", () -> IForgeMenuType.create(BountyBoardMenu::new)
    );

    private final ContainerLevelAccess levelAccess;
    /**
     * Synced through m_38895_ in the constructor; -1 means no button is selected.
     */
    private final DataSlot selectedButtonIndex = DataSlot.m_39401_();
    /**
     * When true, button indices address the profile list; when false, they address the bounties.
     */
    public boolean displayProfileList;
    public boolean isAnonymous, isIndefinite;
    public static long lastManualPacketRequestTime = 0;
    /**
     * Counts calls so that timers change only once every 20 calls.
     */
    private int tickBuffer = 0;
    /**
     * Each constructed menu overwrites this for every instance. The timer, claim and range checks
     * all read it.
     */
    private static Player player;
    public BlockPos blockPos;
    final Slot inputSlot;
    public final int MAX_LINE_WIDTH = 150;
    private String description;
    /**
     * Holds the last valid text for the keys hour, minute and second; each starts empty.
     */
    private final Map<String, String> units = new HashMap<>();
    private static final List<GameProfile> profileList = Lists.newArrayList();
    private static final Map<UUID, Bounty> bountyMap = new HashMap<>();
    /**
     * A new list is assigned on every rebuild, so a list obtained earlier from
     * getOrderedBountyList does not see later changes.
     */
    private static List<Bounty> orderedBounties = Lists.newArrayList();
    Runnable slotUpdateListener = () -> {};
    /**
     * Each change to the single input stack first notifies the menu through m_6199_ and then runs
     * slotUpdateListener.
     */
    public final Container container = new SimpleContainer(1) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            BountyBoardMenu.this.m_6199_(this);
            BountyBoardMenu.this.slotUpdateListener.run();
        }
    };

    /**
     * The block position is read only after the other constructor returns, so blockPos is still
     * null during that constructor.
     */
    public BountyBoardMenu(int pContainerId, Inventory pInventory, FriendlyByteBuf buffer) {
        this(pContainerId, pInventory, ContainerLevelAccess.f_39287_);
        this.blockPos = buffer.m_130135_();
    }

    public BountyBoardMenu(int pContainerId, Inventory pInventory, final ContainerLevelAccess pLevelAccess) {
        super(BountyBoardRegistries.BOUNTY_BOARD_MENU.get(), pContainerId);
        this.levelAccess = pLevelAccess;
        player = pInventory.f_35978_;
        // Drops the opening player's own profile so it never appears as a button.
        profileList.remove(player.m_36316_());
        // Player slots are added first so that menu indices 0-35 match the layout m_7648_ expects
        // and the input slot becomes index 36.
        this.addPlayerInventory(pInventory);

        this.inputSlot = this.m_38897_(new Slot(container, 0, -23, 106));

        this.m_38895_(this.selectedButtonIndex);
        this.selectedButtonIndex.m_6422_(-1);
        // A menu opened with no bounties starts on the profile list.
        displayProfileList = bountyMap.isEmpty();

        units.put("hour", "");
        units.put("minute", "");
        units.put("second", "");
    }

    /**
     * Accepts any button id: the input stack is replaced by the empty stack, m_38946_ is called,
     * and the result is true.
     */
    @Override
    public boolean m_6366_(@NotNull Player pPlayer, int pId) {
        this.inputSlot.m_5852_(ItemStack.f_41583_);
        this.m_38946_();
        return true;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        return m_38889_(this.levelAccess, pPlayer, BountyBoardRegistries.BOUNTY_BOARD_BLOCK.get());
    }

    /**
     * Menu index equals inventory index. The hotbar (0-8) is a row at y 132, and indices 9-35 fill
     * three rows starting at y 74. For example, index 20 is row 1, column 2, at x 44, y 92.
     */
    private void addPlayerInventory(Inventory playerInventory) {
        for(int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 132));
        }
        for(int row = 0; row < 3; ++row) {
            for(int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 74 + row * 18));
            }
        }
    }

    /**
     * Only every 20th call changes timers, each by one second. A bounty stays unchanged when its
     * duration is at most 0, or when it has a poacher and is not closing. When the flag is set, a
     * target that isTargetOnlineClient reports offline also pauses the timer unless the bounty is
     * closing. For example, duration 30 with no poacher, target offline and the flag set stays 30;
     * with the flag clear it becomes 29.
     */
    public void tickBountiesDuration(boolean pauseTimerIfTargetOffline) {
        tickBuffer++;
        if(tickBuffer >= 20) {
            tickBuffer = 0;
            for(Map.Entry<UUID, Bounty> entry : this.getBountyMap().entrySet()) {
                Bounty bounty = entry.getValue();
                boolean hasExpired = bounty.durationInSeconds <= 0 || (bounty.hasPoacher() && !bounty.isClosing());
                boolean isOffline = !bounty.isTargetOnlineClient(this.getProfileList(), player.m_20148_()) && pauseTimerIfTargetOffline;
                if(!hasExpired && (!isOffline || bounty.isClosing()))
                    bounty.durationInSeconds--;
            }
            updateOrderedBountyList();
        }
    }

    /**
     * Rejects text longer than 50 characters after filtering. Returns true only when the stored
     * description actually changes, so an unchanged text also gives false.
     */
    public boolean setDescriptionName(String pDescription) {
        String description = validateDescription(pDescription);
        if(description != null && !description.equals(this.description)) {
            this.description = description;
            return true;
        }
        else return false;
    }
    public void setHour(String pHour) {
        this.setTime(pHour, "hour");
    }
    public void setMinute(String pMinute) {
        this.setTime(pMinute, "minute");
    }
    public void setSecond(String pSecond) {
        this.setTime(pSecond, "second");
    }
    /**
     * For example, "07" is stored as is, while "" or "1.5" leaves the previous value for that
     * unit.
     */
    private void setTime(String pTime, String pUnitType) {
        // The value is stored only if it differs from the stored one and parses as an int.
        if(!pTime.equals(this.units.get(pUnitType)) && isInt(pTime)) this.units.put(pUnitType, pTime);
    }
    /**
     * Accepts a leading sign such as "-3". Rejects empty text and values outside the int range
     * such as "3000000000".
     */
    public boolean isInt(String s) {
        try{
            Integer.parseInt(s);
            return true;
        }catch(NumberFormatException nfe){
            return false;
        }
    }
    /**
     * A single digit gives true; a lone '-' or '+' gives false.
     */
    public boolean isInt(char c) {
        return isInt(String.valueOf(c));
    }
    /**
     * Unparsable text gives -1, which callers cannot tell apart from the input "-1".
     */
    public int stringToTime(String s) {
        if(isInt(s)) return Integer.parseInt(s);
        return -1;
    }

    /**
     * The valid range is 0 to getNumButtons() - 1, so it changes with the display mode.
     */
    public boolean isValidButtonIndex(int pButtonIndex) {
        return pButtonIndex >= 0 && pButtonIndex < this.getNumButtons();
    }
    public void setSelectedButtonIndex(int pId) {
        this.selectedButtonIndex.m_6422_(pId);
    }
    public void clearSelectedButtonIndex() {
        this.selectedButtonIndex.m_6422_(-1);
    }
    public int getSelectedButtonIndex() {
        return this.selectedButtonIndex.m_6501_();
    }
    public int getNumButtons() {
        return displayProfileList ? this.getProfileList().size() : this.getBountyMap().size();
    }
    public ItemStack getInputItem() {
        return this.inputSlot.m_7993_();
    }
    public boolean hasInputItem() {
        return this.inputSlot.m_6657_();
    }

    public List<GameProfile> getProfileList() {
        return profileList;
    }
    /**
     * An already listed equal profile is ignored, so the list holds no duplicates.
     */
    public static void addToProfileList(GameProfile pProfile) {
        if(profileList.contains(pProfile)) return;
        profileList.add(pProfile);
    }
    public void toggleButtonMode() {
        displayProfileList = !displayProfileList;
    }

    public static void emptyProfileList() {
        profileList.clear();
    }
    public static void removeFromProfileList(GameProfile pProfile) {
        profileList.remove(pProfile);
    }

    public List<Bounty> getOrderedBountyList() {
        return orderedBounties;
    }

    /**
     * The index addresses the ordered list, not the map, and out-of-range values give false.
     */
    public boolean playerCanClaim(int bountyIndex) {
        if(bountyIndex < 0 || bountyIndex >= this.getOrderedBountyList().size()) return false;
        Bounty bounty = this.getOrderedBountyList().get(bountyIndex);
        return bounty.isPoacher(player);
    }

    /**
     * Sorts ascending by Bounty::getIndex.
     */
    public static void updateOrderedBountyList() {
        orderedBounties = bountyMap.values().stream()
                .sorted(Comparator.comparingInt(Bounty::getIndex))
                .collect(Collectors.toList());
    }
    public Map<UUID, Bounty> getBountyMap() {
        return bountyMap;
    }
    public static void emptyBountyMap() {
        bountyMap.clear();
        updateOrderedBountyList();
    }
    /**
     * Keyed by issuer id, so a second bounty from the same issuer replaces the first.
     */
    public static void addToBountyMap(Bounty bounty) {
        bountyMap.put(bounty.getIssuerId(), bounty);
        updateOrderedBountyList();
    }
    public static void removeFromBountyMap(UUID issuerId) {
        bountyMap.remove(issuerId);
        updateOrderedBountyList();
    }
    /**
     * An issuer with no bounty is ignored, but the ordered list is still rebuilt.
     */
    public static void setPoacher(UUID issuerId, GameProfile poacherProfile) {
        Bounty bounty = bountyMap.get(issuerId);
        if(bounty != null) bounty.setPoacher(poacherProfile);
        updateOrderedBountyList();
    }
    public static Bounty getBounty(UUID issuerId) {
        return bountyMap.get(issuerId);
    }

    public static Map<UUID, Bounty> getBountyMap(int i) {
        return bountyMap;
    }
    /**
     * Every key must already be in bountyMap, because each value is written through
     * bountyMap.get(uuid).
     */
    public static void updateBountyMapDuration(Map<UUID, Integer> durationMap) {
        durationMap.forEach((uuid, durationInSeconds) -> bountyMap.get(uuid).durationInSeconds = durationInSeconds);
        updateOrderedBountyList();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void registerUpdateListener(Runnable pListener) {
        this.slotUpdateListener = pListener;
    }

    /**
     * The input container is passed to m_150411_ through levelAccess, so this runs only when
     * levelAccess supplies a level and position.
     */
    @Override
    public void m_6877_(@NotNull Player pPlayer) {
        super.m_6877_(pPlayer);
        this.levelAccess.m_39292_((level, pos) -> this.m_150411_(pPlayer, this.container));
    }

    @Override
    public void m_6199_(@NotNull Container pContainer) {
        super.m_6199_(pContainer);
    }

    @Nullable
    private static String validateDescription(String pDescription) {
        String s = SharedConstants.m_136190_(pDescription);
        return s.length() <= 50 ? s : null;
    }

    /**
     * Wraps greedily, character by character, summing per-character widths against MAX_LINE_WIDTH.
     * A newline ends a line and is dropped, and a character that would overflow starts the next
     * line. For example, "ab\ncd" gives ["ab", "cd"], "ab\n" gives ["ab", ""], and blank text
     * gives an empty list.
     */
    public List<String> formatToList(Font font, String text) {
        List<String> stringList = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        int lineWidth = 0;

        if(text.isBlank()) return stringList;
        for (int i = 0; i < text.length(); i++) {
            String currentChar = String.valueOf(text.charAt(i));

            if (currentChar.equals("\n") || lineWidth + font.m_92895_(currentChar) > this.MAX_LINE_WIDTH) {
                stringList.add(result.toString());
                result = new StringBuilder();
                lineWidth = 0;
            }
            if (!currentChar.equals("\n")) {
                result.append(currentChar);
                lineWidth += font.m_92895_(currentChar);
            }
        }
        stringList.add(result.toString());
        return stringList;
    }
    public List<String> formatToList(Font font, Component text) {
        return formatToList(font, text.getString());
    }

    /**
     * Each axis is checked separately, so the area is a cube around the player's block. For
     * example, with range 5, offsets 3, 6 and 0 give false because dy exceeds 5.
     */
    public boolean blockPosIsInRangeOfPlayer(BlockPos blockPos, int range) {
        if(blockPos == null) return false;
        int dx = Math.abs(blockPos.m_123341_() - player.m_146903_());
        int dy = Math.abs(blockPos.m_123342_() - player.m_146904_());
        int dz = Math.abs(blockPos.m_123343_() - player.m_146907_());
        return dx <= range && dy <= range && dz <= range;
    }

    // Slots 0-35 are the player inventory, slot 36 is the input slot
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        Slot fromSlot = this.f_38839_.get(pIndex);
        ItemStack fromStack = fromSlot.m_7993_();

        // A count of 0 or below is cleared, so the slot reads as empty and nothing moves.
        if(fromStack.m_41613_() <= 0) fromSlot.m_5852_(ItemStack.f_41583_);
        if(!fromSlot.m_6657_()) return ItemStack.f_41583_;

        // On success the unchanged copy is returned; the empty stack means nothing could move.
        ItemStack fromStackCopy = fromStack.m_41777_();
        if(pIndex <= 35) {
            // The end index is exclusive, so only the input slot is tried first. If it refuses,
            // hotbar items go to the main inventory and main inventory items go to the hotbar.
            if (!this.m_38903_(fromStack, 36, 37, false)) {
                if (pIndex <= 8) {
                    if (!this.m_38903_(fromStack, 9, 36, false)) return ItemStack.f_41583_;
                }
                else {
                    if (!this.m_38903_(fromStack, 0, 9, false)) return ItemStack.f_41583_;
                }
            }
        }
        else if(pIndex == 36) {
            if(!this.m_38903_(fromStack, 0, 36, false)) return ItemStack.f_41583_;
        }
        else {
            System.err.println("BountyBoardMenu.quickMoveStack() \n Invalid slot index: " + pIndex);
            return ItemStack.f_41583_;
        }

        // m_6654_ and then m_142406_ are called on the source slot before the copy is returned.
        fromSlot.m_6654_();
        fromSlot.m_142406_(pPlayer, fromStack);
        return fromStackCopy;
    }
}
