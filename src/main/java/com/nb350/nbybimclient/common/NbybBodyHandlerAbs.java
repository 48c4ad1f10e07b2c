package com.nb350.nbybimclient.common;

import com.alibaba.fastjson.JSON;
import com.nb350.nbybimclient.body.BaseBody;
import com.nb350.nbybimclient.packet.NbybPacket;
import com.nb350.nbybimclient.util.GzipUtil;

/**
 * 响应处理父类
 *
 *
 * @param <T>
 *            请求包体类
 */
public abstract class NbybBodyHandlerAbs<T extends BaseBody> implements NbybBodyHandlerIntf {

	/**
	 * Target type for JSON.parseObject; each subclass returns its own body class.
	 */
	public abstract Class<T> bodyClass();

	@Override
	public Object handler(NbybPacket msg) throws Exception {
		// 包体Map
		T bodyMap = null;
		byte[] bodyb = msg.getBody();
		// Without a body the subclass handler still runs, with body null.
		if ( bodyb != null ) {
			byte[] result = null;
			// Only flag 1 means gzip; any other value is read as plain bytes.
			if ( msg.getGzip() == 1 ) {
				// 解压缩
				result = GzipUtil.unCompress(bodyb);
			} else {
				result = bodyb;
			}
			String body = new String(result, "utf-8");
			// 群通知消息包装为 {"msg": ...} 对象
			if ( msg.getType() == 121 ) {
				body = "{\"msg\":" + body + "}";
			}
			// 解析成对象
			bodyMap = JSON.parseObject(body, bodyClass());
		}

		// 执行handler
		Object back = handler(msg, bodyMap);

		if ( back != null ) {
			return back;
		}

		return null;
	}

	public abstract Object handler(NbybPacket msg, T body) throws Exception;
}
