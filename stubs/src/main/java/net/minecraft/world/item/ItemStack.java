// Stand-in for Minecraft's ItemStack: the real game is not available here.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41741_() {
        return item.getMaxStackSize();
    }

    public ItemStack m_41777_() {
        if (isEmpty()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public CompoundTag getTag() {
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128423_(key) instanceof CompoundTag element ? element : null;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.item == b.item && java.util.Objects.equals(a.tag, b.tag);
    }

    // Same item, tag and count.
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.count == b.count && isSameItemSameTags(a, b);
    }

    // The plain or custom name.
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && !display.m_128461_("Name").isEmpty()) {
            // The name is used as literal text here; Minecraft parses it as a JSON text component.
            return Component.m_237113_(display.m_128461_("Name"));
        }
        return Component.m_237115_(item.getDescriptionId());
    }

    // The name in brackets, as chat shows an item.
    public Component m_41611_() {
        // No rarity colour or hover event is added, unlike Minecraft's display name.
        return Component.m_237113_("[").m_7220_(m_41786_()).m_7220_(Component.m_237113_("]"));
    }

    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        // Written as an int; Minecraft stores Count as a byte.
        nbt.m_128405_("Count", count);
        if (tag != null) {
            nbt.m_128365_("tag", tag.copy());
        }
        return nbt;
    }

    public static ItemStack m_41712_(CompoundTag nbt) {
        ResourceLocation id = new ResourceLocation(nbt.m_128461_("id"));
        if (!ForgeRegistries.ITEMS.containsKey(id)) {
            return f_41583_;
        }
        // Count is read as an int; Minecraft reads a byte.
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id), nbt.m_128451_("Count"));
        if (nbt.m_128423_("tag") instanceof CompoundTag tag) {
            stack.tag = tag.copy();
        }
        return stack;
    }

    @Override
    public String toString() {
        return count + " " + ForgeRegistries.ITEMS.getKey(item);
    }
}
