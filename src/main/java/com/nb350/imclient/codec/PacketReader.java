/*
 * Reads one length-prefixed frame from a blocking stream: first the header bytes, then exactly as
 * many body bytes as the header's length field gives, all in one buffer laid out the way
 * PacketCodec.decode reads it.
 */
package com.nb350.imclient.codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 从输入流读出一整帧（包头 + 包体，格式见 PacketCodec），阻塞到读满为止
 */
public class PacketReader {

    /**
     * Created eagerly; the reader keeps no state between calls, so one instance serves any stream.
     */
    private static final PacketReader instance = new PacketReader();

    private PacketReader() {
    }

    public static PacketReader getInstance() {
        return instance;
    }

    /**
     * 返回已 flip 的整帧；流结束时抛出 EOFException，连接随之断开
     */
    public ByteBuffer read(InputStream stream) throws IOException {
        byte[] header = readFully(stream, PacketCodec.HEADER_LENGTH);
        // Header bytes 0 and 1 form the big-endian unsigned length. For example, 0x01 0x2C gives
        // 300, so the buffer holds the header plus 300 bytes.
        int length = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
        ByteBuffer buffer = ByteBuffer.allocate(PacketCodec.HEADER_LENGTH + length);
        buffer.put(header);
        if (length > 0) {
            buffer.put(readFully(stream, length));
        }
        buffer.flip();
        return buffer;
    }

    private byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        // InputStream.read may return fewer bytes than requested, so this loops until the count is
        // filled; -1 means the stream ended part way through a frame.
        while (offset < length) {
            int n = stream.read(bytes, offset, length - offset);
            if (n < 0) {
                throw new EOFException("im stream closed");
            }
            offset += n;
        }
        return bytes;
    }
}
