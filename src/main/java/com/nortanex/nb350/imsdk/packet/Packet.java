/*
 * A TaoPacket carrying a type byte and a body object, set through setters and read back through
 * c() and b(); toString prints both.
 */
package com.nortanex.nb350.imsdk.packet;

import com.nortanex.imclient.packet.TaoPacket;

/**
 * TaoIM 数据包：类型 + 包体对象（请求体或解析后的响应体，可为 null）
 */
public class Packet extends TaoPacket {

    private byte type;
    private Object body;

    /**
     * 包类型，见 Command
     */
    public byte c() {
        return type;
    }

    /**
     * 包体对象
     */
    public Object b() {
        return body;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The body is printed through its own toString, or as null.
        return "Packet{" +
                "type=" + type +
                ", body=" + body +
                '}';
    }
}
