// Stand-in for Forge's PacketDistributor: the real Forge is not available here.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor {

    /**
     * The player list is read when noArg runs, not at send time as in Forge.
     */
    public static final PacketDistributor ALL = new PacketDistributor(() ->
            ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().stream().map(player -> player.f_8906_.f_9742_).toList());

    private final Supplier<List<Connection>> connections;

    private PacketDistributor(Supplier<List<Connection>> connections) {
        this.connections = connections;
    }

    public PacketTarget noArg() {
        return new PacketTarget(connections.get());
    }

    public record PacketTarget(List<Connection> connections) {
    }
}
