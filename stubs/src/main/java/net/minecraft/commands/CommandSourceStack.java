// Stand-in for Minecraft's CommandSourceStack: the real game is not available here.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> output;

    // player is null for the server console.
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel,
                              Consumer<Component> output) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    // Where the command runs: the player's level and place; for the console the overworld's spawn,
    // where players appear.
    public ServerLevel m_81372_() {
        return player != null ? (ServerLevel) player.m_9236_() : server.m_129783_();
    }

    public Vec3 m_81371_() {
        return player != null ? new Vec3(player.getX(), player.getY(), player.getZ()) : new Vec3(0, 64, 0);
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored here; when it is true the game also tells online operators.
        output.accept(message.get());
    }
}
