package com.nb350.nbybimclient.common;

import com.nb350.nbybimclient.packet.NbybPacket;

/**
 * 操作处理接口
 *
 *
 */
public interface NbybBodyHandlerIntf {

	/**
	 * 通过handler处理消息
	 */
	public Object handler(NbybPacket packet) throws Exception;
}
