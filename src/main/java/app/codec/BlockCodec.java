package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * <p>Base class for codecs that process their input block by block. The length of
 * each block comes from <code>readLength()</code>; the block is copied in pieces of
 * at most <code>getChunkSize()</code> bytes by <code>copyChunk()</code>. Processing
 * stops when an <code>EndOfDataException</code> is thrown.</p>
 */
public abstract class BlockCodec {
  /**
   * <p>Runs the codec over the input. After <code>onStart()</code> it repeatedly reads
   * a block length, copies the block in chunks and calls <code>onBlockEnd()</code>.
   * An <code>EndOfDataException</code> ends the loop, after which <code>onEnd()</code>
   * is invoked.</p>
   *
   * @param input An input stream containing encoded data.
   * @param output An output stream to which decoded data is written.
   *
   * @throws IOException If there is an I/O error reading from or writing to the
   *     streams.
   */
  public void run(InputStream input, OutputStream output) throws IOException {
    PushbackInputStream in = new PushbackInputStream(input);
    onStart(in, output);
    while (true) {
      try {
        int size = readLength(in, output);
        int c = 0;
        // Copy whole chunks while more than one chunk remains
        while ((c + getChunkSize()) < size) {
          copyChunk(in, output, getChunkSize());
          getChunkSize();
          c += getChunkSize();
        }
        // The last piece is either a whole chunk or the remainder
        if (c + getChunkSize() == size) {
          copyChunk(in, output, getChunkSize());
          getChunkSize();
        } else {
          copyChunk(in, output, size - c);
        }
        onBlockEnd(in, output);
      } catch (EndOfDataException e) {
        break;
      }
    }
    onEnd(in, output);
  }

  /**
   * <p>Runs the codec over the low bytes of the string's characters and returns
   * the produced output.</p>
   */
  public byte[] decodeString(String encoded) throws IOException {
    byte[] bytes = new byte[encoded.length()];
    encoded.getBytes(0, encoded.length(), bytes, 0);
    InputStream stream = new ByteArrayInputStream(bytes);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    run(stream, baos);
    byte[] original = baos.toByteArray();

    return original;
  }

  /**
   * <p>Returns the block length used by the default implementation of
   * <code>readLength()</code>.</p>
   *
   * @return The default block length.
   */
  protected abstract int getDefaultLength();

  /**
   * <p>Returns the largest number of bytes copied by a single call to
   * <code>copyChunk()</code>.</p>
   *
   * @return The chunk size.
   */
  protected abstract int getChunkSize();

  /**
   * <p>Copies <code>size</code> bytes of the current block to the output stream. The
   * value of <code>size</code> is either the value returned by
   * <code>getChunkSize()</code> or the remainder of the block.</p>
   *
   * @param input An input stream containing the block.
   * @param output An output stream to which decoded data is written.
   * @param size The number of bytes to copy.
   * @throws EndOfDataException To signal that no more data is available and
   *     processing should end.
   */
  protected abstract void copyChunk(PushbackInputStream input, OutputStream output, int size) throws IOException;

  /**
   * <p>Reads up to <code>size</code> bytes from the input stream into the byte
   * array. If fewer than <code>size</code> bytes could be read, it returns the
   * number of bytes read. If zero bytes were read because the stream has reached
   * its end, it returns -1.</p>
   *
   * @param input An input stream from which data is read.
   * @param block The byte array into which data is stored.
   * @param start The offset within the block at which to store data.
   * @param size The number of bytes to request.
   *
   * @return The number of bytes actually read into the block.
   */
  protected int readFully(InputStream input, byte[] block, int start, int size) throws IOException {
    int c = 0;
    while (c < size) {
      int x = input.read();
      if (x == -1) {
        return (c == 0) ? -1 : c;
      } else {
        block[c + start] = (byte) x;
      }
      ++c;
    }
    return size;
  }

  /**
   * <p>Reads the size of a block prior to its processing.</p>
   *
   * <p>The default implementation returns <code>getDefaultLength()</code>.</p>
   *
   * @param input An input stream from which data is read.
   * @param output An output stream to which data is written.
   *
   * @return The size of the block to be read.
   *
   * @throws IOException If there is an I/O error reading from the stream.
   */
  protected int readLength(PushbackInputStream input, OutputStream output) throws IOException {
    return getDefaultLength();
  }

  /**
   * <p>Called at the end of every block.</p>
   *
   * <p>The default implementation does nothing.</p>
   *
   * @param input An input stream from which data is read.
   * @param output An output stream to which data is written.
   *
   * @throws IOException If there is an I/O error reading from or writing to
   *     the stream.
   */
  protected void onBlockEnd(PushbackInputStream input, OutputStream output) throws IOException {
    // Do nothing
  }

  /**
   * <p>Called once before the first block is read.</p>
   *
   * <p>The default implementation does nothing.</p>
   *
   * @param input An input stream from which data is read.
   * @param output An output stream to which data is written.
   *
   * @throws IOException If there is an I/O error reading from or writing to
   *     the stream.
   */
  protected void onStart(PushbackInputStream input, OutputStream output) throws IOException {
    // Do nothing
  }

  /**
   * <p>Called once after the end of the data has been signalled.</p>
   *
   * <p>The default implementation does nothing.</p>
   *
   * @param input An input stream from which data is read.
   * @param output An output stream to which data is written.
   *
   * @throws IOException If there is an I/O error reading from or writing to
   *     the stream.
   */
  protected void onEnd(PushbackInputStream input, OutputStream output) throws IOException {
    // Do nothing
  }
}
