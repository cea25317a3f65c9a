/*
 * An `IOException` with no message; `transcode` catches it as the signal to call `onEnd` and
 * return.
 */
package app.codec2;

import java.io.IOException;

public class EndOfStreamException extends IOException {
}
