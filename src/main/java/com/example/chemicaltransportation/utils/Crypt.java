/*
 * Encrypts strings with DES, using a key derived once in the constructor. Each encrypt call builds
 * a new Cipher, so an instance holds no cipher state between calls.
 */
package com.example.chemicaltransportation.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加密（DES/ECB/PKCS5Padding，结果为不换行的 Base64）
 * 密钥取 key 字符串 UTF-8 字节的前 8 个字节，不足 8 个字节时补 0。
 */
public class Crypt {

    private final byte[] key;

    public Crypt(String key) {
        byte[] bytes;
        try {
            bytes = key.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // copyOf cuts a longer key to 8 bytes and zero-fills a shorter one.
        this.key = Arrays.copyOf(bytes, 8);
    }

    public String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        // PKCS5 always adds padding: a 13-byte input gives 16 bytes, and a 16-byte input gives 24.
        byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
