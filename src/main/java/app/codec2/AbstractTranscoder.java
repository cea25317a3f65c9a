/*
 * Base for stream transcoders. `transcode` wraps the input in a `PushbackInputStream` and calls
 * `onStart`. It then loops: it asks `nextChunkLength` for a length, splits that length into
 * `writeChunk` calls of at most `chunkSize()` bytes, and calls `onChunkEnd`. The loop stops only
 * when one of these hooks throws `EndOfStreamException`, which leads to `onEnd`. Subclasses
 * provide `writeChunk`, `chunkSize` and `defaultChunkLength`, and may override the empty hooks.
 */
package app.codec2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class AbstractTranscoder {
    protected abstract void writeChunk(PushbackInputStream inputStream, OutputStream out, int i) throws IOException;

    protected abstract int chunkSize();

    protected abstract int defaultChunkLength();

    public AbstractTranscoder() {
    }

    protected void onStart(PushbackInputStream inputStream, OutputStream out) throws IOException {
    }

    protected void onEnd(PushbackInputStream inputStream, OutputStream out) throws IOException {
    }

    protected void onChunkEnd(PushbackInputStream inputStream, OutputStream out) throws IOException {
    }

    /**
     * By default every chunk has the same length; an override can read ahead from the pushback
     * stream to choose a length per chunk.
     */
    protected int nextChunkLength(PushbackInputStream inputStream, OutputStream out) throws IOException {
        return defaultChunkLength();
    }

    /**
     * Reads one byte at a time. It returns -1 when nothing could be read, the count read so far
     * when the stream ends early, and otherwise `len`.
     */
    protected int readFully(InputStream input, byte[] buffer, int offset, int len) throws IOException {
        for(int i = 0; i < len; ++i) {
            int ch = input.read();
            if (ch == -1) {
                return i == 0 ? -1 : i;
            }

            buffer[i + offset] = (byte)ch;
        }

        return len;
    }

    public void transcode(InputStream input, OutputStream out) throws IOException {
        PushbackInputStream inputStream = new PushbackInputStream(input);
        this.onStart(inputStream, out);

        while(true) {
            try {
                int chunkLength = this.nextChunkLength(inputStream, out);

                int byteCount;
                // Example with `chunkSize` 3 and `chunkLength` 8: the loop writes 3 bytes twice
                // and leaves `byteCount` at 6. A length of 0 still leads to one `writeChunk` call
                // of length 0.
                for(byteCount = 0; byteCount + this.chunkSize() < chunkLength; byteCount += this.chunkSize()) {
                    this.writeChunk(inputStream, out, this.chunkSize());
                }

                // With `chunkLength` 6 this branch writes the last full 3; with 8 the else branch
                // writes the 2 bytes that remain.
                if (byteCount + this.chunkSize() == chunkLength) {
                    this.writeChunk(inputStream, out, this.chunkSize());
                } else {
                    this.writeChunk(inputStream, out, chunkLength - byteCount);
                }

                this.onChunkEnd(inputStream, out);
            } catch (EndOfStreamException endOfStream) {
                this.onEnd(inputStream, out);
                return;
            }
        }
    }

    public byte[] transcodeString(String input) throws IOException {
        byte[] result = new byte[input.length()];
        // This deprecated `getBytes` overload keeps only the low 8 bits of each char, so each char
        // maps to exactly one input byte.
        input.getBytes(0, input.length(), result, 0);
        InputStream inputStream = new ByteArrayInputStream(result);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.transcode(inputStream, outputStream);
        return outputStream.toByteArray();
    }
}
