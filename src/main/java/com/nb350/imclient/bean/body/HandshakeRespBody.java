package com.nb350.imclient.bean.body;

/**
 * 握手协议体
 */
public class HandshakeRespBody extends BaseBody {
}
