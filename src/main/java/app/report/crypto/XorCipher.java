/*
 * Decodes two Base64 strings and XORs each data byte with the key bytes, repeating the key
 * cyclically. It returns the result as UTF-8 text. Any failure, including bad Base64, yields an
 * empty string.
 */
package app.report.crypto;

import java.nio.charset.StandardCharsets;

public class XorCipher {

    public static String decryptBase64Xor(String base64Data, String base64Key) {
        try {
            byte[] data = android.util.Base64.decode(base64Data, android.util.Base64.NO_WRAP);
            byte[] key = android.util.Base64.decode(base64Key, android.util.Base64.NO_WRAP);
            return xorToUtf8(data, key);
        } catch (Throwable t) {
            return "";
        }
    }

    private static String xorToUtf8(byte[] data, byte[] key) {
        xorInPlace(data, key);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] xorInPlace(byte[] data, byte[] key) {
        final int dataLength = data.length;
        final int keyLength = key.length;

        int keyIndex = 0;
        // The key index wraps around, so with 5 data bytes and a 2-byte key the key bytes used are
        // 0,1,0,1,0.
        for (int i = 0; i < dataLength; i++, keyIndex++) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            data[i] ^= key[keyIndex];
        }
        return data;
    }
}
