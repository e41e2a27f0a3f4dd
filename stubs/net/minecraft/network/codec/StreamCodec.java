// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public record StreamCodec<B, V>(Function<B, V> decoder, BiConsumer<B, V> encoder) {
    public static <B, V> StreamCodec<B, V> unit(V value) {
        // Encodes any value; Minecraft's unit throws unless it equals value.
        return new StreamCodec<>(buf -> value, (buf, v) -> { });
    }

    public static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) {
        return new StreamCodec<>(buf -> factory.apply(codec.decode(buf)), (buf, v) -> codec.encode(buf, getter.apply(v)));
    }

    public V decode(B buf) {
        return decoder.apply(buf);
    }

    public void encode(B buf, V value) {
        encoder.accept(buf, value);
    }
}
