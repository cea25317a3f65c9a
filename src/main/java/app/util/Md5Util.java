/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    //Md5摘要
    public static String md5(String password) {
        // Returned as null only when the MD5 algorithm is unavailable. A null password throws
        // before that.
        String pwd = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bb = md.digest(password.getBytes());
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < bb.length; i++) {
                // Masking turns the signed byte into 0 to 255. Values below 16 get a leading zero
                // so each byte gives two hex digits (10 becomes "0a"), 32 characters in total.
                int temp = bb[i] & 0xFF;
                if (temp < 16) {
                    buf.append(0);
                }
                buf.append(Integer.toHexString(temp));
            }
            pwd = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pwd;
    }
}
