/*
 * Callback contract for the socket client's receive side: it is told when reading a packet begins,
 * when it ends with the decoded packet, and when it is cancelled. The nested class supplies empty
 * implementations of every callback.
 */
package com.nb350.nbybimclient.delegate;

import com.nb350.nbybimclient.client.SocketClient;
import com.nb350.nbybimclient.packet.NbybPacket;

/**
 * {@link SocketClient} socket从服务器接收消息的委托接口
 *
 *
 */
public interface SocketClientReceivingDelegate {

	/**
	 * 接收消息开始时回调
	 *
	 * @param socketClient
	 */
	public void onReceivePacketBegin(SocketClient socketClient);

	/**
	 * 接收消息结束时回调
	 *
	 * @param socketClient
	 * @param packet
	 */
	public void onReceivePacketEnd(SocketClient socketClient, NbybPacket packet);

	/**
	 * 接消息被取消时回调
	 *
	 * @param socketClient
	 */
	public void onReceivePacketCancel(SocketClient socketClient);

	/**
	 * No-op implementation; a subclass can override only the callbacks it needs, and the rest do
	 * nothing.
	 */
	public static class SimpleSocketClientReceiveDelegate implements SocketClientReceivingDelegate {

		@Override
		public void onReceivePacketBegin(SocketClient socketClient) {

		}

		@Override
		public void onReceivePacketEnd(SocketClient socketClient, NbybPacket packet) {

		}

		@Override
		public void onReceivePacketCancel(SocketClient socketClient) {

		}

	}

}
