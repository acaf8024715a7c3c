/*
 * Declares a password-keyed contract for encrypting and decrypting byte arrays, where each call
 * takes an explicit data length.
 */
package com.seltetra.klara.common.enc;

public interface CryptoUtil {
    void Set_Passwd(String passwd) throws IllegalArgumentException;

    byte[] encrypt(byte[] rawdata, int datalen) throws Exception;

    byte[] decrypt(byte[] encrypteddata, int datalen) throws Exception;

}
