// Stand-in for Minecraft's PlayerList: the real game is not available here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    // Null when that player is offline.
    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(player -> player.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public void op(UUID id) {
        ops.add(id);
    }

    /**
     * Ops always get 4, not a level stored per op.
     */
    public int getPermissionLevel(ServerPlayer player) {
        return ops.contains(player.m_20148_()) ? 4 : 0;
    }
}
