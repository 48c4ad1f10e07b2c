/*
 * Routes each decoded packet to the body handler registered for its type byte. A static map,
 * filled once when the class loads, holds one shared handler instance per type, so the same
 * instance serves every call. Decoding and encoding are inherited from NbybPacketHandlerAbs:
 * decode turns a buffer into the packet that handler() then looks up and forwards. Each body
 * handler then parses the packet body as JSON into its own body class before doing its work.
 */
package com.nb350.nbybimclient.common;

import com.nb350.nbybimclient.handler.BanTalkOperationNotifHandler;
import com.nb350.nbybimclient.handler.BanTalkOperationRespHandler;
import com.nb350.nbybimclient.handler.GetLiveStreamReqHandler;
import com.nb350.nbybimclient.handler.GetLiveStreamRespHandler;
import com.nb350.nbybimclient.handler.GiftNotifHandler;
import com.nb350.nbybimclient.handler.GiftRespHandler;
import com.nb350.nbybimclient.handler.GroupNotifHandler;
import com.nb350.nbybimclient.handler.GuessBetRespHandler;
import com.nb350.nbybimclient.handler.GuessUpdateNotifHandler;
import com.nb350.nbybimclient.handler.HDNotifHandler;
import com.nb350.nbybimclient.handler.HDOperNotifHandler;
import com.nb350.nbybimclient.handler.HDOperRespHandler;
import com.nb350.nbybimclient.handler.HDRespHandler;
import com.nb350.nbybimclient.handler.HDTeacherUpdateNotifHandler;
import com.nb350.nbybimclient.handler.HDUserUpdateNotifHandler;
import com.nb350.nbybimclient.handler.HandshakeRespHandler;
import com.nb350.nbybimclient.handler.LiveCloseNotifHandler;
import com.nb350.nbybimclient.handler.LiveCloseRespHandler;
import com.nb350.nbybimclient.handler.LiveHeartBeatRespHandler;
import com.nb350.nbybimclient.handler.LiveOpenNotifHandler;
import com.nb350.nbybimclient.handler.LiveOpenRespHandler;
import com.nb350.nbybimclient.handler.MessageWarnHandler;
import com.nb350.nbybimclient.handler.P2PNotifHandler;
import com.nb350.nbybimclient.handler.RoomEnterNotifHandler;
import com.nb350.nbybimclient.handler.RoomEnterRespHandler;
import com.nb350.nbybimclient.handler.RoomInfoRespHandler;
import com.nb350.nbybimclient.handler.RoomLeaveNotifHandler;
import com.nb350.nbybimclient.handler.RoomManagerOperationNotifHandler;
import com.nb350.nbybimclient.handler.RoomManagerOperationRespHandler;
import com.nb350.nbybimclient.packet.BasePacket;
import com.nb350.nbybimclient.packet.NbybPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * TCP 2进制消息包的编解码类及具体消息处理器
 *
 *
 */
public class NbybPacketHandler extends NbybPacketHandlerAbs {

	/**
	 * Type,Object 表
	 */
	private static Map<Byte, NbybBodyHandlerAbs<?>> handlerMap = new HashMap<Byte, NbybBodyHandlerAbs<?>>();

	static {
		// 从服务器接收的数据
		handlerMap.put((byte) 112, new LiveHeartBeatRespHandler());
		// Every key in this table is distinct; a second put with an existing key would silently
		// replace the earlier handler in the HashMap.
		handlerMap.put((byte) 98, new GuessBetRespHandler());
		handlerMap.put((byte) 97, new GuessUpdateNotifHandler());
		handlerMap.put((byte) 1, new MessageWarnHandler());
		handlerMap.put((byte) 127, new HandshakeRespHandler());
		handlerMap.put((byte) 125, new RoomEnterRespHandler());
		handlerMap.put((byte) 124, new RoomEnterNotifHandler());
		handlerMap.put((byte) 123, new RoomLeaveNotifHandler());
		// Type 121 is also the one type whose body NbybBodyHandlerAbs wraps as {"msg": ...} before
		// parsing, so this handler's body class must expect that wrapper.
		handlerMap.put((byte) 121, new GroupNotifHandler());
		handlerMap.put((byte) 120, new GiftRespHandler());
		handlerMap.put((byte) 119, new GiftNotifHandler());
		handlerMap.put((byte) 118, new LiveOpenRespHandler());
		handlerMap.put((byte) 117, new LiveOpenNotifHandler());
		handlerMap.put((byte) 116, new LiveCloseRespHandler());
		handlerMap.put((byte) 115, new LiveCloseNotifHandler());
		// (byte) -113 and (byte) 113 are different byte values, so they are separate keys with
		// separate handlers.
		handlerMap.put((byte) -113, new GetLiveStreamReqHandler());
		handlerMap.put((byte) 113, new GetLiveStreamRespHandler());
		handlerMap.put((byte) 114, new RoomInfoRespHandler());
		handlerMap.put((byte) 111, new BanTalkOperationRespHandler());
		handlerMap.put((byte) 110, new BanTalkOperationNotifHandler());
		handlerMap.put((byte) 109, new RoomManagerOperationRespHandler());
		handlerMap.put((byte) 108, new RoomManagerOperationNotifHandler());
		handlerMap.put((byte) 122, new P2PNotifHandler());
		handlerMap.put((byte) 107, new HDRespHandler());
		handlerMap.put((byte) 106, new HDNotifHandler());
		handlerMap.put((byte) 105, new HDOperRespHandler());
		handlerMap.put((byte) 104, new HDOperNotifHandler());
		handlerMap.put((byte) 103, new HDUserUpdateNotifHandler());
		handlerMap.put((byte) 102, new HDTeacherUpdateNotifHandler());
	}

	@Override
	public Object handler(BasePacket packet) throws Exception {
		// A null packet is ignored, not passed to any body handler.
		if ( packet == null ) {
			return null;
		}

		// Any BasePacket that is not an NbybPacket makes this cast throw ClassCastException.
		NbybPacket msg = (NbybPacket)packet;

		// Assigning to Byte boxes the value, so the lookup matches the Byte keys above; an Integer
		// key would never match.
		Byte type = msg.getType();

		// 查表
		NbybBodyHandlerAbs<?> handlerObj = handlerMap.get(type);
		// Types with no registered handler are dropped quietly with a null result rather than an
		// exception.
		if ( handlerObj == null ) {
			return null;
		}
		// The result is whatever the body handler returns, and any exception from JSON parsing or
		// gzip is passed on to the caller.
		return handlerObj.handler(msg);
	}
}
