/*
 * Builds the RC4 permutation table from a key using the key-scheduling pass; only the initial
 * state is produced here, with no keystream generation.
 */
package app.network;

/**
 * RC4 state initialised from a key.
 */
public class Rc4Cipher {
    public final byte[] sBox = new byte[256];
    public final byte[] keyBytes = new byte[256];
    public int keyLength;

    public Rc4Cipher(byte[] key) {
        if (key.length < 1 || key.length > 256)
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        keyLength = key.length;

        int i;
        int j;
        for (i = 0; i < 256; i++) {
            sBox[i] = (byte) i;
            keyBytes[i] = key[i % keyLength];
        }

        for (i = j = 0; i < 256; i++) {
            // sBox entries are signed bytes, so values above 127 add as negatives; masking with
            // 0xFF brings j back into 0 to 255.
            j = (j + sBox[i] + keyBytes[i]) & 0xFF;
            byte temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
    }
}
