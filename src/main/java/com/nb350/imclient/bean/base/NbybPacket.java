/*
 * Holds one protocol packet: a byte body, a one-byte type and gzip flag, and an optional short
 * body length. Constants give the body charset, the no-compression flag value 0 and a 4-byte
 * header length. Fields are plain get/set pairs with no checks, so callers must keep body and
 * bodylength consistent.
 */
package com.nb350.imclient.bean.base;

import java.util.Arrays;

/**
 * 包结构
 */
public class NbybPacket extends BasePacket {
    /**
     * body部分编码方式
     */
    public final static String CHARSET = "utf-8";

    /**
     * 不压缩
     */
    public final static byte GZIP = 0;


    /**
     * header长度
     */
    public final static int HEADER_LENGTH = 4;

    /**
     * body内容
     */
    private byte[] body;
    /**
     * body长度(可选)
     */
    private short bodylength;
    /**
     * type类型
     *
     * @see Type
     */
    private byte type;
    /**
     * gzip类型
     *
     * @see #GZIP
     */
    private byte gzip;

    public short getBodylength() {
        return bodylength;
    }

    public void setBodylength(short bodylength) {
        this.bodylength = bodylength;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getGzip() {
        return gzip;
    }

    public void setGzip(byte gzip) {
        this.gzip = gzip;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Stores the given array reference as is, so later changes to that array show in this packet;
     * bodylength is not updated here.
     */
    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "NbybPacket{" +
                "bodylength=" + bodylength +
                ", type=" + type +
                ", gzip=" + gzip +
                ", body=" + Arrays.toString(body) +
                '}';
    }
}
