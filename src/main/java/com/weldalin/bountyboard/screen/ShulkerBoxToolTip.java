/*
 * Draws a tooltip for a shulker box stack that shows its stored items in a titled 9x3 grid. The
 * panel is placed beside the mouse, then the background, texture and title are drawn. The
 * BlockEntityTag NBT is read into a slot-to-(count, id) map. The grid is drawn twice inside one
 * pushed and popped pose: icons first, then the count labels at a higher z.
 */
package com.weldalin.bountyboard.screen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.TooltipRenderUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2ic;

public class ShulkerBoxToolTip {

    public static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("orabyxbounty", "textures/gui/shulker_tooltip.png");

    private static final int TITLE_OFFSET = 10;

    public static int getWidth() {
        return 176;
    }

    public static int getHeight() {
        return 70;
    }

    public static void render(@NotNull GuiGraphics pGuiGraphics, ItemStack shulkerBox, Font font, int pMouseX, int pMouseY, int pScreenWidth, int pScreenHeight) {
        pGuiGraphics.m_280168_().m_85836_();
        Vector2ic position = DefaultTooltipPositioner.f_262752_.m_262814_(pScreenWidth, pScreenHeight, pMouseX, pMouseY, ShulkerBoxToolTip.getWidth(), ShulkerBoxToolTip.getHeight());
        ShulkerBoxToolTip.drawBorder(pGuiGraphics, position, font, shulkerBox.m_41786_());

        Map<Integer, ShulkerInfo> shulkerInventory = ShulkerBoxToolTip.getInventory(shulkerBox);

        ShulkerBoxToolTip.renderItemsDetail(pGuiGraphics, shulkerInventory, font, position, false);
        // Together with drawBorder's 500, this raises the label pass above the icon pass.
        pGuiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 1 + 500);
        ShulkerBoxToolTip.renderItemsDetail(pGuiGraphics, shulkerInventory, font, position, true);

        pGuiGraphics.m_280168_().m_85849_();
    }

    /**
     * Slot n is column n % 9 and row n / 9, offset two TITLE_OFFSETs down; slot 10 lands at x +
     * 26, y + 38. Unregistered ids are skipped, and stacks of 1 get their icon drawn again in the
     * label pass.
     */
    private static void renderItemsDetail(GuiGraphics pGuiGraphics, Map<Integer, ShulkerInfo> shulkerInventory, Font font, Vector2ic position, boolean renderCount) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int x = position.x() + 8 + column * 18;
                int y = position.y() + TITLE_OFFSET + row * 18 + TITLE_OFFSET;
                int slot = column + row * 9;

                ItemLike itemLike = shulkerInventory.get(slot) != null ? ShulkerBoxToolTip.getItemFromId(shulkerInventory.get(slot).id()) : null;

                if (itemLike != null) {
                    ItemStack itemStack = new ItemStack(itemLike, shulkerInventory.get(slot).count());
                    if(renderCount && itemStack.m_41613_() != 1) ShulkerBoxToolTip.renderItemCount(pGuiGraphics, itemStack, font, x, y);
                    else ShulkerBoxToolTip.renderItem(pGuiGraphics, itemStack, x, y);
                }
            }
        }
    }
    private static void renderItem(GuiGraphics pGuiGraphics, ItemStack itemStack, int x, int y) {
        pGuiGraphics.m_280480_(itemStack, x, y);
    }
    /**
     * Right-aligns the count to end at x + 17; a 12-pixel-wide "64" starts at x + 5.
     */
    private static void renderItemCount(GuiGraphics pGuiGraphics, ItemStack itemStack, Font font, int x, int y) {
        String s = String.valueOf(itemStack.m_41613_());
        pGuiGraphics.m_280488_(font, s, x + 19 - 2 - font.m_92895_(s), y + 8, 0xFFFFFF);
    }

    /**
     * The background is TITLE_OFFSET taller than the texture, leaving a strip for the title. The z
     * shift made here lasts until render pops the pose.
     */
    private static void drawBorder(GuiGraphics pGuiGraphics, Vector2ic position, Font font, Component title) {
        pGuiGraphics.m_286007_(() -> TooltipRenderUtil.renderTooltipBackground(pGuiGraphics, position.x(), position.y(), ShulkerBoxToolTip.getWidth(), ShulkerBoxToolTip.getHeight() + TITLE_OFFSET, 400, 0xf0100010, 0xf0100010, 1347420415, 1344798847));
        pGuiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 500.0F);
        pGuiGraphics.m_280218_(TEXTURE_LOCATION, position.x(), position.y() + TITLE_OFFSET, 0, 0, ShulkerBoxToolTip.getWidth(), ShulkerBoxToolTip.getHeight());
        pGuiGraphics.m_280614_(font, title, position.x(), position.y(), 0xFFFFFF, false);
    }

    private static ItemLike getItemFromId(String id) {
        ResourceLocation location = new ResourceLocation(id);
        if(ForgeRegistries.ITEMS.containsKey(location)) return ForgeRegistries.ITEMS.getValue(location);
        return null;
    }

    /**
     * Reads every key as a list of compound tags (NBT type 10). A repeated Slot replaces the
     * earlier entry, and a missing tag gives an empty map.
     */
    private static Map<Integer, ShulkerInfo> getInventory(ItemStack shulkerBox) {
        CompoundTag nbt = shulkerBox.m_41737_("BlockEntityTag");
        Map<Integer, ShulkerInfo> shulkerInventory = new HashMap<>();
        if (nbt != null) {
            for (String key : nbt.m_128431_()) {
                ListTag tagList = nbt.m_128437_(key, 10);
                tagList.forEach(pTag -> {
                    CompoundTag compoundTag = (CompoundTag)pTag;
                    int slot = compoundTag.m_128451_("Slot");
                    int count = compoundTag.m_128451_("Count");
                    String id = compoundTag.m_128461_("id");
                    shulkerInventory.put(slot, new ShulkerInfo(count, id));
                });
            }
        }

        return shulkerInventory;
    }

    /**
     * isShulkerBox checks whether the item's block default state has the tag BlockTags.f_13083_.
     */
    public record ShulkerInfo(int count, String id) {
        public static boolean isShulkerBox(ItemStack itemStack) {
            return Block.m_49814_(itemStack.m_41720_()).m_49966_().m_204336_(BlockTags.f_13083_);
        }
    }
}
