// Stand-in for Minecraft's ByteTag: the real game is not available here.
package net.minecraft.nbt;

/** A byte value; booleans are stored as 0 or 1. */
public record ByteTag(byte value) implements Tag {
    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public Tag copy() {
        return this;
    }
}
