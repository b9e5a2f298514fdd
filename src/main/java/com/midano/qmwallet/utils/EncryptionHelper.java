/*
 * Supplies the request timestamp and the MD5 digest used to build request keys.
 */
package com.midano.qmwallet.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionHelper {

    /**
     * 请求的时间戳（毫秒）
     */
    public static long getDate() {
        return System.currentTimeMillis();
    }

    /**
     * MD5，返回小写十六进制
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes positive and %02x pads them, so each byte
                // gives exactly two characters and the result is always 32 characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
