/*
 * Produces lowercase hex message digests of strings for request signing. signKey and signKeyPair
 * append AppConstants.maskPattern to their inputs and pass the result to digestHex, which yields
 * an empty string when the digest algorithm is unavailable. hashString digests the UTF-8 bytes
 * through toHex and falls back to the decimal String.hashCode on any exception.
 */
package app.hash;

import android.text.TextUtils;

import com.hk.zalratec.AppConstants;

import app.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * Masking with 0xFF maps each signed byte into 0..255, and one-digit results are zero-padded,
     * so every byte becomes two characters: -1 gives "ff", 10 gives "0a".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (int idx = 0; idx < bytes.length; ++idx) {
            String intStr = Integer.toHexString(bytes[idx] & 0xFF);
            if (intStr.length() == 1) {
                buffer.append('0');
            }
            buffer.append(intStr);
        }
        return buffer.toString();
    }
    //计算签名需要的数字指纹
    public static String digestHex(String str) {
        try {
            MessageDigest m = MessageDigest.getInstance("");
            // No charset is given, so the platform default encoding is used here, unlike the fixed
            // UTF-8 in hashString.
            m.update(str.getBytes());
            byte s[] = m.digest();
            // 十进制数字转为十六进制数值
            StringBuffer result = new StringBuffer("");
            for (int n = 0; n < s.length; n++) {
                int temp = s[n];
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(temp));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
    //返回字符串摘要的十六进制串，摘要失败时返回hashCode
    public static String hashString(String pwd) {
        // Input rejected by StringUtils.isBlank returns null without hashing.
        if (StringUtils.isBlank(pwd))
            return null;

        String pwdDigest = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(pwd.getBytes("UTF-8"));
            byte[] pwdDigestBytes = messageDigest.digest();
            pwdDigest = toHex(pwdDigestBytes);
        } catch (Exception e) {
            pwdDigest = String.valueOf(pwd.hashCode());
            e.printStackTrace();
        }
        return pwdDigest;
    }

    public static String signKey(String curTime){
        if(TextUtils.isEmpty(curTime)){
            return "";
        }
        return HashUtil.digestHex(curTime+""+ AppConstants.maskPattern);
    }
    public static String signKeyPair(String curTime,String token_event){
        if(TextUtils.isEmpty(curTime)){
            return "";
        }
        if(TextUtils.isEmpty(token_event)){
            return "";
        }
        // If either value is empty the result is an empty string; otherwise curTime, token_event
        // and maskPattern are joined without separators and then digested.
        return HashUtil.digestHex(curTime+""+token_event+""+ AppConstants.maskPattern);
    }
}
