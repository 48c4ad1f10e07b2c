/*
 * Converts between NbybPacket objects and the wire frame: a 4-byte header (signed 16-bit body
 * length in ByteBuffer's default big-endian order, one type byte, one gzip flag byte) followed by
 * the body bytes. decode reads from the buffer's current position and advances it. encode writes
 * into a newly allocated buffer. Both print the packet as JSON and its body as text to standard
 * output.
 */
package com.nb350.nbybimclient.common;

import com.alibaba.fastjson.JSON;
import com.nb350.nbybimclient.packet.BasePacket;
import com.nb350.nbybimclient.packet.NbybPacket;
import com.nb350.nbybimclient.util.ByteUtil;

import java.nio.ByteBuffer;

/**
 * TCP 2进制消息包的编解码类
 *
 */
public abstract class NbybPacketHandlerAbs implements NbybPacketHandlerIntf {

	/**
	 * 提供byte数组到NbybPacket对象的转换
	 *
	 * @param byteBuffer
	 * @return NbybPacket | null
	 */
	@Override
	public NbybPacket decode(ByteBuffer byteBuffer) {
		// A null buffer yields null.
		if ( byteBuffer == null ) {
			return null;
		}
		NbybPacket packet = null;

		/** 有效长度 **/
		int validLength = byteBuffer.limit() - byteBuffer.position();

		// With fewer than 4 readable bytes nothing is read and the buffer position stays where it
		// was.
		if ( validLength < 4) {
			return null;
		}

		/** 包体长度 **/
		short bodyLength = byteBuffer.getShort();
		/** 请求类型 **/
		byte pType = byteBuffer.get();
		/** gzip压缩标志 **/
		byte pGzip = byteBuffer.get();
		/** 总长度 **/
		int totalLength = bodyLength + 4;

		// A zero or negative length means a header-only frame; no body bytes are expected or read.
		if ( bodyLength <= 0 ) {
			totalLength = 4;
		}

		// For example, bodyLength 10 gives totalLength 14: 14 readable bytes produce a packet, and
		// 13 return null even though the 4 header bytes were already consumed.
		if ( (validLength - totalLength ) >= 0) {
			packet = new NbybPacket();
			packet.setBodylength(bodyLength);
			packet.setType(pType);
			packet.setGzip(pGzip);
			if ( bodyLength > 0 ) {
				// bodyLength is positive here, so the array size is valid.
				byte[] pBody = new byte[(int) bodyLength];
				byteBuffer.get(pBody);
				packet.setBody(pBody);
			}
			String packetLogStr = JSON.toJSONString(packet);

			// 收到的消息体log
			String bodyLogStr = "";
			// The body text is logged only when a body was read; the third argument to
			// bytesToString follows the gzip flag.
			if ( packet.getBodylength() > 0 ) {
				byte[] bodyByteAry = packet.getBody();
				// gzip
				if ( packet.getGzip() == 1 ) {
					bodyLogStr = ByteUtil.bytesToString(bodyByteAry, "utf-8", true);
				} else {
					bodyLogStr = ByteUtil.bytesToString(bodyByteAry, "utf-8", false);
				}
			}

			System.out.println("接收 --> " + "消息包:" + packetLogStr + ", " + "消息体" + ":" + bodyLogStr);
		}

		return packet;
	}

	/**
	 * 提供NbybPacket对象到byte数组的转换
	 *
	 * @param baseRequestPacket
	 * @return ByteBuffer | null
	 */
	@Override
	public ByteBuffer encode(BasePacket baseRequestPacket) {
		// A null packet yields null.
		if ( baseRequestPacket == null ) {
			return null;
		}

		// Passing any BasePacket other than NbybPacket throws ClassCastException.
		NbybPacket packet = (NbybPacket)baseRequestPacket;

		/** 包体 **/
		byte[] pBody = packet.getBody();

		int pBodyLength = 0;
		if ( pBody != null ) {
			pBodyLength = pBody.length;
		}

		// The capacity is exactly header plus body, so every following put fits.
		ByteBuffer byteBuffer = ByteBuffer.allocate(pBodyLength + 4);
		// 包体总长
		byteBuffer.putShort((short) (pBodyLength));

		byteBuffer.put(packet.getType()); // 消息类型
		byteBuffer.put(packet.getGzip()); // gzip压缩标志

		if ( pBody != null ) {
			byteBuffer.put(pBody);
		}

		String packetLogStr = JSON.toJSONString(packet);

		// 发送的消息体log
		String bodyLogStr = "";
		// This check uses the packet's stored bodylength field rather than pBody.length, so the
		// body is logged only if the caller set that field.
		if ( packet.getBodylength() > 0 ) {
			byte[] bodyByteAry = packet.getBody();
			// gzip
			if ( packet.getGzip() == 1 ) {
				bodyLogStr = ByteUtil.bytesToString(bodyByteAry, "utf-8", true);
			} else {
				bodyLogStr = ByteUtil.bytesToString(bodyByteAry, "utf-8", false);
			}
		}

		System.out.println("发送 --> " + "消息包:" + packetLogStr + ", " + "消息体" + ":" + bodyLogStr);

		// The buffer is not flipped: its position sits at the end of the written frame, so a
		// reader must flip or rewind it before draining it.
		return byteBuffer;
	}

}
