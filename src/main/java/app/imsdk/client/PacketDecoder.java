package app.imsdk.client;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.stream.InputDecoder;

/**
 * Reads one whole frame (see PacketEncoder for the layout) from the socket stream and returns it,
 * header included, for PacketEncoder.decode.
 */
public class PacketDecoder implements InputDecoder {

    /**
     * A longer body is taken as a broken stream.
     */
    private static final int MAX_BODY_LENGTH = 4 * 1024 * 1024;

    /**
     * @return the frame, or null when the stream ended before a new frame began
     */
    @Override
    public ByteBuffer decode(InputStream in) throws IOException {
        DataInputStream input = new DataInputStream(in);
        int type = input.read();
        if (type < 0) {
            return null;
        }
        byte gzip = input.readByte();
        int length = input.readInt();
        if (length < 0 || length > MAX_BODY_LENGTH) {
            throw new IOException("bad frame length " + length);
        }
        ByteBuffer frame = ByteBuffer.allocate(PacketEncoder.HEADER_LENGTH + length);
        frame.put((byte) type);
        frame.put(gzip);
        frame.putInt(length);
        try {
            input.readFully(frame.array(), PacketEncoder.HEADER_LENGTH, length);
        } catch (EOFException e) {
            throw new IOException("stream ended inside a frame", e);
        }
        frame.position(0);
        return frame;
    }
}
