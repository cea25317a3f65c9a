/*
 * Turns strings into lowercase hex digests with java.security.MessageDigest. digestHex returns an
 * empty string when the algorithm is unavailable, while digestSafe falls back to the decimal
 * String.hashCode on any failure. The two wrapper methods return an empty string for empty input
 * before delegating to digestHex.
 */
package app.hash;

import android.text.TextUtils;

import app.common.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * Pads each byte to two digits, so the output is twice the byte count: 0x0A becomes "0a", 0xFF
     * stays "ff".
     */
    private static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String s = Integer.toHexString(data[i] & 0xFF);
            if (s.length() == 1) {
                builder.append('0');
            }
            builder.append(s);
        }
        return builder.toString();
    }


    public static String digestHex(String str) {
        byte[] b = null;
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(str.getBytes());
            b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Widens the signed byte to 0..255: -1 becomes 255, printed as "ff".
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("");
                }
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        return result;
    }

    /**
     * Blank input returns null rather than a digest. If hashing or encoding throws, the result is
     * String.valueOf(hashCode()); for example, "a" gives "97".
     */
    public static String digestSafe(String data) {
        if (StringUtils.isBlank(data)) {
            return null;
        }
        String d;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(data.getBytes(""));
            byte[] bytes = digest.digest();
            d = toHexString(bytes);
        } catch (Exception e) {
            d = String.valueOf(data.hashCode());
            e.printStackTrace();
        }
        return d;
    }

    public static String hashOrEmpty(String secret) {
        if (TextUtils.isEmpty(secret))
            return "";
        return  HashUtils.digestHex(secret + "");
    }

    /**
     * Both arguments must be non-empty; secret is placed before exposeId, so argument order
     * affects the input that is hashed.
     */
    public static String hashPair(String secret, String exposeId) {
        if (TextUtils.isEmpty(secret))
            return "";
        if (TextUtils.isEmpty(exposeId))
            return "";
        return  HashUtils.digestHex(secret + "" + exposeId + "") ;
    }
}
