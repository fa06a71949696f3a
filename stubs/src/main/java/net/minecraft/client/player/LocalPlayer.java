// Stand-in for Minecraft's LocalPlayer: the real game is not available here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    // Closing sends the close to the server, whose menu is then removed, and closes the screen.
    @Override
    public void m_6915_() {
        ServerPlayer serverPlayer = Minecraft.m_91087_().getSingleplayerServer().m_6846_().m_11259_(uuid);
        if (serverPlayer != null) {
            serverPlayer.m_6915_();
        }
        Minecraft.m_91087_().closeScreenFromServer();
    }
}
