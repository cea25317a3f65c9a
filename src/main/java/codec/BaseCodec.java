package codec;

import util.ByteUtils;

/**
 * Base for Base-N decoding into an internal growable buffer.
 */
public abstract class BaseCodec {

    protected byte[] buffer;
    protected int size;
    protected boolean eof;

    private int readPos;
    protected int modulus;

    protected BaseCodec(int inputBlockSize, int outputBlockSize, int lineLength, int separatorLength) {
        if (lineLength > 0 && separatorLength > 0) {
            int blocksPerLine = lineLength / outputBlockSize;
        }
    }

    /**
     * Allocates the buffer or doubles its size.
     */
    private void expandBuffer() {
        if (this.buffer == null) {
            this.buffer = new byte[this.getDefaultBufferSize()];
            this.size = 0;
            this.readPos = 0;
        } else {
            byte[] b = new byte[this.buffer.length * 2];
            System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
            this.buffer = b;
        }
    }

    private void reset() {
        this.buffer = null;
        this.size = 0;
        this.readPos = 0;
        this.modulus = 0;
        this.eof = false;
    }

    /**
     * Ensure that the buffer has room for {@code capacity} bytes.
     *
     * @param capacity minimum bytes needed
     */
    protected void ensureCapacity(final int capacity) {
        if (this.buffer == null || this.buffer.length < this.size + capacity) {
            // --
            // Not enough capacity
            // --
            this.expandBuffer();
        }
    }

    /**
     * Processes input bytes; a negative inAvail marks the end of input.
     */
    abstract void process(final byte[] in, int inPos, int inAvail);
    /**
     * Returns whether or not the <code>octet</code> is in the codec's alphabet.
     *
     * @param octet The value to test
     * @return <code>true</code> if the value is defined in the
     *         alphabet, <code>false</code> otherwise.
     */
    protected abstract boolean isInAlphabet(byte octet);

    /**
     * Decoded bytes not yet read; 0 once the buffer has been released.
     */
    int available() {
        return buffer != null ? size - readPos : 0;
    }

    /**
     * Copy data in this.buffer to the supplied arr.
     *
     * Returns the number of bytes copied, or -1 at end of input when no buffer is left.
     */
    int read(final byte[] arr, final int off, final int len) {
        if (buffer != null) {
            int len2 = Math.min(available(), len);
            System.arraycopy(buffer, readPos, arr, off, len2);
            readPos += len2;
            // The buffer is dropped after a full read, so later reads return -1 after end of input
            // and 0 before it.
            if (readPos >= size) {
                buffer = null; // fully read
            }
            return len2;
        } else {
            return eof ? -1 : 0;
        }
    }

    /**
     * Decodes a string containing characters in the Base-N alphabet.
     *
     * @param pArray A string containing Base-N character data
     * @return a byte array containing binary data
     */

    public byte[] decodeString(String pArray) {
        byte[] bytes = ByteUtils.toBytes(pArray);
        return decode(bytes);
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    /**
     * reset() makes every call independent of earlier ones. A null or empty input is returned as
     * the same reference.
     */
    public byte[] decode(final byte[] pArray) {
        reset();
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        process(pArray, 0, pArray.length);
        // The negative length signals end of input so the decoder can flush a final partial block.
        process(pArray, 0, -1); // Notify decoder of EOF.
        // readPos is 0 after reset, so size is the whole decoded output and one read copies all of
        // it.
        final byte[] result = new byte[size];
        read(result, 0, result.length);
        return result;
    }

    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // '=' counts as padding even when the alphabet does not include it; the first match
            // returns true.
            if ('=' == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }
}
