// Stand-in for Minecraft's ServerPlayer: the real game is not available here.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public final ServerGamePacketListenerImpl f_8906_;
    private final MinecraftServer server;
    private final List<Component> chat = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, GameProfile profile, Connection connection) {
        super(server.m_129783_(), profile);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(connection);
    }

    /**
     * Kept in a list here; Minecraft sends it to the player's client.
     */
    public void m_213846_(Component message) {
        chat.add(message);
    }

    public List<Component> getChat() {
        return chat;
    }

    public boolean isOnline() {
        return server.m_6846_().m_11314_().contains(this);
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    // Closes the open menu on the server, and the screen of a local client.
    @Override
    public void m_6915_() {
        if (f_36096_ != null) {
            f_36096_.m_6877_(this);
            // Minecraft resets the open menu to the player's inventory menu instead of null.
            f_36096_ = null;
            if (f_8906_.f_9742_.toLocalClient()) {
                Minecraft.m_91087_().closeScreenFromServer();
            }
        }
    }
}
