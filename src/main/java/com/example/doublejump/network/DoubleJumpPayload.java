/*
 * Defines the double-jump signal packet, keyed by the mod's namespace and the path double_jump, so
 * that both sides match it to the same registered codec.
 */
package com.example.doublejump.network;

import com.example.doublejump.DoublejumpMod;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent by the client when the player jumps again in mid-air; it carries no data. */
public record DoubleJumpPayload() implements CustomPacketPayload {
    public static final Type<DoubleJumpPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(DoublejumpMod.MOD_ID, "double_jump"));
    /**
     * unit writes no bytes and decodes every packet to this one shared instance, which works
     * because an empty record has no state to lose.
     */
    public static final StreamCodec<ByteBuf, DoubleJumpPayload> CODEC = StreamCodec.unit(new DoubleJumpPayload());

    @Override
    public Type<DoubleJumpPayload> type() {
        return TYPE;
    }
}
