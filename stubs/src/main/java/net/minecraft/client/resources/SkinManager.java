// Stand-in for Minecraft's SkinManager: the real game is not available here; no skins are downloaded.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {

    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    // getInsecureSkinLocation: every player wears the default skin
    public ResourceLocation m_240306_(GameProfile profile) {
        return DEFAULT_SKIN;
    }
}
