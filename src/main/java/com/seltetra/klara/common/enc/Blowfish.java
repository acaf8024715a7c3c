package com.seltetra.klara.common.enc;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish in ECB mode over whole 8-byte blocks, done by the JDK cipher. The last datalen % 8
 * bytes are copied through in clear. Both directions return a new array of datalen bytes and leave
 * the input unchanged.
 */
public class Blowfish implements CryptoUtil {

    /** Blowfish takes at most 448 bits of key; a longer password is cut to this many bytes. */
    private static final int MAX_KEY_BYTES = 56;

    private SecretKeySpec key;

    public Blowfish() {
    }

    /**
     * The key is the password's bytes in the default charset, the one KTUtil.byteReader decodes
     * with. An empty password throws IllegalArgumentException.
     */
    public void Set_Passwd(String passwd) throws IllegalArgumentException {
        byte[] bytes = passwd.getBytes();
        key = new SecretKeySpec(bytes, 0, Math.min(bytes.length, MAX_KEY_BYTES), "Blowfish");
    }

    public byte[] encrypt(byte[] rawdata, int datalen) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, rawdata, datalen);
    }

    public byte[] decrypt(byte[] encrypteddata, int datalen) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, encrypteddata, datalen);
    }

    private byte[] crypt(int mode, byte[] data, int datalen) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
        cipher.init(mode, key);
        byte[] result = Arrays.copyOf(data, datalen);
        cipher.doFinal(data, 0, datalen - datalen % 8, result, 0);
        return result;
    }
}
