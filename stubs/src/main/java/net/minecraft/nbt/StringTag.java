// Stand-in for Minecraft's StringTag: the real game is not available here.
package net.minecraft.nbt;

import java.util.Objects;

/** A string value (never null). */
public record StringTag(String value) implements Tag {
    public StringTag {
        Objects.requireNonNull(value, "string tag value");
    }

    @Override
    public byte getId() {
        return TAG_STRING;
    }

    @Override
    public Tag copy() {
        return this;
    }
}
