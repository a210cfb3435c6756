/*
 * Undoes the inner config layer: Base64-decodes the text, XORs byte i with key byte i mod the key
 * length, then reads the result as UTF-8. With a 16-byte key, data index 16 uses key byte 0 again.
 */
package com.cyritia.app.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * First layer of the config: Base64 of the JSON bytes XOR'ed with the key's bytes.
 */
public final class Enc {
    public String start(String text, String key) {
        byte[] data = Base64.getDecoder().decode(text);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
