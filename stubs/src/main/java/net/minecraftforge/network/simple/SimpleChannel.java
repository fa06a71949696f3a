// Stand-in for Forge's SimpleChannel: the real Forge is not available here. Each message is
// encoded into a buffer and decoded on the other side before its handler runs. Server-bound
// messages come from the local client; client-bound ones reach the local client alone.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    /**
     * Returns nothing here, whereas Forge returns a message handler builder.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /**
     * Not part of Forge's channel; counts the distinct registered indexes.
     */
    public int messageCount() {
        return byIndex.size();
    }

    public void sendToServer(Object message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        ServerPlayer sender = minecraft.getSingleplayerServer().m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
        deliver(message, new NetworkEvent.Context(sender));
    }

    public void sendTo(Object message, Connection connection, NetworkDirection direction) {
        if (connection.toLocalClient() && Minecraft.m_91087_().f_91074_ != null) {
            deliver(message, new NetworkEvent.Context(null));
        }
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        target.connections().forEach(connection -> sendTo(message, connection, NetworkDirection.PLAY_TO_CLIENT));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object message, NetworkEvent.Context context) {
        Message<M> sending = (Message<M>) byType.get(message.getClass());
        if (sending == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeInt(sending.index());
        sending.encoder().accept((M) message, buffer);

        Message<M> receiving = (Message<M>) byIndex.get(buffer.readInt());
        M decoded = receiving.decoder().apply(buffer);
        // The handler runs at once on the sending thread, whereas Forge runs it on the receiving
        // side's network thread.
        receiving.handler().accept(decoded, () -> context);
    }
}
