/*
 * Hashes a byte array with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.android.mylibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * md5摘要，小写十六进制
     */
    public static String toMd5(byte[] bytes) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(bytes);
            StringBuilder hexString = new StringBuilder();
            for (byte b : algorithm.digest()) {
                // The mask turns a negative byte into 0–255, so (byte)-1 gives "ff"; single-digit
                // values get a leading zero, so 10 gives "0a".
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
