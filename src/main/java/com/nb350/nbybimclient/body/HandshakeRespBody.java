package com.nb350.nbybimclient.body;

/**
 * 握手协议体
 */
public class HandshakeRespBody extends BaseBody {
}
