package com.nb350.nbybimclient.body;

import com.nb350.imclient.bean.body.BaseBody;

/**
 * 心跳的协议体本身就是byte[]，所以用不上body，但是body不能为null，也不能继承Object<br/>
 * 发起心跳的channel就是当前你和im服务器连接的客户端
 */
public class HeartBeatReqBody extends BaseBody {
}
