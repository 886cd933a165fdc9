/*
 * Hashes a string with SHA-1 after encoding it as ISO-8859-1, then returns the 20-byte digest as
 * 40 lowercase hex characters.
 */
package com.teldetro.kairossdkandroid.helper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

    public static String SHA1 (String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] byteData = text.getBytes("iso-8859-1");
        md.update(byteData, 0, byteData.length);
        return convertToHex(md.digest());
    }

    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for(byte b : data) {
            // Example: byte 0xA3 (-93) gives a high nibble of 10, written as 'a', then a low
            // nibble of 3, written as '3'. The loop runs exactly twice, high half first.
            int halfByte = (b >>> 4) & 0x0F;
            int twoHalves = 0;
            do {
                buf.append((halfByte < 0 || halfByte > 9) ? (char) ('a' + (halfByte - 10)) : (char) ('0' + halfByte));
                halfByte = b & 0x0F;
            } while(twoHalves++ < 1);
        }
        return buf.toString();
    }
}
