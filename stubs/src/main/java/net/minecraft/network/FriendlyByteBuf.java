// Stand-in for Minecraft's FriendlyByteBuf: the real game is not available here.
package net.minecraft.network;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.item.ItemStack;

/** Reads and writes a packet's values on a netty buffer it hands on to. */
public class FriendlyByteBuf {
    /** Writes one value of a type. */
    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }

    /** Reads one value of a type. */
    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {
    }

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public short readShort() {
        return source.readShort();
    }

    public FriendlyByteBuf writeShort(int value) {
        source.writeShort(value);
        return this;
    }

    public CharSequence readCharSequence(int length, Charset charset) {
        return source.readCharSequence(length, charset);
    }

    /** Returns the number of bytes written. */
    public int writeCharSequence(CharSequence sequence, Charset charset) {
        return source.writeCharSequence(sequence, charset);
    }

    /** A UTF-8 string after its byte length. */
    public FriendlyByteBuf writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readString() {
        int length = source.readInt();
        if (length < 0 || length > source.readableBytes()) {
            throw new IndexOutOfBoundsException("Bad string length " + length);
        }
        return source.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }

    /** writeBlockPos: x, y and z as ints. */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints here, where Minecraft packs a block position into one long.
        source.writeInt(pos.m_123341_());
        source.writeInt(pos.m_123342_());
        source.writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        int x = source.readInt();
        int y = source.readInt();
        int z = source.readInt();
        return new BlockPos(x, y, z);
    }

    /** writeUUID: the two halves as longs. */
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() {
        long most = source.readLong();
        long least = source.readLong();
        return new UUID(most, least);
    }

    /** writeGameProfile: id and name, each may be missing. */
    public void m_236803_(GameProfile profile) {
        m_236821_(profile.getId(), FriendlyByteBuf::m_130077_);
        m_236821_(profile.getName(), FriendlyByteBuf::writeString);
    }

    /** readGameProfile */
    public GameProfile m_236875_() {
        UUID id = m_236868_(FriendlyByteBuf::m_130259_);
        String name = m_236868_(FriendlyByteBuf::readString);
        return new GameProfile(id, name);
    }

    /** writeNullable: a flag, then the value when there is one. */
    public <T> void m_236821_(T value, Writer<T> writer) {
        writeBoolean(value != null);
        if (value != null) {
            writer.accept(this, value);
        }
    }

    /** readNullable: null when the flag is false. */
    public <T> T m_236868_(Reader<T> reader) {
        return readBoolean() ? reader.apply(this) : null;
    }

    /** writeMap: the size, then each key and value. */
    public <K, V> void m_236831_(Map<K, V> map, Writer<K> keyWriter, Writer<V> valueWriter) {
        // The size goes as a plain int, where Minecraft writes a VarInt.
        writeInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    /** readMap: a HashMap. */
    public <K, V> Map<K, V> m_236847_(Reader<K> keyReader, Reader<V> valueReader) {
        int size = readInt();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            K key = keyReader.apply(this);
            map.put(key, valueReader.apply(this));
        }
        return map;
    }

    /** Forge's writeItemStack: a flag, then the stack as its NBT; the tag is always sent whole. */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        writeBoolean(!stack.isEmpty());
        if (!stack.isEmpty()) {
            writeNbt(stack.serializeNBT());
        }
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        // Reads the whole stack tag, where Minecraft reads the item id, count and tag as separate
        // fields.
        return readBoolean() ? ItemStack.m_41712_(readNbt()) : ItemStack.f_41583_;
    }

    /** A compound in NbtIo's form. */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        try {
            NbtIo.write(tag, new ByteBufOutputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag readNbt() {
        try {
            return NbtIo.read(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
