package com.nortanex.imclient.packet;

/**
 * 数据包基类，TaoIM 连接层的 PacketCodec / PacketListener 以它为界
 */
public abstract class TaoPacket {
}
