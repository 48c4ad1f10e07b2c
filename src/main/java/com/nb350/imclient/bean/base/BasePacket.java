package com.nb350.imclient.bean.base;

/**
 * 消息包。
 * <p>
 * 这个类是个占位用
 */

public class BasePacket {

}
