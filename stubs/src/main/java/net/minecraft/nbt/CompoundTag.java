// Stand-in for Minecraft's CompoundTag: the real game is not available here.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/** Named tags; keys keep the order they were first put in. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    /** putUUID: stored as four ints, most significant first. */
    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {
            (int) (most >> 32), (int) most, (int) (least >> 32), (int) least
        }));
    }

    /** put: returns the tag that was there before, or null. */
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, Objects.requireNonNull(tag, "tag for " + key));
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    private void putByte(String key, byte value) {
        tags.put(key, new ByteTag(value));
    }

    /** get: null if missing. */
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** getAllKeys: a live view of the keys. */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** True when the key holds a tag of that type id. */
    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        // The game treats type 99 as any numeric tag; this compares the id exactly.
        return tag != null && tag.getId() == type;
    }

    /** getList: the stored list, or a new empty one when missing or its elements have another type. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list
                && (list.isEmpty() || list.elementType() == type)) {
            return list;
        }
        return new ListTag();
    }

    /** getInt: any byte or int value; 0 if missing. */
    public int m_128451_(String key) {
        Tag tag = tags.get(key);
        if (tag instanceof IntTag i) {
            return i.value();
        }
        if (tag instanceof ByteTag b) {
            return b.value();
        }
        return 0;
    }

    /** getString: "" if missing. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    /** getCompound: the stored compound, or a new empty one (not stored) if missing. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getBoolean: a non-zero byte or int. */
    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    /** The UUID put with putUUID, or null when the key holds none. */
    public UUID getUUID(String key) {
        if (!(tags.get(key) instanceof IntArrayTag array)) {
            return null;
        }
        int[] v = array.values();
        if (v.length != 4) {
            return null;
        }
        long most = ((long) v[0] << 32) | (v[1] & 0xFFFFFFFFL);
        long least = ((long) v[2] << 32) | (v[3] & 0xFFFFFFFFL);
        return new UUID(most, least);
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
