// Stand-in for the game (Minecraft): see README.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Bytes written in order and read back in the same order, as a packet carries them. */
public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 20);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        writeInt(utf.length);
        bytes.put(utf);
        return this;
    }

    public String m_130277_() {
        byte[] utf = new byte[readInt()];
        bytes.get(readerIndex, utf);
        readerIndex += utf.length;
        return new String(utf, StandardCharsets.UTF_8);
    }
}
