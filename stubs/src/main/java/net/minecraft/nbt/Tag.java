// Stand-in for Minecraft's Tag: the real game is not available here.
package net.minecraft.nbt;

/** One NBT value. */
public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    /** The type id: 1 byte, 3 int, 8 string, 9 list, 10 compound, 11 int array. */
    byte getId();

    /** A deep copy (immutable tags return themselves). */
    Tag copy();
}
