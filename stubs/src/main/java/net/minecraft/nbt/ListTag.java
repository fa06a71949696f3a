// Stand-in for Minecraft's ListTag: the real game is not available here.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A list of tags that all share one type, set by the first element added. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> elements = new ArrayList<>();
    private byte elementType;

    /** The type id of the elements; 0 while none was ever added. */
    public byte elementType() {
        return elementType;
    }

    @Override
    public Tag get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, Tag tag) {
        accept(tag);
        elements.add(index, tag);
    }

    @Override
    public Tag set(int index, Tag tag) {
        if (elements.size() == 1) {
            elementType = 0;
        }
        accept(tag);
        return elements.set(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return elements.remove(index);
    }

    // Rejects a tag of another type than the elements already here.
    private void accept(Tag tag) {
        Objects.requireNonNull(tag, "list element");
        if (elements.isEmpty() || elementType == 0) {
            elementType = tag.getId();
        } else if (tag.getId() != elementType) {
            // The game throws UnsupportedOperationException for this, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("Cannot add a tag of type " + tag.getId()
                    + " to a list of type " + elementType);
        }
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : elements) {
            copy.add(tag.copy());
        }
        copy.elementType = elementType;
        return copy;
    }
}
