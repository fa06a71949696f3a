/*
 * Draws and drives a bounty board menu screen on the client. Its three-row list shows either the
 * open bounties or the player profiles that can be targeted, and a hanging sign drops in to show a
 * description or an error. Each mouse press first resets focus, the error and the drag flag, then
 * passes the click to every hit-test handler in turn; any handler that acts sets clickHandled so
 * the press is not passed to the container. List, selection, anonymous and indefinite state are
 * read from and written to the menu. Layout, scroll, animation and text-entry state live here,
 * while duration limits and feature switches are static values set through
 * setClientConfigSettings. Starting a bounty checks the hour, minute and second boxes, sends the
 * bounty to the server and then resets every input.
 */
package com.weldalin.bountyboard.screen;

import com.mojang.authlib.GameProfile;
import com.weldalin.bountyboard.OraBountyMain;
import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.bounty.Duration;
import com.weldalin.bountyboard.network.PacketHandler;
import com.weldalin.bountyboard.network.bounty.server.SClaimBountyPacket;
import com.weldalin.bountyboard.network.bounty.server.SCloseBountyPoacherPacket;
import com.weldalin.bountyboard.network.bounty.server.SCreateBountyPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountiesDurationPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountyMapPacket;
import com.weldalin.bountyboard.network.bounty.server.SRequestBountyPacket;
import com.weldalin.bountyboard.network.profilelist.SRequestProfileList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs only on the client. Bounty data is reached through the menu, and this class keeps only what
 * it needs to draw the screen and take input.
 */
@OnlyIn(Dist.CLIENT)
public class BountyBoardScreen extends AbstractContainerScreen<BountyBoardMenu> {

    private static final Component TITLE = Component.m_237115_("gui.orabyxbounty.container.bounty_board");
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("orabyxbounty", "textures/gui/bounty_board_gui.png");
    private static final ResourceLocation BUTTONS_TEXTURE = new ResourceLocation("orabyxbounty", "textures/gui/bounty_board_buttons.png");

    //Constants
    private static final int REQUEST_PACKETS_COOLDOWN = 4;
    /**
     * This cooldown and REQUEST_PACKETS_COOLDOWN are both compared against the level game time
     * minus the shared BountyBoardMenu.lastManualPacketRequestTime. A refresh needs a gap strictly
     * greater than 100. The first-open duration request needs a gap of at least 4.
     */
    private static final int REFRESH_COOLDOWN = 100;
    private static final int TEXT_COLOR = 4144959;
    /**
     * Used only for the placeholder hint drawn on an empty sign in profile mode.
     */
    private static final int TRANSPARENT_TEXT_COLOR = -1069596865;
    /**
     * Sign text is drawn in this colour instead of TEXT_COLOR whenever errorMessage is non-null.
     */
    private static final int ERROR_COLOR = -799204067;

    //Background Textures
    private static final int BACKGROUND_WIDTH = 248;
    /**
     * The panel is centred horizontally and sits 10 pixels above vertical centre; see the layout
     * method.
     */
    private static final int BACKGROUND_HEIGHT = 166;
    private int backgroundXPos;
    private int backgroundYPos;

    //Scroll Bar
    private static final int SCROLL_BAR_WIDTH = 12;
    /**
     * The scroll track is 60 pixels tall, so a 15-pixel thumb can travel 45 pixels. Both
     * renderScrollBar and the drag maths use that 45.
     */
    private static final int SCROLL_BAR_HEIGHT = 15;
    /**
     * Fraction from 0 to 1 of the way down the track. startIndex is always recomputed from it by
     * rounding scrollBarOffset times the off-screen row count.
     */
    private float scrollBarOffset;
    
    //Buttons
    private static final int LARGE_BUTTON_WIDTH = 148;
    private static final int LARGE_BUTTON_HEIGHT = 20;
    /**
     * Also used as the step between texture columns when the idle, hovered or disabled look of a
     * small button is chosen.
     */
    private static final int SMALL_BUTTON_DIMENSIONS = 20;
    
    //Chain Animation
    private static final int CHAIN_WIDTH = 8;
    private static final int CHAIN_HEIGHT = 16;
    /**
     * Horizontal inset of the left chain from the sign's left edge.
     */
    private static final int CHAIN_OFFSET = 12;
    private int leftChainXPos;
    private int rightChainXPos;
    private int chainYPos;

    //Bounty Description
    private static final int MAX_DESCRIPTION_WIDTH = 466;

    //Bounty Button Scaling
    public static final float BOUNTY_CLOCK_SCALE = 0.5f;
    /**
     * At 0.5 every coordinate drawn inside the scaled pose is doubled (scaleFactor 2), so the
     * result lands at the intended screen pixel.
     */
    public static final float PLAYER_FACE_SCALE = 0.5f;

    //Sign Animation
    private static final int SIGN_WIDTH = 88;
    private static final int SIGN_HEIGHT = 40;
    private static final int SIGN_OFFSET = 36;
    /**
     * In seconds. signAnimTime is counted in ticks and divided by 20, so the drop lasts 20 ticks.
     */
    private static final float SIGN_ANIM_LENGTH = 1.0f;
    /**
     * Vertical spacing between wrapped sign lines; renderTextCursor uses the same step to find its
     * line.
     */
    private static final int SIGN_TEXT_LINE_STEP = 9;
    private int signXPos;
    private int signYPos;
    /**
     * Start and end y of the drop. Both are relative to the panel and are recomputed on every
     * layout.
     */
    private int signYStartPos;
    private int signYEndPos;
    /**
     * Zero means the drop has not started. A value above zero keeps the sign drawn even after the
     * selection is cleared, until the next layout resets it.
     */
    private float signAnimTime;
    /**
     * Makes sure the second sound of the animation plays only once per drop.
     */
    private boolean signDropSoundPlayed;

    //Client side settings
    private static int maxDurationInSeconds;
    /**
     * These five are static, so every open screen shares them. They stay zero or false until
     * setClientConfigSettings is called.
     */
    private static int minDurationInSeconds;
    private static boolean issuerCanBeAnonymous;
    private static boolean bountyCanBeIndefinite;
    private static boolean pauseTimerIfTargetOffline;

    //Miscellaneous
    private int tick;
    /**
     * Every lookup uses the literal keys "hours", "minutes" and "seconds". A renamed key would
     * make get return null and break clicks, typing and rendering.
     */
    private final Map<String, EditBox> durationMap = new HashMap<>();
    /**
     * Created with zero size at the origin. The text seen on the sign comes from getStringList and
     * renderSignText, not from the box's own position.
     */
    private final EditBox descriptionInput;
    /**
     * Rewritten on each sign render with the summed width of the lines just drawn. Those may be an
     * error or a bounty description, not only the typed text.
     */
    private int formattedDescriptionWidth;
    /**
     * Null means no error. It is cleared at the start of every mouse press, so an error set by a
     * handler stays until the next press.
     */
    private List<String> errorMessage;
    /**
     * Set only by a press on the scroll track and cleared on the next press. Dragging moves the
     * thumb only while it is set.
     */
    private boolean scrolling;
    /**
     * Absolute index of the first visible row in the current list. Rows startIndex to startIndex +
     * 2 are shown.
     */
    private int startIndex;
    private final Player player;
    /**
     * Set by any click handler that acted, and read at the end of the mouse-press method to decide
     * whether the press reaches the container.
     */
    private boolean clickHandled;
    /**
     * True only until the first layout finishes, so re-layouts such as a window resize do not
     * request durations again.
     */
    private boolean isFirstInit;
    /**
     * Game time of the last successful start or end press, used to debounce that button. It is
     * reset to 0 on each layout.
     */
    private long lastStartEndButtonClick;
    private int titleXPos;
    private int titleYPos;

    /**
     * Registers a menu update listener, then creates the description box and the three duration
     * boxes. Each box forwards its text to the matching menu setter.
     */
    public BountyBoardScreen(BountyBoardMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);

        menu.registerUpdateListener(this::containerChanged);

        // This player supplies the UUID used as the bounty map key, the profile drawn on the
        // anonymous toggle, and the issuer name on the sign.
        player = inventory.f_35978_;
        formattedDescriptionWidth = 0;
        errorMessage = null;
        isFirstInit = true;

        // Initialize the description input box
        this.descriptionInput = new EditBox(f_96547_, 0, 0, 0, 0, Component.m_237113_(""));
        // The description allows up to 225 characters. Hours allow 3 digits, and minutes and
        // seconds allow 2 each.
        editBoxInit(descriptionInput, menu::setDescriptionName, 225);

        durationMap.put("hours", new EditBox(f_96547_, 0, 0, 0, 0, Component.m_237113_("")));
        durationMap.put("minutes", new EditBox(f_96547_, 0, 0, 0, 0, Component.m_237113_("")));
        durationMap.put("seconds", new EditBox(f_96547_, 0, 0, 0, 0, Component.m_237113_("")));

        editBoxInit(durationMap.get("hours"), menu::setHour, 3);
        editBoxInit(durationMap.get("minutes"), menu::setMinute, 2);
        editBoxInit(durationMap.get("seconds"), menu::setSecond, 2);

    }

    /**
     * The text is cleared before the responder is attached, so that first clear is not forwarded
     * to the menu. Every box then starts unfocused and without a border.
     */
    protected void editBoxInit(EditBox editBox, Consumer<String> responder, int length) {
        editBox.m_94144_("");
        editBox.m_94190_(false); //Disables background and borders around box.
        editBox.m_94151_(responder);
        editBox.m_94199_(length);
        editBox.m_94186_(false);
    }
    
    /**
     * Besides counting ticks for the cursor blink, this lets the menu count down bounty timers.
     * That happens only while the bounty map has entries, and the server's pause-when-offline
     * setting is passed along.
     */
    @Override
    protected void m_181908_() {
        super.m_181908_();
        this.tick++;
        if (!this.f_97732_.getBountyMap().isEmpty()) {
            this.f_97732_.tickBountiesDuration(pauseTimerIfTargetOffline);
        }
    }

    /**
     * Lays out every position relative to the centred panel. For example, a screen 427 wide gives
     * backgroundXPos (427 - 248) / 2 = 89. Each layout also restarts the sign animation, the tick
     * counter and the start/end debounce.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97731_ = this.f_97727_ - 104;

        this.backgroundXPos = (this.f_96543_ - BACKGROUND_WIDTH) / 2;
        this.backgroundYPos = ((this.f_96544_ - BACKGROUND_HEIGHT) / 2) - 10;

        this.titleXPos = backgroundXPos + 6;
        this.titleYPos = backgroundYPos + 6;

        this.signXPos = this.backgroundXPos + SIGN_OFFSET;
        // The sign starts at panel y + 83, so its 40 rows lie inside the 166-tall panel, which is
        // drawn over it. It ends at y + 182, fully below the panel, so it appears to drop out from
        // behind the board.
        this.signYStartPos = this.backgroundYPos + SIGN_OFFSET + 47;
        this.signYEndPos = this.backgroundYPos + BACKGROUND_HEIGHT + 16;

        this.leftChainXPos = this.signXPos + CHAIN_OFFSET;
        // The sign is two SIGN_WIDTH halves, 176 wide. The right chain sits at signX + 156,
        // mirroring the left chain's 12-pixel inset minus the 8-pixel chain width.
        this.rightChainXPos = this.signXPos + SIGN_WIDTH * 2 - 20;

        this.signAnimTime = 0.0f;
        this.signDropSoundPlayed = false;

        tick = 0;
        this.lastStartEndButtonClick = 0;

        Level level = getMinecraft().f_91073_;

        // The cooldown time is static on the menu and shared with the refresh button, so reopening
        // the board soon after a request skips this one. With no level loaded nothing is sent, but
        // isFirstInit is still cleared below.
        if (isFirstInit && level != null && level.m_46467_() - BountyBoardMenu.lastManualPacketRequestTime >= REQUEST_PACKETS_COOLDOWN) {
            //Update client with the duration packet
            PacketHandler.sendToServer(new SRequestBountiesDurationPacket());
            BountyBoardMenu.lastManualPacketRequestTime = level.m_46467_();
        }
        isFirstInit = false;
    }

    /**
     * Draw order matters. The sign and chains are drawn before the panel texture so the panel
     * hides the part of the sign still behind it, and the buttons and text come after the panel so
     * they sit on top.
     */
    @Override
    protected void m_7286_(@NotNull GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Render the screen texture
        this.m_280273_(pGuiGraphics);
        renderSign(pGuiGraphics, pPartialTick);

        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.backgroundXPos, this.backgroundYPos, 0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
        pGuiGraphics.m_280614_(this.f_96547_, TITLE, this.titleXPos, this.titleYPos, TEXT_COLOR, false);

        // panel x + 79 must match the hit box in handleMainButtonClick, which computes 248-wide?
        // no: 148 / 2 + 5 = 79, and the claim tooltip uses the same value.
        int buttonsX = this.backgroundXPos + 79;
        int buttonsY = this.backgroundYPos + 7;

        renderMainButtons(pGuiGraphics, pMouseX, pMouseY, buttonsX, buttonsY);
        renderStartEndButton(pGuiGraphics, pMouseX, pMouseY);
        renderRefreshButton(pGuiGraphics, pMouseX, pMouseY);
        renderButtonToggle(pGuiGraphics, pMouseX, pMouseY);
        renderScrollBar(pGuiGraphics);
        renderDurationText(pGuiGraphics);

        if (issuerCanBeAnonymous) {
            renderAnonymousToggle(pGuiGraphics, pMouseX, pMouseY);
        }
        if (bountyCanBeIndefinite) {
            renderDurationToggle(pGuiGraphics, pMouseX, pMouseY);
        }
        // When the input slot is empty, a placeholder icon is drawn at the slot's position on the
        // panel.
        if (!this.f_97732_.inputSlot.m_6657_()) {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.backgroundXPos + 13, this.backgroundYPos + 116, 92, 240, 16, 16);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Tooltips are drawn after everything else so they appear above the buttons and slots.
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }

    /**
     * Resets focus, the drag flag and the error, then runs every handler below with no early exit.
     * A click over overlapping regions can therefore trigger more than one of them. The press
     * reaches the container only if no handler set clickHandled.
     */
    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        this.scrolling = false;
        this.clickHandled = false;
        this.errorMessage = null;
        this.descriptionInput.m_94186_(false);

        durationMap.get("hours").m_94186_(false);
        durationMap.get("minutes").m_94186_(false);
        durationMap.get("seconds").m_94186_(false);

        // Clears the screen's focused listener so a box focused by an earlier click stops
        // receiving keys unless a handler below focuses it again.
        this.m_7522_(null);

        handleMainButtonClick(pMouseX, pMouseY);
        handleStartEndButtonClick(pMouseX, pMouseY);
        handleRefreshButtonClick(pMouseX, pMouseY);
        handleScrollBarClick(pMouseX, pMouseY);
        handleButtonToggleClick(pMouseX, pMouseY);
        handleDescriptionClick(pMouseX, pMouseY);
        // Duration boxes take clicks only while the bounty is timed. The indefinite overlay covers
        // them otherwise.
        if(!this.f_97732_.isIndefinite) {
            handleDurationClick(pMouseX, pMouseY);
        }
        if (issuerCanBeAnonymous) {
            handleAnonymousToggleClick(pMouseX, pMouseY);
        }
        if (bountyCanBeIndefinite) {
            handleDurationToggleClick(pMouseX, pMouseY);
        }

        return this.clickHandled || super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_5534_(char pCodePoint, int pModifiers) {
        if (durationIsFocused()) {
            if (this.f_97732_.isInt(pCodePoint)) {
                super.m_5534_(pCodePoint, pModifiers);
                validateTime();
            }
            return true;
        }
        else {
            return !canAddToDescription(pCodePoint) || super.m_5534_(pCodePoint, pModifiers);
        }
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // Key code 256 is GLFW's Escape. The player's open container is closed, and the key still
        // goes through the check below.
        if (pKeyCode == 256) {
            this.player.m_6915_();
        }
        // The description box gets each key first. While it is focused every key is consumed here,
        // so keys such as the inventory key do not close the screen during typing.
        if (!this.descriptionInput.m_7933_(pKeyCode, pScanCode, pModifiers) && !this.descriptionInput.m_94204_()) {
            return super.m_7933_(pKeyCode, pScanCode, pModifiers);
        }
        return true;
    }

    @Override
    public boolean m_7979_(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        if (this.scrolling && isScrollBarActive()) {
            int trackTop = this.backgroundYPos + 7;
            int trackBottom = trackTop + 60;
            this.scrollBarOffset = ((float) pMouseY - trackTop - 7.5f) / (trackBottom - trackTop - 15f); // +7.5f to make middle and 15f to make bottom
            this.scrollBarOffset = Mth.m_14036_(this.scrollBarOffset, 0.0f, 1.0f);
            this.startIndex = (int) ((this.scrollBarOffset * getOffscreenRows()) + 0.5D);
            return true;
        } else {
            return super.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY);
        }
    }

    /**
     * Dividing the wheel delta by the off-screen row count makes one notch move one row. With 4
     * off-screen rows and an offset of 0.5, scrolling up by 1 gives 0.25 and startIndex (int)(1 +
     * 0.5) = 1. Wheel input is always consumed, even when the list does not scroll.
     */
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        if (isScrollBarActive()) {
            int offscreenRows = this.getOffscreenRows();
            float step = (float) pDelta / offscreenRows;
            this.scrollBarOffset = Mth.m_14036_(this.scrollBarOffset - step, 0.0F, 1.0F);
            this.startIndex = (int) ((this.scrollBarOffset * offscreenRows) + 0.5D);
        }

        return true;
    }

    private void handleMainButtonClick(double pMouseX, double pMouseY) {
        // Adding 148 / 2 + 5 gives panel x + 79, the same left edge at which renderMainButtons
        // draws the rows.
        double x = this.backgroundXPos + LARGE_BUTTON_WIDTH / 2.0 + 5; //5 offset to counter margin
        double y = this.backgroundYPos + 7;

        // Hit-tests only the three visible rows. The button index is absolute in the list, not
        // relative to the first visible row.
        for (int buttonIndex = this.startIndex; buttonIndex < this.startIndex + 3; ++buttonIndex) {
            int row = buttonIndex - this.startIndex;
            double buttonY = y + row * LARGE_BUTTON_HEIGHT + 1;
            // isValidButtonIndex rejects the blank rows below a short list, so clicks there do
            // nothing.
            if (isInBounds(pMouseX, pMouseY, x, buttonY, LARGE_BUTTON_WIDTH, LARGE_BUTTON_HEIGHT) && this.f_97732_.isValidButtonIndex(buttonIndex)) {

                List<Bounty> bountyList = this.f_97732_.getOrderedBountyList();
                BlockPos blockPos = this.f_97732_.blockPos;

                // Without the board's block position, neither claiming nor selecting can go on, so
                // the click only shows a generic error and does not set clickHandled.
                if (blockPos == null) {
                    setErrorMessage(Component.m_237115_("gui.orabyxbounty.container.error.generic"));
                    return;
                }

                // A claim is sent only in bounty mode, when the menu says this player may claim
                // the row, and when the board block is within range 9 of the player. If the player
                // is out of range, the checks below decide instead and the row may simply be
                // selected.
                if (!this.f_97732_.displayProfileList && this.f_97732_.playerCanClaim(buttonIndex) && this.f_97732_.blockPosIsInRangeOfPlayer(blockPos, 9)) {
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
                    PacketHandler.sendToServer(new SClaimBountyPacket(this.player.m_20148_(), bountyList.get(buttonIndex).getIssuerId(), blockPos));
                    this.clickHandled = true;
                    return;
                }
                else if (!this.f_97732_.displayProfileList && bountyList.get(buttonIndex).hasPoacher()) {
                    this.clickHandled = true;
                    return;
                }
                // Any other row becomes the selection, in profile mode as well as for ordinary
                // bounties, and this drives the sign and the start button.
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
                this.f_97732_.setSelectedButtonIndex(buttonIndex);
                this.clickHandled = true;
                return;
            }
        }
    }

    private void handleScrollBarClick(double pMouseX, double pMouseY) {
        // The track hit area is 12 by 60 pixels at panel x + 230. Pressing anywhere on it only
        // starts a drag; the thumb moves once the mouse is dragged.
        double x = this.backgroundXPos + 230;
        double y = this.backgroundYPos + 7;

        if (pMouseX >= x && pMouseX < x + SCROLL_BAR_WIDTH && pMouseY >= y && pMouseY < y + 60.0D) {
            this.scrolling = true;
            this.clickHandled = true;
        }
    }

    /**
     * Switches between the bounty list and the profile list. Selection and scroll reset because
     * the new list's length and indices differ.
     */
    private void handleButtonToggleClick(double pMouseX, double pMouseY) {
        double x = this.backgroundXPos + 55;
        double y = this.backgroundYPos + 49;
        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); //UI_BUTTON_CLICK
            this.f_97732_.clearSelectedButtonIndex();
            this.f_97732_.toggleButtonMode();
            this.scrollBarOffset = 0.0f;
            this.startIndex = 0;
            this.clickHandled = true;
        }
    }

    private void handleStartEndButtonClick(double pMouseX, double pMouseY) {
        double x = this.backgroundXPos + 11;
        double y = this.backgroundYPos + 140;

        Level level = getMinecraft().f_91073_;
        // In game-time units. With no level loaded, debounceOver is false and the button cannot be
        // pressed.
        final int DEBOUNCE_TIME = 10;
        boolean debounceOver = level != null && level.m_46467_() - lastStartEndButtonClick > DEBOUNCE_TIME;

        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS) && debounceOver) {
            // A bounty in the map under the player's own UUID means the button acts as end; no
            // entry means it acts as start.
            Bounty issuedBounty = this.f_97732_.getBountyMap().get(this.player.m_20148_());

            boolean buttonHandled;
            if (issuedBounty == null) {
                buttonHandled = handleStartButton();
            }
            else {
                buttonHandled = handleEndButton();
            }

            // The debounce timestamp moves only after a handler succeeded. A press rejected by
            // validation can be retried at once.
            if (buttonHandled) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); //UI_BUTTON_CLICK
                this.clickHandled = true;
                lastStartEndButtonClick = level.m_46467_();
            }
        }
    }

    private void handleRefreshButtonClick(double pMouseX, double pMouseY) {
        // panel x + 250 lies past the 248-wide panel, so this button sits just outside its right
        // edge.
        int x = this.backgroundXPos + 250;
        int y = this.backgroundYPos + 4;
        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {

            // The click sound plays even during the cooldown. In that case clickHandled stays
            // false and the press passes on to the container.
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); //UI_BUTTON_CLICK

            Level level = getMinecraft().f_91073_;
            if (level != null && level.m_46467_() - BountyBoardMenu.lastManualPacketRequestTime > REFRESH_COOLDOWN) {
                // The shared timestamp is updated before sending, so the first-open duration
                // request also waits for this cooldown.
                BountyBoardMenu.lastManualPacketRequestTime = level.m_46467_();

                // Only the list currently shown is refreshed: profiles in profile mode, the bounty
                // map otherwise.
                if (this.f_97732_.displayProfileList) {
                    PacketHandler.sendToServer(new SRequestProfileList());
                }
                else {
                    PacketHandler.sendToServer(new SRequestBountyMapPacket());
                }
                this.clickHandled = true;
            }
        }
    }

    private void handleDescriptionClick(double pMouseX, double pMouseY) {
        double x = this.signXPos;
        double y = this.signYPos;

        // The description can be edited only in profile mode, where a new bounty is being written,
        // and only after the sign has begun dropping. The hit box is the full two-half sign at its
        // current animated height.
        if (this.f_97732_.displayProfileList && this.signAnimTime > 0 && isInBounds(pMouseX, pMouseY, x, y, SIGN_WIDTH * 2, SIGN_HEIGHT)) {
            this.descriptionInput.m_94186_(true);
            this.m_7522_(this.descriptionInput);
            this.clickHandled = true;
        }
    }

    private void handleDurationClick(double pMouseX, double pMouseY) {
        // The boxes are hit-tested 25 pixels apart from panel x + 5, each 20 wide and 12 tall. For
        // example, a click at x + 33 gives i = 1, dx = 3, which is the minutes box. Clicking a box
        // clears its previous value.
        EditBox[] boxes = {durationMap.get("hours"), durationMap.get("minutes"), durationMap.get("seconds")};
        double x = this.backgroundXPos + 5;
        double y = this.backgroundYPos + 34;

        final int DURATION_BOX_Y_OFFSET = 10; //The offset for the height of the labels.
        final int DURATION_BOX_WIDTH = 20;
        final int STEP = 25;

        double dy = pMouseY - y;

        for (int i = 0; i < boxes.length; i++) {
            double dx = pMouseX - (x + i * STEP);
            if (dx >= 0.0D && dx < DURATION_BOX_WIDTH && dy >= 0.0D && dy < DURATION_BOX_Y_OFFSET + 2) {
                boxes[i].m_94144_("");
                boxes[i].m_94186_(true);
                this.m_7522_(boxes[i]);

                this.clickHandled = true;
            }
        }
    }

    /**
     * Only reachable when the server allows anonymous issuers. The flag is read when the bounty is
     * built and when the issuer name is drawn.
     */
    private void handleAnonymousToggleClick(double pMouseX, double pMouseY) {
        double x = this.backgroundXPos + 5;
        double y = this.backgroundYPos + 49;
        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); //UI_BUTTON_CLICK
            this.f_97732_.isAnonymous = !this.f_97732_.isAnonymous;
            this.clickHandled = true;
        }
    }

    /**
     * Only reachable when the server allows indefinite bounties. The flag hides the duration boxes
     * and makes handleStartButton use a negative seconds value.
     */
    private void handleDurationToggleClick(double pMouseX, double pMouseY) {
        double x = this.backgroundXPos + 30;
        double y = this.backgroundYPos + 49;
        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); //UI_BUTTON_CLICK
            this.f_97732_.isIndefinite = !this.f_97732_.isIndefinite;
            this.clickHandled = true;
        }
    }

    /**
     * Picks texture column 196 when the button can't be pressed, 216 while hovered and pressable,
     * and 236 when pressable but not hovered. The icon then shows whether the press would start or
     * end a bounty.
     */
    private void renderStartEndButton(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int x = this.backgroundXPos + 11;
        int y = this.backgroundYPos + 140;
        int backgroundXOffset = 196;
        Bounty issuedBounty = this.f_97732_.getBountyMap().get(this.player.m_20148_());

        if (isStartButtonPressable() || isEndButtonPressable()) {
            if (pMouseX >= x && pMouseY >= y && pMouseX < x + SMALL_BUTTON_DIMENSIONS && pMouseY < y + SMALL_BUTTON_DIMENSIONS) {
                backgroundXOffset += SMALL_BUTTON_DIMENSIONS;
            }
            else {
                backgroundXOffset += SMALL_BUTTON_DIMENSIONS * 2;
            }
        }
        pGuiGraphics.m_280218_(BUTTONS_TEXTURE, x, y, backgroundXOffset, 236, SMALL_BUTTON_DIMENSIONS, SMALL_BUTTON_DIMENSIONS);

        if (issuedBounty == null) {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 3, y + 5, 173, 167, 14, 12);
        }
        else {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 3, y + 4, 188, 167, 13, 13);
        }
    }

    private void renderRefreshButton(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int x = this.backgroundXPos + 250;
        int y = this.backgroundYPos + 4;
        // Column 236 is the idle look and 216 the hovered look. The two toggles and the anonymous
        // button below follow the same convention.
        int backgroundXOffset = 236;
        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            backgroundXOffset -= SMALL_BUTTON_DIMENSIONS;
        }
        pGuiGraphics.m_280218_(BUTTONS_TEXTURE, x, y, backgroundXOffset, 236, SMALL_BUTTON_DIMENSIONS, SMALL_BUTTON_DIMENSIONS);
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 2, y + 3, 172, 180, 16, 13);
    }

    private void renderButtonToggle(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int x = this.backgroundXPos + 55;
        int y = this.backgroundYPos + 49;
        int backgroundOffset = 236;
        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            backgroundOffset -= SMALL_BUTTON_DIMENSIONS;
        }
        pGuiGraphics.m_280218_(BUTTONS_TEXTURE, x, y, backgroundOffset, 236, SMALL_BUTTON_DIMENSIONS, SMALL_BUTTON_DIMENSIONS);
        if (this.f_97732_.displayProfileList) {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 2, y + 2, 216, 178, 16, 16);
        }
        else {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 4, y + 3, 202, 179, 12, 14);
        }
    }

    private void renderAnonymousToggle(GuiGraphics pGuiGraphics, double pMouseX, double pMouseY) {
        int x = this.backgroundXPos + 5;
        int y = this.backgroundYPos + 49;
        int backgroundOffset = 236;

        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            backgroundOffset -= SMALL_BUTTON_DIMENSIONS;
        }
        pGuiGraphics.m_280218_(BUTTONS_TEXTURE, x, y, backgroundOffset, 236, SMALL_BUTTON_DIMENSIONS, SMALL_BUTTON_DIMENSIONS);
        if (this.f_97732_.isAnonymous) {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 2, y + 2, 232, 178, 16, 16);
        }
        else {
            // With anonymity off, the toggle shows the local player's own face instead of the
            // anonymous icon.
            renderPlayerFace(pGuiGraphics, player.m_36316_(), x + 2, y + 2);
        }
    }

    private void renderDurationToggle(GuiGraphics pGuiGraphics, double pMouseX, double pMouseY) {
        int x = this.backgroundXPos + 30;
        int y = this.backgroundYPos + 49;
        int backgroundOffset = 236;

        if (isInBounds(pMouseX, pMouseY, x, y, SMALL_BUTTON_DIMENSIONS)) {
            backgroundOffset -= SMALL_BUTTON_DIMENSIONS;
        }
        pGuiGraphics.m_280218_(BUTTONS_TEXTURE, x, y, backgroundOffset, 236, SMALL_BUTTON_DIMENSIONS, SMALL_BUTTON_DIMENSIONS);
        if (this.f_97732_.isIndefinite) {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 2, y + 6, 143, 246, 16, 9);
        }
        else {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, x + 3, y + 3, 160, 241, 14, 15);
        }
    }

    /**
     * Draws at most three rows from startIndex, stopping at the menu's button count, so short
     * lists leave empty space. The loop bound must match the hit-tests in the click handler and
     * the tooltips.
     */
    private void renderMainButtons(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, int pX, int pY) {
        List<Bounty> bountyList = this.f_97732_.getOrderedBountyList();

        for (int buttonIndex = this.startIndex; buttonIndex < this.startIndex + 3 && buttonIndex < this.f_97732_.getNumButtons(); ++buttonIndex) {
            int row = buttonIndex - this.startIndex;
            int buttonY = pY + row * LARGE_BUTTON_HEIGHT + 1;

            // The row texture offset is picked by priority from steps of 20: claimable 4 * 60 / 3
            // = 80, poached 60, selected 20, hovered 40, otherwise 0. A claimable row therefore
            // never shows as selected or hovered.
            final int textureIndex = 60;
            int textureY = 0;

            if (!this.f_97732_.displayProfileList && this.f_97732_.playerCanClaim(buttonIndex)) {
                textureY = 4 * textureIndex / 3;
            }
            else if (!this.f_97732_.displayProfileList && buttonIndex < bountyList.size() && !this.f_97732_.playerCanClaim(buttonIndex) && bountyList.get(buttonIndex).hasPoacher()){
                textureY = textureIndex;
            }
            else if (buttonIndex == this.f_97732_.getSelectedButtonIndex()) {
                textureY = textureIndex / 3;
            }
            else if (isInBounds(pMouseX, pMouseY, pX, buttonY, LARGE_BUTTON_WIDTH, LARGE_BUTTON_HEIGHT)) {
                textureY = 2 * textureIndex / 3;
            }

            pGuiGraphics.m_280218_(BUTTONS_TEXTURE, pX, buttonY, 0, textureY, LARGE_BUTTON_WIDTH, LARGE_BUTTON_HEIGHT);
            // In profile mode the row index goes straight into the profile list. In bounty mode
            // details are drawn only when there is at least one bounty.
            if (this.f_97732_.displayProfileList) {
                renderProfileDetails(pGuiGraphics, this.f_97732_.getProfileList().get(buttonIndex), pX, buttonY);
            }
            else if (!bountyList.isEmpty()){
                renderBountyDetails(pGuiGraphics, bountyList.get(buttonIndex), pX, buttonY);
            }
        }
    }

    /**
     * Places the half-scale face 2 pixels in from the row corner and the name 20 pixels in,
     * vertically aligned with the face.
     */
    private void renderProfileDetails(GuiGraphics pGuiGraphics, GameProfile profile, int pX, int pY) {
        final int HEAD_SCALED_OFFSET = 2;
        final int NAME_OFFSET = 18;
        renderPlayerFace(pGuiGraphics, profile, pX + HEAD_SCALED_OFFSET, pY + HEAD_SCALED_OFFSET);
        pGuiGraphics.m_280056_(f_96547_, profile.getName(), pX + NAME_OFFSET + HEAD_SCALED_OFFSET, pY + 7, TEXT_COLOR, false);
    }

    /**
     * Draws the target's face and name at normal scale, then the timer and reward inside a pose
     * scaled to 0.5. Every position in that section is multiplied by scaleFactor 2 and the pose is
     * popped at the end.
     */
    private void renderBountyDetails(GuiGraphics pGuiGraphics, Bounty bounty, int pX, int pY) {
        final int SCALED_DETAIL_INITIAL_OFFSET = 2;
        final int DETAIL_X_OFFSET = 18 + SCALED_DETAIL_INITIAL_OFFSET;
        final int DETAIL_Y_OFFSET = 7;

        renderPlayerFace(pGuiGraphics, bounty.getTargetProfile(), pX + SCALED_DETAIL_INITIAL_OFFSET, pY + SCALED_DETAIL_INITIAL_OFFSET);
        pGuiGraphics.m_280056_(f_96547_, bounty.getTargetProfile().getName(), pX + DETAIL_X_OFFSET, pY + DETAIL_Y_OFFSET, TEXT_COLOR, false);

        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_85841_(BOUNTY_CLOCK_SCALE, BOUNTY_CLOCK_SCALE, 1.0f);

        float scaleFactor = 1.0f / (BOUNTY_CLOCK_SCALE);
        final int SCALED_CLOCK_X_OFFSET = 145; //This takes the furthest right instance that the clock should render and then offsets the clock text due to the scale.
        final int SCALED_CLOCK_Y_OFFSET = 3;
        final int CLOCK_ICON_X_OFFSET = -11;
        final int CLOCK_ICON_Y_OFFSET = -1;
        final int CLOCK_TEXTURE_HEIGHT = 9;
        final int CLOCK_TEXTURE_WIDTH = 9;

        String duration;
        // A negative duration marks an indefinite bounty and shows as "inf" instead of a clock.
        if(bounty.getDurationInSeconds() < 0) {
            duration = "inf";
        }
        else {
            duration = bounty.getDuration().toClock();
        }
        // Right-aligns the half-size timer text to row x + 145. For example, pX 100 and a text 30
        // wide give (100 + 145 - 15) * 2 = 460 in scaled units, which is screen x 230, so the text
        // ends at 245, that is pX + 145.
        int scaledClockX = (int) ((pX + SCALED_CLOCK_X_OFFSET - (f_96547_.m_92895_(duration) * BOUNTY_CLOCK_SCALE)) * scaleFactor);
        int scaledClockY = (int) ((pY + SCALED_CLOCK_Y_OFFSET) * scaleFactor);

        pGuiGraphics.m_280056_(f_96547_, duration, scaledClockX, scaledClockY, TEXT_COLOR, false);
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, scaledClockX + CLOCK_ICON_X_OFFSET, scaledClockY + CLOCK_ICON_Y_OFFSET, 0, 247, CLOCK_TEXTURE_WIDTH, CLOCK_TEXTURE_HEIGHT);

        // The reward item is drawn at half size with its top-left at screen (pX + 138, pY + 10).
        // The small bag icon is placed relative to that point.
        int scaledBagX = (int) ((pX + SCALED_CLOCK_X_OFFSET - 7) * scaleFactor);
        int scaledBagY = (int) ((pY + 10) * scaleFactor);
        final int BAG_ICON_X_OFFSET = -10;
        final int BAG_ICON_Y_OFFSET = 6;
        final int BAG_TEXTURE_HEIGHT = CLOCK_TEXTURE_HEIGHT;
        final int BAG_TEXTURE_WIDTH = CLOCK_TEXTURE_WIDTH;

        ItemStack reward = bounty.getReward();
        pGuiGraphics.m_280480_(reward, scaledBagX, scaledBagY);
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, scaledBagX + BAG_ICON_X_OFFSET, scaledBagY + BAG_ICON_Y_OFFSET, 10, 247, BAG_TEXTURE_WIDTH, BAG_TEXTURE_HEIGHT);

        // The count is drawn only for stackable items. The z translate of 200 lifts the number
        // above the item model, and the count is right-aligned to the item slot's right edge.
        if (reward.m_41741_() != 1) {
            String s = String.valueOf(reward.m_41613_());

            pGuiGraphics.m_280168_().m_252880_(0.0f, 0.0f, 200.0f);
            pGuiGraphics.m_280488_(f_96547_, s, scaledBagX + 19 - 2 - f_96547_.m_92895_(s), scaledBagY + 9, 16777215);
        }
        // Balances the push made before the scaled section, including the z translate above, so
        // later drawing is back at full scale.
        pGuiGraphics.m_280168_().m_85849_();
    }

    private void renderScrollBar(GuiGraphics pGuiGraphics) {
        // The thumb moves over the 45-pixel free length of the track. For example, an offset of
        // 0.5 puts it 22 pixels down. When there are no more than three rows, a different texture
        // column marks the bar as inactive.
        int thumbOffset = (int) (45 * this.scrollBarOffset);

        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.backgroundXPos + 230, this.backgroundYPos + 8 + thumbOffset, isScrollBarActive() ? 148 : 160, 166, SCROLL_BAR_WIDTH, SCROLL_BAR_HEIGHT);
    }

    /**
     * Looks up the profile's skin and draws two 32-unit regions of it at half scale, so each is 16
     * pixels on screen. The second region is layered over the first.
     */
    private void renderPlayerFace(GuiGraphics pGuiGraphics, GameProfile pProfile, int xPos, int yPos) {
        ResourceLocation texture = Minecraft.m_91087_().m_91109_().m_240306_(pProfile);

        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_85841_(PLAYER_FACE_SCALE, PLAYER_FACE_SCALE, 1.0f);

        float scaleFactor = 1.0f / (PLAYER_FACE_SCALE);
        int scaledX = (int) (xPos * scaleFactor);
        int scaledY = (int) (yPos * scaleFactor);
        final int HEAD_SIZE = 32;

        pGuiGraphics.m_280218_(texture, scaledX, scaledY, HEAD_SIZE, HEAD_SIZE, HEAD_SIZE, HEAD_SIZE);
        pGuiGraphics.m_280218_(texture, scaledX, scaledY, HEAD_SIZE * 5, HEAD_SIZE, HEAD_SIZE, HEAD_SIZE);
        pGuiGraphics.m_280168_().m_85849_();
    }

    private void renderSign(GuiGraphics pGuiGraphics, float pPartialTick) {
        // The sign stays hidden only when nothing is selected, there is no error and the drop
        // never started. Once started it stays drawn until the next layout.
        if (!this.f_97732_.isValidButtonIndex(this.f_97732_.getSelectedButtonIndex()) && this.errorMessage == null && this.signAnimTime <= 0) {
            return;
        }

        // The position advances only during the first 20 ticks; after that the sign stays where
        // the last animated frame left it.
        if (this.signAnimTime / 20 < SIGN_ANIM_LENGTH) {
            renderSignAnimation(pPartialTick);
        }

        final int CHAIN_X_OFFSET = 248;
        final int CHAIN_Y_OFFSET = 178;

        // Both chains hang from chainYPos, which the animation keeps at the sign's top minus the
        // chain height.
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.leftChainXPos, this.chainYPos, CHAIN_X_OFFSET, CHAIN_Y_OFFSET, CHAIN_WIDTH, CHAIN_HEIGHT);
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.rightChainXPos, this.chainYPos, CHAIN_X_OFFSET, CHAIN_Y_OFFSET, CHAIN_WIDTH, CHAIN_HEIGHT);
        // The same texture half is drawn twice side by side to make the 176-pixel-wide sign.
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.signXPos, this.signYPos, 168, 194, SIGN_WIDTH, SIGN_HEIGHT);
        pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.signXPos + SIGN_WIDTH, this.signYPos, 168, 194, SIGN_WIDTH, SIGN_HEIGHT);

        List<String> stringList = getStringList();  // Retrieve the list of string to render
        int textColor = this.errorMessage != null ? ERROR_COLOR : TEXT_COLOR;

        renderSignText(pGuiGraphics, textColor, stringList);
    }

    private void renderSignAnimation(float pPartialTick) {
        //Sign dropping and shaking noise.
        if (this.signAnimTime == 0f) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11725_, 1.0F, 0.06f));
        }
        if (!this.signDropSoundPlayed && this.signAnimTime / 20 >= SIGN_ANIM_LENGTH * 0.4) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11794_, 0.8F, 0.05f));
            this.signDropSoundPlayed = true;
        }

        //Progress the animation by the ticks since the last frame.
        this.signAnimTime += Minecraft.m_91087_().m_91297_();
        double x = (this.signAnimTime / 20) / SIGN_ANIM_LENGTH;

        //Move the sign position
        this.signYPos = (int) interpolate(this.signYStartPos, this.signYEndPos, easeOutBounce(x));
        this.chainYPos = this.signYPos - CHAIN_HEIGHT;
    }

    /**
     * Centres each wrapped line on the sign's midpoint at signX + 88, using its width before any
     * hyphen is added. Each line except the last that does not end in a space gets a trailing
     * hyphen. The summed widths are stored for canAddToDescription, and then the issuer line and
     * either the hint or the blinking cursor are drawn.
     */
    private void renderSignText(GuiGraphics pGuiGraphics, int textColor, List<String> stringList) {
        int stringListWidth = 0;
        for (int i = 0; i < stringList.size(); i++) {
            String s = stringList.get(i);
            stringListWidth += f_96547_.m_92895_(s);

            if (i < stringList.size() - 1 && s.charAt(s.length() - 1) != ' ') {
                s = s + "-";
            }

            pGuiGraphics.m_280056_(f_96547_, s,
                    this.signXPos + SIGN_WIDTH - f_96547_.m_92895_(stringList.get(i)) / 2,
                    this.signYPos + 4 + i * SIGN_TEXT_LINE_STEP,
                    textColor, false);
        }

        this.formattedDescriptionWidth = stringListWidth;

        if (this.errorMessage == null) {
            // The issuer shown is the selected bounty's issuer in bounty mode. In profile mode, or
            // with no valid selection, null is passed so the local player is shown as the
            // issuer-to-be.
            Bounty bounty = isSelectedButtonValid() && !this.f_97732_.displayProfileList ? this.f_97732_.getOrderedBountyList().get(this.f_97732_.getSelectedButtonIndex()) : null;
            renderPlayerName(pGuiGraphics, bounty);
        }

        //Render the user's description or provide instructions to them for the description.
        if (stringList.isEmpty() && this.f_97732_.displayProfileList && !this.descriptionInput.m_94204_()) {
            String hint = "[Input description here]";
            pGuiGraphics.m_280056_(f_96547_, hint,
                    this.signXPos + SIGN_WIDTH - f_96547_.m_92895_(hint) / 2,
                    this.signYPos + 4, TRANSPARENT_TEXT_COLOR, false);
        }
        else if (this.descriptionInput.m_94204_() && (tick / 6) % 2 == 0) {
            renderTextCursor(pGuiGraphics, stringList);
        }
    }

    /**
     * Right-aligns "-name" to the sign's right edge, 10 pixels above its bottom. The bounty's own
     * anonymous flag wins over the menu's when a bounty is given.
     */
    private void renderPlayerName(GuiGraphics pGuiGraphics, @Nullable Bounty bounty) {
        // Defaults to the local player when no bounty is given
        String issuerName = "-" + (!this.f_97732_.isAnonymous ? player.m_7755_().getString() : "[Anonymous]");
        if (bounty != null) {
            issuerName = "-" + (!bounty.isAnonymous() ? bounty.getIssuerName() : "[Anonymous]");
        }

        pGuiGraphics.m_280056_(f_96547_, issuerName,
                this.signXPos + SIGN_WIDTH * 2 - f_96547_.m_92895_(issuerName), this.signYPos + SIGN_HEIGHT - 10,
                TEXT_COLOR, false);
    }

    private void renderTextCursor(GuiGraphics pGuiGraphics, List<String> stringList) {
        if (stringList.isEmpty()) {
            return;
        }

        String fullText = this.descriptionInput.m_94155_();
        int cursorPos = this.descriptionInput.m_94207_();

        int totalTextLength = 0;
        int currentLine = 0;

        for (String s : stringList) {
            totalTextLength += s.length();
            if (cursorPos <= totalTextLength) {
                break;
            }
            currentLine++;
        }

        String currentLineText = stringList.get(currentLine);

        // The shift is 5 at the very end of the text and 3 elsewhere; it trims the measured width
        // so the underscore lands under the cursor gap.
        int cursorShift = fullText.length() == cursorPos ? 5 : 3; // If the last char is the end of the text box, offset more.
        int cursorXOffset = f_96547_.m_92895_(fullText.substring(cursorPos, totalTextLength) + "_") - cursorShift; // Calculate offset to insert underscore at correct place.

        int cursorInsertX = this.signXPos + SIGN_WIDTH + f_96547_.m_92895_(currentLineText) / 2 - cursorXOffset;
        int cursorInsertY = this.signYPos + 4 + currentLine * SIGN_TEXT_LINE_STEP + 1; // 1px down so the underscore does not overlap the characters.

        pGuiGraphics.m_280056_(f_96547_, "_", cursorInsertX, cursorInsertY, TEXT_COLOR, false);
    }

    /**
     * Centres the title at panel x + 41. When the bounty is indefinite, the value area is covered
     * with a patch and nothing else is drawn. Otherwise the three values are centred at x + 15, x
     * + 40 and x + 65 with colons at x + 27 and x + 52.
     */
    private void renderDurationText(GuiGraphics pGuiGraphics) {

        int xPos = this.backgroundXPos + 41;
        int yPos = this.backgroundYPos + 24;

        final int DURATION_Y_OFFSET = 12; //Offset all render elements to the bottom
        final int HOUR_STEP = 25;

        Component durationTitle = Component.m_237115_(this.f_97732_.isIndefinite ? "gui.orabyxbounty.container.indefinite_title" : "gui.orabyxbounty.container.duration_title");
        pGuiGraphics.m_280614_(this.f_96547_, durationTitle, xPos - this.f_96547_.m_92852_(durationTitle) / 2, yPos, TEXT_COLOR, false);

        if (this.f_97732_.isIndefinite) {
            pGuiGraphics.m_280218_(BACKGROUND_TEXTURE, this.backgroundXPos + 5, this.backgroundYPos + 34, 19, 242, 72, 14);
            return;
        }

        xPos = this.backgroundXPos + 15;
        int colonXPos = this.backgroundXPos + 27;
        yPos = this.backgroundYPos + DURATION_Y_OFFSET + 24;

        for (String unit : Arrays.asList("hours", "minutes", "seconds")) {
            String value = durationMap.get(unit).m_94155_();
            // An empty, unfocused box shows its unit's first letter in upper case twice, for
            // example "HH", "MM" or "SS".
            String emptyUnit = unit.substring(0, 1).toUpperCase() + unit.substring(0, 1).toUpperCase();
            String text = value.isEmpty() && !durationMap.get(unit).m_94204_() ? emptyUnit : value;

            pGuiGraphics.m_280056_(f_96547_, text, xPos - f_96547_.m_92895_(text) / 2, yPos, TEXT_COLOR, false);
            xPos += HOUR_STEP;
            if (!unit.equals("seconds")) {
                pGuiGraphics.m_280056_(f_96547_, ":", colonXPos, yPos, TEXT_COLOR, false);
                colonXPos += HOUR_STEP;
            }
        }
    }

    /**
     * The reward tooltip takes priority over the claim tooltip because both cover the same row.
     * The remaining tooltips are each checked on their own against their button's area.
     */
    @Override
    protected void m_280072_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {

        super.m_280072_(pGuiGraphics, pMouseX, pMouseY);

        if (!this.renderBountyRewardTooltip(pGuiGraphics, pMouseX, pMouseY)) {
            this.renderClaimTooltip(pGuiGraphics, pMouseX, pMouseY);
        }
        this.renderToggleButtonTooltip(pGuiGraphics, pMouseX, pMouseY);
        this.renderAnonymousButtonTooltip(pGuiGraphics, pMouseX, pMouseY);
        this.renderDurationButtonTooltip(pGuiGraphics, pMouseX, pMouseY);
        this.renderStartEndButtonTooltip(pGuiGraphics, pMouseX, pMouseY);
        this.renderRefreshButtonToolTip(pGuiGraphics, pMouseX, pMouseY);
    }

    /**
     * Uses the same row geometry as renderMainButtons, panel x + 79 and rows 20 pixels apart, and
     * shows the claim hint only over rows the player can claim.
     */
    private void renderClaimTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        if (!this.f_97732_.displayProfileList) {
            int buttonFrameX =  this.backgroundXPos + 79;
            int buttonFrameY =  this.backgroundYPos + 7;

            for(int i = this.startIndex; i < this.startIndex + 3 && i < this.f_97732_.getNumButtons(); ++i) {
                double buttonY = buttonFrameY + ((i - this.startIndex) * LARGE_BUTTON_HEIGHT) + 1;
                if (isInBounds(pMouseX, pMouseY, buttonFrameX, buttonY, LARGE_BUTTON_WIDTH, LARGE_BUTTON_HEIGHT) && this.f_97732_.playerCanClaim(i)) {
                    Component text = Component.m_237115_("gui.orabyxbounty.container.tooltip.bounty_claim");
                    pGuiGraphics.m_280557_(f_96547_, text, pMouseX, pMouseY);
                }
            }
        }
    }

    private void renderToggleButtonTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int toggleButtonX = this.backgroundXPos + 55;
        int toggleButtonY =  this.backgroundYPos + 49;
        if (isInBounds(pMouseX, pMouseY, toggleButtonX, toggleButtonY, SMALL_BUTTON_DIMENSIONS)) {
            Component text;
            if (this.f_97732_.displayProfileList) {
                text = Component.m_237115_("gui.orabyxbounty.container.tooltip.button_toggle_players");
            }
            else {
                text = Component.m_237115_("gui.orabyxbounty.container.tooltip.button_toggle_bounty");
            }
            pGuiGraphics.m_280557_(f_96547_, text, pMouseX, pMouseY);
        }
    }

    private void renderAnonymousButtonTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int anonymousButtonX = this.backgroundXPos + 5;
        int anonymousButtonY =  this.backgroundYPos + 49;
        // The server switch is checked here as well, because the button's area is still hovered
        // even when the button is not drawn.
        if (issuerCanBeAnonymous && isInBounds(pMouseX, pMouseY, anonymousButtonX, anonymousButtonY, SMALL_BUTTON_DIMENSIONS)) {
            Component text;
            if (this.f_97732_.isAnonymous) {
                text = Component.m_237115_("gui.orabyxbounty.container.tooltip.anonymous_active");
            }
            else {
                text = Component.m_237115_("gui.orabyxbounty.container.tooltip.anonymous_inactive");
            }
            pGuiGraphics.m_280557_(f_96547_, text, pMouseX, pMouseY);
        }
    }

    private void renderDurationButtonTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int durationButtonX = this.backgroundXPos + 30;
        int durationButtonY =  this.backgroundYPos + 49;
        if (bountyCanBeIndefinite && isInBounds(pMouseX, pMouseY, durationButtonX, durationButtonY, SMALL_BUTTON_DIMENSIONS)) {
            Component text;
            if (this.f_97732_.isIndefinite) {
                text = Component.m_237115_("gui.orabyxbounty.container.tooltip.indefinite_active");
            }
            else {
                text = Component.m_237115_("gui.orabyxbounty.container.tooltip.indefinite_inactive");
            }
            pGuiGraphics.m_280557_(f_96547_, text, pMouseX, pMouseY);
        }
    }

    /**
     * Hit-tests a 10-pixel square at panel x + 216 on each visible row, offset 9 down from the row
     * top, and stops at the first match. A shulker box reward uses ShulkerBoxToolTip unless a mod
     * with the id "shulkerboxtooltip" is loaded, and any other reward gets the standard item
     * tooltip.
     */
    private boolean renderBountyRewardTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        if (!this.f_97732_.displayProfileList) {
            int stackIconX =  this.backgroundXPos + 216;
            int stackIconY =  this.backgroundYPos + 7;
            int endIndex = this.startIndex + 3;
            List<Bounty> bountyList = this.f_97732_.getOrderedBountyList();

            for(int buttonIndex = this.startIndex; buttonIndex < endIndex && buttonIndex < this.f_97732_.getNumButtons(); ++buttonIndex) {
                int row = buttonIndex - this.startIndex;
                int toolTipY = stackIconY + row * LARGE_BUTTON_HEIGHT + 9;
                if (isInBounds(pMouseX, pMouseY, stackIconX, toolTipY, 10)) {
                    ItemStack item = bountyList.get(buttonIndex).getReward();
                    if (ShulkerBoxToolTip.ShulkerInfo.isShulkerBox(item) && !OraBountyMain.isModLoaded("shulkerboxtooltip")) { //Fancy Shulker Tooltip
                        ShulkerBoxToolTip.render(pGuiGraphics, item, this.f_96547_, pMouseX, pMouseY, this.f_96543_, this.f_96544_);
                    }
                    else { //Vanilla Tooltip
                        pGuiGraphics.m_280153_(this.f_96547_, item, pMouseX, pMouseY);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void renderStartEndButtonTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // No tooltip is shown while the button is in its disabled look.
        if (this.isStartButtonPressable() || this.isEndButtonPressable()) {

            int startEndButtonX = this.backgroundXPos + 11;
            int startEndButtonY =  this.backgroundYPos + 140;

            if (isInBounds(pMouseX, pMouseY, startEndButtonX, startEndButtonY, SMALL_BUTTON_DIMENSIONS)) {

                Bounty issuedBounty = this.f_97732_.getBountyMap().get(player.m_20148_());
                Component text;
                if (issuedBounty == null) {
                    text = Component.m_237115_("gui.orabyxbounty.container.tooltip.start_button");
                }
                else {
                    text = Component.m_237115_("gui.orabyxbounty.container.tooltip.end_button");
                }
                pGuiGraphics.m_280557_(f_96547_, text, pMouseX, pMouseY);
            }
        }
    }


    private void renderRefreshButtonToolTip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int refreshButtonX = this.backgroundXPos + 250;
        int refreshButtonY =  this.backgroundYPos + 4;
        if (isInBounds(pMouseX, pMouseY, refreshButtonX, refreshButtonY, SMALL_BUTTON_DIMENSIONS)) {
            Component text = Component.m_237115_("gui.orabyxbounty.container.tooltip.refresh");
            pGuiGraphics.m_280557_(f_96547_, text, pMouseX, pMouseY);
        }
    }

    /**
     * All four must hold: the player has no bounty yet, an item is in the input slot, the profile
     * list is shown, and a valid profile is selected as the target.
     */
    public boolean isStartButtonPressable() {
        Bounty issuedBounty = this.f_97732_.getBountyMap().get(this.player.m_20148_());
        return issuedBounty == null && this.f_97732_.hasInputItem() && this.f_97732_.displayProfileList && this.f_97732_.isValidButtonIndex(this.f_97732_.getSelectedButtonIndex());
    }

    /**
     * Pressable only while the player's own bounty exists and has not already started closing.
     */
    public boolean isEndButtonPressable() {
        Bounty issuedBounty = this.f_97732_.getBountyMap().get(this.player.m_20148_());
        return issuedBounty != null && !issuedBounty.isClosing();
    }

    private void containerChanged() {
        this.isStartButtonPressable();
    }

    /**
     * Runs validateTime first so the parsed values are already clamped. An empty or non-numeric
     * box counts as 0. An indefinite bounty uses Duration(0, 0, -1), so it passes the all-zero
     * check and skips the minimum-duration check.
     */
    private boolean handleStartButton() {
        if (!isStartButtonPressable()) {
            return false;
        }

        validateTime(); // Just in case something goes wrong.

        String hoursText = durationMap.get("hours").m_94155_();
        String minutesText = durationMap.get("minutes").m_94155_();
        String secondsText = durationMap.get("seconds").m_94155_();

        int hours = !hoursText.isEmpty() && this.f_97732_.isInt(hoursText) ? Integer.parseInt(hoursText) : 0;
        int minutes = !minutesText.isEmpty() && this.f_97732_.isInt(minutesText) ? Integer.parseInt(minutesText) : 0;
        int seconds = !secondsText.isEmpty() && this.f_97732_.isInt(secondsText) ? Integer.parseInt(secondsText) : 0;

        Duration duration = this.f_97732_.isIndefinite ? new Duration(0, 0, -1) : new Duration(hours, minutes, seconds);

        // A timed bounty with all three fields zero or empty is rejected before the minimum check,
        // so the player sees the "no duration" error rather than "too small".
        if (duration.hours == 0 && duration.minutes == 0 && duration.seconds == 0) {
            setErrorMessage(Component.m_237115_("gui.orabyxbounty.container.error.no_duration_input"));
            return false;
        }
        else if (!this.f_97732_.isIndefinite && duration.toSeconds() < minDurationInSeconds) {
            setErrorMessage(Component.m_237110_("gui.orabyxbounty.container.error.duration_too_small", Duration.toClock(minDurationInSeconds)));
            return false;
        }

        // The target is the profile at the selected row. The reward is taken as a copy of the
        // input stack so it does not follow later changes to the slot.
        Bounty bounty = new Bounty(player.m_36316_(),
                this.f_97732_.getProfileList().get(this.f_97732_.getSelectedButtonIndex()),
                this.f_97732_.getInputItem().m_41777_(),
                this.f_97732_.isAnonymous);
        bounty.setDuration(duration);
        bounty.setDescription(this.descriptionInput.m_94155_());

        PacketHandler.sendToServer(new SCreateBountyPacket(this.f_97732_.f_38840_, bounty));

        // Applies menu button 0 to the local menu; the next line repeats it for the server so both
        // sides run the same menu handler.
        this.f_97732_.m_6366_(f_96541_.f_91074_, 0);
        f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0); //Send the same button click to the server.

        //Reset input fields
        this.descriptionInput.m_94144_("");
        this.durationMap.get("hours").m_94144_("");
        this.durationMap.get("minutes").m_94144_("");
        this.durationMap.get("seconds").m_94144_("");

        // Switches back to the bounty list, from its first row, after creating a bounty.
        this.f_97732_.displayProfileList = false;
        this.scrollBarOffset = 0.0f;
        this.startIndex = 0;

        return true;
    }

    /**
     * Besides the map lookup, a bounty that has a poacher is also refused here, although
     * isEndButtonPressable does not check for a poacher. On success the selection is cleared, the
     * close request is sent, and then the player's own bounty is requested again.
     */
    private boolean handleEndButton() {

        Bounty bounty = this.f_97732_.getBountyMap().get(this.player.m_20148_());
        if (bounty == null || bounty.isClosing() || bounty.hasPoacher()) {
            return false;
        }

        this.f_97732_.setSelectedButtonIndex(-1);

        PacketHandler.sendToServer(new SCloseBountyPoacherPacket(player.m_36316_(), this.player.m_20148_()));
        PacketHandler.sendToServer(new SRequestBountyPacket(this.player.m_20148_()));

        return true;
    }

    /**
     * Called only behind isScrollBarActive, so the result is at least 1 and mouseScrolled never
     * divides by zero.
     */
    protected int getOffscreenRows() {
        return this.f_97732_.getNumButtons() - 3;
    }

    private boolean isScrollBarActive() {
        return this.f_97732_.getNumButtons() > 3;
    }

    /**
     * Minutes and seconds are capped at 59 and written back only when stringToTime gave a
     * non-negative value, so a negative result leaves that box untouched. Hours are not capped on
     * their own; instead, if the total exceeds maxDurationInSeconds, all three boxes are replaced
     * with the maximum split into hours, minutes and seconds. For example, typing 75 into minutes
     * becomes 59.
     */
    private void validateTime() {

        int hours = this.f_97732_.stringToTime(this.durationMap.get("hours").m_94155_());
        int minutes = Math.min(this.f_97732_.stringToTime(this.durationMap.get("minutes").m_94155_()), 59);
        int seconds = Math.min(this.f_97732_.stringToTime(this.durationMap.get("seconds").m_94155_()), 59);

        if (minutes >= 0) {
            this.durationMap.get("minutes").m_94144_(String.valueOf(minutes));
        }
        if (seconds >= 0) {
            this.durationMap.get("seconds").m_94144_(String.valueOf(seconds));
        }

        int durationInSeconds = Duration.getSeconds(hours, minutes, seconds);
        Duration maxDuration = Duration.toDuration(maxDurationInSeconds);

        if (durationInSeconds > maxDurationInSeconds) {
            this.durationMap.get("hours").m_94144_(String.valueOf(maxDuration.hours));
            this.durationMap.get("minutes").m_94144_(String.valueOf(maxDuration.minutes));
            this.durationMap.get("seconds").m_94144_(String.valueOf(maxDuration.seconds));
        }
    }

    /**
     * Wraps the message into sign lines with the menu's formatter and plays a sound. The sign then
     * shows these lines in ERROR_COLOR until the next mouse press clears them.
     */
    private void setErrorMessage(Component message) {
        this.errorMessage = this.f_97732_.formatToList(this.f_96547_, message.getString());
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12209_, 1.0F));
    }

    /**
     * Start edges are inclusive and end edges exclusive. For example, a 20-pixel button at x 100
     * covers 100 up to but not including 120.
     */
    private boolean isInBounds(double pX, double pY, double pXStart, double pYStart, int pXEnd, int pYEnd) {
        return pX >= pXStart && pX < pXStart + pXEnd && pY >= pYStart && pY < pYStart + pYEnd;
    }

    private boolean isInBounds(double pX, double pY, double pXStart, double pYStart, int pDimensions) {
        return isInBounds(pX, pY, pXStart, pYStart, pDimensions, pDimensions);
    }

    private boolean durationIsFocused() {
        return this.durationMap.get("hours").m_94204_() ||
                this.durationMap.get("minutes").m_94204_() ||
                this.durationMap.get("seconds").m_94204_();
    }

    /**
     * Uses the width measured on the last rendered frame, and needs a valid selected row, so
     * nothing can be typed before a target or bounty is chosen.
     */
    private boolean canAddToDescription(char pCodePoint) {
        return this.formattedDescriptionWidth + this.f_96547_.m_92895_(String.valueOf(pCodePoint)) < MAX_DESCRIPTION_WIDTH && isSelectedButtonValid();
    }

    private boolean isSelectedButtonValid() {
        return this.f_97732_.isValidButtonIndex(this.f_97732_.getSelectedButtonIndex());
    }

    /**
     * Priority is the error lines first, then the selected bounty's description in bounty mode,
     * then the typed description in profile mode, and otherwise an empty list. A bounty's wrapped
     * description is computed once and kept on the bounty for later frames.
     */
    private List<String> getStringList() {
        if (this.errorMessage != null) {
            return this.errorMessage;
        }
        else if (isSelectedButtonValid()) {
            if (!this.f_97732_.displayProfileList) {
                Bounty bounty = this.f_97732_.getOrderedBountyList().get(this.f_97732_.getSelectedButtonIndex());

                if (bounty.getClientDescription() == null) {
                    bounty.setClientDescription(this.f_97732_.formatToList(this.f_96547_, bounty.getDescription()));
                }

                return bounty.getClientDescription();
            }
            else {
                return this.f_97732_.formatToList(this.f_96547_, this.descriptionInput.m_94155_());
            }
        }
        return new ArrayList<>();

    }

    /**
     * A piecewise bounce curve with four parabolic segments that maps 0 to 0 and 1 to 1. For
     * example, at x = 1 / 2.75 it already reaches 1.0 and then bounces back three times. Inside
     * each branch, x is reassigned before the multiplication, so the right-hand x already holds
     * the shifted value.
     */
    private double easeOutBounce(double x) {
        float n1 = 7.5625f;
        float d1 = 2.75f;

        if(x < 1 / d1) {
            return n1 * x * x;
        }
        else if(x < 2 / d1) {
            return n1 * (x -= 1.5 / d1) * x + 0.75;
        }
        else if(x < 2.5 / d1) {
            return n1 * (x -= 2.25 / d1) * x + 0.9375;
        }
        else {
            return n1 * (x -= 2.625 / d1) * x + 0.984375;
        }
    }

    /**
     * Linear blend: a ratio of 0 gives startValue, 1 gives endValue, and a ratio above 1 goes past
     * endValue.
     */
    private double interpolate(double startValue, double endValue, double ratio) {
        return startValue + (endValue - startValue) * ratio;
    }


    /**
     * Static setter, so the values apply to every screen instance at once, including one already
     * open, and stay until the next call.
     */
    public static void setClientConfigSettings(int pMaxDurationInSeconds, int pMinDurationInSeconds, boolean pIssuerCanBeAnonymous, boolean pBountyCanBeIndefinite, boolean pPauseTimerIfTargetOffline) {
        maxDurationInSeconds = pMaxDurationInSeconds;
        minDurationInSeconds = pMinDurationInSeconds;
        issuerCanBeAnonymous = pIssuerCanBeAnonymous;
        bountyCanBeIndefinite = pBountyCanBeIndefinite;
        pauseTimerIfTargetOffline = pPauseTimerIfTargetOffline;
    }
}
