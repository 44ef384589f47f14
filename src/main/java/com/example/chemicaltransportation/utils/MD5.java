/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * digits.
 */
package com.example.chemicaltransportation.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String GetMD5Code(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The masks turn each signed byte into two digits: byte -1 (0xff) gives "ff", and
                // byte 10 gives "0a".
                sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null input, is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
