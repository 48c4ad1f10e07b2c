/*
 * Shared client constants: signature key, Android device-type code and protocol version.
 */
package com.nb350.imclient.client;

public class Config {
    public final static String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY"; //签名key
    public final static byte DEVICETYPE_ANDROID = 2;
    public final static int PROTOCOL_VERSION = 1; //协议版本号
}
