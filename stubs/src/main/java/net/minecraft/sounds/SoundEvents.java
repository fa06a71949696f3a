// Stand-in for Minecraft's SoundEvents: the real game is not available here; the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {

    // BARREL_OPEN
    public static final SoundEvent f_11725_ = sound("block.barrel.open");
    // CHAIN_BREAK
    public static final SoundEvent f_11794_ = sound("block.chain.break");
    // ITEM_PICKUP
    public static final SoundEvent f_12019_ = sound("entity.item.pickup");
    // NOTE_BLOCK_BASS
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(sound("block.note_block.bass"));
    // UI_BUTTON_CLICK
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(sound("ui.button.click"));
    // UI_STONECUTTER_SELECT_RECIPE
    public static final SoundEvent f_12495_ = sound("ui.stonecutter.select_recipe");

    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
