/*
 * Converts between strings and bytes in a named charset. Null input and an unknown charset name
 * both give null rather than an exception, so a null result alone does not tell which happened.
 */
package app.util;

import java.io.UnsupportedEncodingException;

/**
 * 字段编码解码
 */
public class CharsetCodec {
    public static byte[] encode(String input, String charsetName) {
        if (input != null) {
            try {
                return input.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }

    public static String decode(byte[] input, String charsetName) {
        if (input != null) {
            try {
                return new String(input, charsetName);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }
}
