// Stand-in for Minecraft's IntTag: the real game is not available here.
package net.minecraft.nbt;

/** An int value. */
public record IntTag(int value) implements Tag {
    @Override
    public byte getId() {
        return TAG_INT;
    }

    @Override
    public Tag copy() {
        return this;
    }
}
