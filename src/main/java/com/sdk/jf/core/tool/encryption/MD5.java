/*
 * Builds hex MD5 digests: a request signature over sorted parameters plus a key, in upper case,
 * and a digest of three joined strings, in lower case.
 */
package com.sdk.jf.core.tool.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class MD5 {

    /**
     * 参数按名称排序，去掉空值和 sign，拼成 k1=v1&k2=v2&key=密钥 后取 MD5（大写十六进制）。
     */
    public static String getSignParams(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys so the signature does not depend on the caller's map order; e.g.
        // {b=2, a=1, sign=x, c=""} with key K signs "a=1&b=2&key=K".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || "".equals(String.valueOf(entry.getValue()))) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return encode(sb.toString()).toUpperCase();
    }

    /** 手机号、合作方 id、安全码依次相连后取 MD5（小写十六进制） */
    public static String MD5Encode(String mobile, String partnerId, String code) {
        return encode(mobile + partnerId + code);
    }

    private static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0..255, so every byte becomes
                // exactly two hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this only satisfies the
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
