package com.nb350.nbyb.util;

import java.security.SecureRandom;

import app.util.Md5Util;

/**
 * 随机串与签名
 */
public class SignHelper {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Letters and digits, length characters long.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A one-time sign: the md5 of a random string of length characters and the current time.
     */
    public static String sign(int length) {
        return Md5Util.md5(randomString(length) + System.currentTimeMillis());
    }
}
