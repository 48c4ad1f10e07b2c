/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null for null input or
 * when MD5 is unavailable.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 工具
 */
public class Md5Util {
    /**
     * String 转 md5
     */
    public static String md5(String str) {
        if (null == str) return null;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        }
        if (null == messageDigest) return null;
        // getBytes() with no argument uses the platform default charset.
        messageDigest.update(str.getBytes());
        byte[] byteArray = messageDigest.digest();
        StringBuilder md5StrBuff = new StringBuilder();

        for (int md5 : byteArray) {
            // Each signed byte is shifted into 0..255 and padded to two digits: -1 gives "ff" and
            // 5 gives "05".
            if (md5 < 0) md5 += 256;
            if (md5 < 16) md5StrBuff.append("0");
            md5StrBuff.append(Integer.toHexString(md5));
        }
        return md5StrBuff.toString();
    }
}
