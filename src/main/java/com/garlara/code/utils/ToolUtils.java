package com.garlara.code.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 功能：手机号校验、MD5、时间格式化
 */
public class ToolUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private ToolUtils() {
    }

    public static boolean isPhoneNumberLegal(String phone) {
        return PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * @return the MD5 of the UTF-8 bytes of text as 32 lowercase hex digits
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm" in the device time zone.
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /**
     * Epoch milliseconds as "HH:mm" in the device time zone.
     */
    public static String getHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }
}
