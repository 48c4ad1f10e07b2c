package com.nb350.nbybimclient.common;

import com.nb350.nbybimclient.packet.BasePacket;

import java.nio.ByteBuffer;

/**
 * TCP 2进制消息包的 编解码 和 处理 的接口
 *
 */
public interface NbybPacketHandlerIntf {

	/**
	 * 提供byte数组到NbybPacket对象的转换
	 *
	 * @param byteBuffer
	 * @return NbybPacket | null
	 */
	public BasePacket decode(ByteBuffer byteBuffer);

	/**
	 * 提供NbybPacket对象到byte数组的转换
	 *
	 * @param baseRequestPacket
	 * @return ByteBuffer | null
	 */
	public ByteBuffer encode(BasePacket baseRequestPacket);

	/**
	 * 通过handler处理消息
	 *
	 * @param packet
	 */
	public Object handler(BasePacket packet) throws Exception;
}
