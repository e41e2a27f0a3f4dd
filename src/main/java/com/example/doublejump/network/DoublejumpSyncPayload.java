/*
 * Defines the packet that carries the server's double-jump enabled flag, keyed by the mod's
 * namespace and the path sync.
 */
package com.example.doublejump.network;

import com.example.doublejump.DoublejumpMod;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Tells a client whether double jump is enabled on the server. */
public record DoublejumpSyncPayload(boolean enabled) implements CustomPacketPayload {
    public static final Type<DoublejumpSyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(DoublejumpMod.MOD_ID, "sync"));
    /**
     * composite writes the one boolean through the enabled accessor and rebuilds the record with
     * its canonical constructor, so the whole body is a single byte.
     */
    public static final StreamCodec<ByteBuf, DoublejumpSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, DoublejumpSyncPayload::enabled, DoublejumpSyncPayload::new);

    @Override
    public Type<DoublejumpSyncPayload> type() {
        return TYPE;
    }
}
