/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or null if
 * the MD5 algorithm is unavailable.
 */
package app.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */

public class Md5Utils {
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() with no charset argument encodes with the platform default charset.
            digest = md.digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                int v = b & 0xff;
                // Integer.toHexString drops leading zeros, so byte 0x0a alone gives "a"; appending
                // 0 first yields "0a" and keeps every byte two digits wide.
                if (v < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
