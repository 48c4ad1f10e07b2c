package app.packet;

import com.nortanex.imclient.packet.TaoPacket;

import java.nio.ByteBuffer;

/**
 * data buffer 解码成 数据包 或者 数据包编码成 data buffer
 */
public interface PacketCodec<P extends TaoPacket> {

    /**
     * Converts between a raw data buffer and packet P in both directions.
     */
    P decode(ByteBuffer dataBuf);

    ByteBuffer encode(P packet);
}
