// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

@SuppressWarnings("unchecked")
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry(), CLIENTBOUND = new PayloadTypeRegistry();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> codecs = new HashMap<>();
    private final Map<CustomPacketPayload.Type<?>, BiConsumer<?, ServerPlayer>> receivers = new HashMap<>();

    public static PayloadTypeRegistry serverboundPlay() {
        return SERVERBOUND;
    }

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND;
    }

    /**
     * A repeated type overwrites here; Fabric throws IllegalArgumentException.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
        codecs.put(type, codec);
    }

    public <T extends CustomPacketPayload> void receiver(CustomPacketPayload.Type<T> type, BiConsumer<T, ServerPlayer> receiver) {
        receivers.put(type, receiver);
    }

    /**
     * Only this stub has receiver and send; it delivers at once and drops payloads that lack a
     * player or receiver.
     */
    public void send(CustomPacketPayload payload, ServerPlayer player) {
        var codec = (StreamCodec<ByteBuf, CustomPacketPayload>) codecs.get(payload.type());
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, payload);
        var receiver = (BiConsumer<CustomPacketPayload, ServerPlayer>) receivers.get(payload.type());
        if (player != null && receiver != null) receiver.accept(codec.decode(buf), player);
    }
}
