/*
 * Reads one whole frame from a blocking InputStream. It first reads the 4-byte header, then reads
 * as many body bytes as the header's first two bytes give. It returns header and body together in
 * one flipped ByteBuffer, ready for NbybPacketHandlerAbs.decode. The single instance from
 * getInstance keeps no state between calls.
 */
package com.nb350.nbybimclient.common;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 用于接收IOSocket消息
 *
 *
 */
public class ReceivePacketHelper {

	/**
	 * The private constructor limits instances to the shared one below.
	 */
	private ReceivePacketHelper() {
	};

	/** 自身对象 **/
	private final static ReceivePacketHelper instance = new ReceivePacketHelper();

	/***
	 *
	 * 获取body长度
	 */
	private int getBodyLen(byte[] lengthBuf) {
		if ( null == lengthBuf || lengthBuf.length != 4 ) {
			return 0;
		} else {
			// 转换请求长度内容
			byte[] result = lengthBuf;
			ByteBuffer buffer = ByteBuffer.allocate(4);
			buffer.put(result);
			((Buffer) buffer).flip();
			// Only the first two bytes are read, as a big-endian short; the type and gzip bytes
			// are ignored. For example, 0x00 0x0A gives 10.
			return (int) buffer.getShort();
		}
	}

	/***
	 * 获取单例
	 */
	public static ReceivePacketHelper getInstance() {
		return instance;
	}

	/***
	 * 按请求长度获取byte数组
	 *
	 * @param stream
	 * @param readLen
	 * @return byte[]
	 */
	private byte[] getRequestLengthBytes(InputStream stream, int readLen) throws Exception {
		if ( null == stream || readLen <= 0 ) {
			return null;
		}
		byte[] lengthbuf = new byte[readLen];
		// 接收请求总长度内容
		int offset = 0;
		int length = readLen;
		while ( true ) {
			// read may return fewer bytes than asked. offset counts bytes already read and length
			// counts bytes still missing. For example, with readLen 4, a read of 3 then a read of
			// 1 fills the array.
			int len = stream.read(lengthbuf, offset, length);
			if ( len > 0 ) {
				length -= len;
				if ( (readLen - length) == readLen ) {
					return lengthbuf;
				} else {
					offset = readLen - length;
				}
			} else {
				// End of stream (-1), or a read that returns 0, gives up and returns null,
				// dropping any partial bytes.
				break;
			}
		}

		return null;
	}

	/***
	 * 从inputStream获取请求的数据
	 *
	 * @param stream
	 * @return ByteBuffer
	 */
	public ByteBuffer getPacketBuffer(InputStream stream) throws Exception {
		ByteBuffer packet_buf = null;
		// 接收长度
		byte[] lengthbuf = getRequestLengthBytes(stream, 4);
		if ( stream == null || lengthbuf == null || lengthbuf.length != 4 ) {
			return packet_buf;
		}
		int bodylen = getBodyLen(lengthbuf);

		// A length of zero or less yields a 4-byte buffer holding only the header.
		if ( bodylen <= 0 ) {
			// 无包体长度时,包体为null 只有包头长度
			packet_buf = ByteBuffer.allocate(4);
			packet_buf.put(lengthbuf);
			((Buffer) packet_buf).flip();
		} else {
			packet_buf = ByteBuffer.allocate(bodylen + 4);
			packet_buf.put(lengthbuf);

			// 接收请求数据内容
			byte[] bodybuf = getRequestLengthBytes(stream, bodylen);
			// If the stream ends partway through the body, the whole frame is discarded and null
			// is returned.
			if ( bodybuf == null || bodybuf.length != bodylen ) {
				return null;
			}
			packet_buf.put(bodybuf);
			((Buffer) packet_buf).flip();
		}
		return packet_buf;
	}

}
