// Stand-in for Minecraft's NbtUtils: the real game is not available here.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/** Game profiles to and from NBT, as "Name" (string) and "Id" (UUID). */
public final class NbtUtils {
    private NbtUtils() {
    }

    /** readGameProfile: null when the tag holds neither a usable name nor an id. */
    public static GameProfile m_129228_(CompoundTag tag) {
        String name = tag.contains("Name", Tag.TAG_STRING) ? tag.m_128461_("Name") : null;
        UUID id = tag.getUUID("Id");
        try {
            return new GameProfile(id, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** writeGameProfile: writes the parts the profile has into the tag and returns it. */
    public static CompoundTag m_129230_(CompoundTag tag, GameProfile profile) {
        if (profile.getName() != null && !profile.getName().isEmpty()) {
            tag.m_128359_("Name", profile.getName());
        }
        if (profile.getId() != null) {
            tag.m_128362_("Id", profile.getId());
        }
        return tag;
    }
}
