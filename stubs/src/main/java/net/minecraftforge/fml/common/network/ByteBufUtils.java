// Stand-in for Forge's ByteBufUtils: varints (7 bits a byte, low bits first) and UTF-8 strings
// prefixed with their byte length.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class ByteBufUtils {
    public static void writeVarInt(ByteBuf buf, int value, int maxSize) {
        for (int i = 1; (value & ~0x7F) != 0; i++) {
            if (i >= maxSize)
                throw new IllegalArgumentException("Varint " + value + " needs more than " + maxSize + " bytes");
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf, int maxSize) {
        int value = 0;
        for (int i = 0; i < maxSize; i++) {
            int b = buf.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalArgumentException("Varint longer than " + maxSize + " bytes");
    }

    public static void writeVarShort(ByteBuf buf, int value) {
        // A plain varint of at most three bytes here; Forge writes a short holding the low 15
        // bits, then one byte only when higher bits are set.
        writeVarInt(buf, value, 3);
    }

    public static int readVarShort(ByteBuf buf) {
        return readVarInt(buf, 3);
    }

    public static void writeUTF8String(ByteBuf buf, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length, 2);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        int length = readVarInt(buf, 2);
        String string = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return string;
    }
}
