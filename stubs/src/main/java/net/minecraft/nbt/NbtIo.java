// Stand-in for Minecraft's NbtIo: the real game is not available here.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A plain binary form of the stand-in's own: a compound is its entries (type id, name,
 * value) closed by a 0 byte; strings are a length and UTF-8 bytes; lists are the element
 * type, a count and the values.
 */
public final class NbtIo {
    private NbtIo() {
    }

    /** Writes the compound to the file, creating its folder when missing. */
    public static void write(CompoundTag tag, Path file) throws IOException {
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        try (DataOutputStream out = new DataOutputStream(
                new BufferedOutputStream(Files.newOutputStream(file)))) {
            write(tag, out);
        }
    }

    /** Reads a compound written by {@link #write(CompoundTag, Path)}. */
    public static CompoundTag read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(
                new BufferedInputStream(Files.newInputStream(file)))) {
            return read(in);
        }
    }

    /** Writes the compound to a stream (also used for network buffers). */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        // No root name follows the type byte, and strings carry an int length and plain UTF-8
        // rather than the real format's short length and modified UTF-8, so real game files don't
        // read here.
        out.writeByte(Tag.TAG_COMPOUND);
        writeValue(tag, out);
    }

    /** Reads a compound written by {@link #write(CompoundTag, DataOutput)}. */
    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != Tag.TAG_COMPOUND) {
            throw new IOException("Expected a compound tag, found type " + type);
        }
        return (CompoundTag) readValue(type, in, 0);
    }

    private static void writeValue(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof ByteTag b) {
            out.writeByte(b.value());
        } else if (tag instanceof IntTag i) {
            out.writeInt(i.value());
        } else if (tag instanceof StringTag s) {
            writeString(s.value(), out);
        } else if (tag instanceof IntArrayTag a) {
            int[] values = a.values();
            out.writeInt(values.length);
            for (int v : values) {
                out.writeInt(v);
            }
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.elementType());
            out.writeInt(list.size());
            for (Tag element : list) {
                writeValue(element, out);
            }
        } else if (tag instanceof CompoundTag compound) {
            for (String key : compound.m_128431_()) {
                Tag value = compound.m_128423_(key);
                out.writeByte(value.getId());
                writeString(key, out);
                writeValue(value, out);
            }
            out.writeByte(0);
        } else {
            throw new IOException("Cannot write tag type " + tag.getId());
        }
    }

    private static Tag readValue(byte type, DataInput in, int depth) throws IOException {
        // Only nesting depth is bounded; the real reader also caps the total bytes read through
        // its accounter.
        if (depth > 512) {
            throw new IOException("Tags nested too deeply");
        }
        // Only five tag types are handled; the real reader also reads short, long, float, double,
        // byte array and long array tags.
        switch (type) {
            case Tag.TAG_BYTE:
                return new ByteTag(in.readByte());
            case Tag.TAG_INT:
                return new IntTag(in.readInt());
            case Tag.TAG_STRING:
                return new StringTag(readString(in));
            case Tag.TAG_INT_ARRAY: {
                int[] values = new int[readCount(in)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                return new IntArrayTag(values);
            }
            case Tag.TAG_LIST: {
                byte elementType = in.readByte();
                int count = readCount(in);
                ListTag list = new ListTag();
                for (int i = 0; i < count; i++) {
                    list.add(readValue(elementType, in, depth + 1));
                }
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = readString(in);
                    compound.m_128365_(key, readValue(t, in, depth + 1));
                }
                return compound;
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }

    private static int readCount(DataInput in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Negative length " + count);
        }
        return count;
    }

    private static void writeString(String s, DataOutput out) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInput in) throws IOException {
        byte[] bytes = new byte[readCount(in)];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
