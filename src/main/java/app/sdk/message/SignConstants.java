package app.sdk.message;

/**
 * sign 常量
 */
interface SignConstants {
    /**
     * Both values feed the handshake sign, so changing either changes every sign produced.
     */
    String SIGN_SUFFIX = "YOUR_SIGN_SUFFIX";// 签名后缀
    byte HANDSHAKE_TYPE = 2;// 客户端移动终端标记
}
