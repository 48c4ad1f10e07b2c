/*
 * Callback contract for the socket client's send side: it is told before a packet is sent, after
 * it is sent, and when sending is cancelled, and each call receives the packet involved. The
 * nested class supplies empty implementations of every callback.
 */
package com.nb350.nbybimclient.delegate;

import com.nb350.nbybimclient.client.SocketClient;
import com.nb350.nbybimclient.packet.NbybPacket;

/**
 * {@link SocketClient} socket发送消息到服务器的委托接口
 *
 *
 */
public interface SocketClientSendingDelegate {

	/**
	 * 发送消息开始时回调
	 *
	 * @param socketClient
	 * @param packet
	 */
	public void onSendPacketBegin(SocketClient socketClient, NbybPacket packet);

	/**
	 * 发送消息结束时回调
	 *
	 * @param socketClient
	 * @param packet
	 */
	public void onSendPacketEnd(SocketClient socketClient, NbybPacket packet);

	/**
	 * 发送消息被取消时回调
	 *
	 * @param socketClient
	 * @param packet
	 */
	public void onSendPacketCancel(SocketClient socketClient, NbybPacket packet);

	/**
	 * No-op implementation of all three send callbacks, usable directly or as a base that
	 * overrides only what it needs.
	 */
	public static class SimpleSocketClientSendingDelegate implements SocketClientSendingDelegate {

		@Override
		public void onSendPacketBegin(SocketClient socketClient, NbybPacket packet) {

		}

		@Override
		public void onSendPacketEnd(SocketClient socketClient, NbybPacket packet) {

		}

		@Override
		public void onSendPacketCancel(SocketClient socketClient, NbybPacket packet) {

		}

	}

}
