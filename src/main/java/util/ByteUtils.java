package util;

import java.nio.charset.StandardCharsets;

/** Byte helpers for the codecs. */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The UTF-8 bytes of s, or null for null. */
    public static byte[] toBytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
