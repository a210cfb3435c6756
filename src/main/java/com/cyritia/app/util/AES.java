/*
 * Decrypts a Base64 string laid out as a 12-byte IV followed by AES-GCM ciphertext with its
 * 128-bit tag. The key string is hashed with SHA-256 to get the 32-byte AES key. doFinal checks
 * the tag, so a wrong key or altered text throws instead of returning garbage.
 */
package com.cyritia.app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Second layer of the config: Base64 of a 12-byte IV and AES-256-GCM text, keyed by SHA-256 of key.
 */
public final class AES {
    public static String decrypt(String text, String key) throws Exception {
        byte[] data = Base64.getDecoder().decode(text.trim());
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, data, 0, 12));
        // Input shorter than 12 bytes also throws here or at init, and SplashActivity catches it.
        return new String(cipher.doFinal(Arrays.copyOfRange(data, 12, data.length)), StandardCharsets.UTF_8);
    }
}
