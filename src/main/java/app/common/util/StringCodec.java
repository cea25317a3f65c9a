package app.common.util;

import android.util.Base64;

/**
 * The login token's codec: the server hands the token out Base64-encoded ("uid_..." inside).
 */
public final class StringCodec {

    private StringCodec() {
    }

    /** Decodes a Base64 token; throws IllegalArgumentException when it is not Base64. */
    public static byte[] decode(String token) {
        return Base64.decode(token, Base64.DEFAULT);
    }
}
