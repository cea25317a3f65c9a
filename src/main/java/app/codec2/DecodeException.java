/*
 * Checked `IOException` subclass whose only constructor requires a detail message.
 */
package app.codec2;

import java.io.IOException;

public class DecodeException extends IOException {
    public DecodeException(String detailMessage) {
        super(detailMessage);
    }
}
