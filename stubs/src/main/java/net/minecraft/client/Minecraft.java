// Stand-in for Minecraft's client (Minecraft): the real game is not available here. It holds the
// local player, its level, the open screen and the integrated server it plays on.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final SoundManager soundManager = new SoundManager();
    private final SkinManager skinManager = new SkinManager();
    private MinecraftServer server;
    private Screen screen;
    private float deltaFrameTime;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public SkinManager m_91109_() {
        return skinManager;
    }

    // Game ticks between the last two frames.
    public float m_91297_() {
        return deltaFrameTime;
    }

    public void startFrame(float ticksSinceLastFrame) {
        this.deltaFrameTime = ticksSinceLastFrame;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    // Joins the integrated server as the local player, or leaves it with null.
    public void connect(MinecraftServer server, LocalPlayer player) {
        this.server = server;
        this.f_91074_ = player;
        this.f_91073_ = player == null ? null : (ClientLevel) player.m_9236_();
        this.screen = null;
    }

    public Screen getScreen() {
        return screen;
    }

    // A screen opens sized 428x240.
    public void setScreen(Screen screen) {
        // Always 428x240 here, and the old screen gets no removed call, unlike Minecraft, which
        // sizes to the scaled window.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 428, 240);
        }
    }

    public void closeScreenFromServer() {
        if (f_91074_ != null && f_91074_.f_36096_ != null) {
            f_91074_.f_36096_.m_6877_(f_91074_);
            f_91074_.f_36096_ = null;
        }
        setScreen(null);
    }
}
