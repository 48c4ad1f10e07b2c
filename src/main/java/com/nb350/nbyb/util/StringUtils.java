package com.nb350.nbyb.util;

import java.util.regex.Pattern;

/**
 * 字符串校验与脱敏。Masks never return null: a null input gives "".
 */
public class StringUtils {
    // 11 digits starting with 13 to 19
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    // 15 digits, or 17 digits and a check digit or X
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    // 2 to 16 Chinese characters, letters, digits or underscores
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * 密码长度要求6～18位
     */
    public static boolean isValidPassword(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 18;
    }

    public static boolean isIdCardNumber(String str) {
        return str != null && ID_CARD.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isNickname(String str) {
        return str != null && NICKNAME.matcher(str).matches();
    }

    /**
     * 138****1234. Anything shorter than 7 characters is masked as an account.
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return maskAccount(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * A mobile number is masked as a phone; any other account keeps only its first and last
     * character, for example "a****z".
     */
    public static String maskAccount(String account) {
        if (isEmpty(account)) {
            return account == null ? "" : account;
        }
        if (isMobileNumber(account)) {
            return maskPhone(account);
        }
        if (account.length() == 1) {
            return "*";
        }
        return account.charAt(0) + "****" + account.charAt(account.length() - 1);
    }

    /**
     * The first and last 4 characters stay, the rest become '*': 1101**********1234.
     */
    public static String maskIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        if (idCard.length() <= 8) {
            return maskAccount(idCard);
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
