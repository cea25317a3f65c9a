/*
 * Seekable file writer that buffers writes through a BufferedOutputStream layered on the same
 * descriptor as a RandomAccessFile, which handles seeking, resizing and syncing to the device.
 * Because both share one file position, buffered bytes must be flushed before the position moves.
 * The nested Factory lets FileStore obtain instances, since the constructor is package-private.
 */
package storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import filestore.FileStore;

public class FileBackedWriter implements SeekableWriter {
    private final RandomAccessFile file;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream output;

    /**
     * Opens the file for reading and writing, creating it if absent; the output stream wraps the
     * same descriptor, so it writes wherever the random access file's pointer currently is.
     */
    FileBackedWriter(File f) throws IOException {
        file = new RandomAccessFile(f, "rw");
        fileDescriptor = file.getFD();
        output = new BufferedOutputStream(new FileOutputStream(file.getFD()));
    }

    @Override
    public void sync() throws IOException {
        // Buffered bytes go to the descriptor first, otherwise the sync would persist data lacking
        // its tail.
        output.flush();
        fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream flushes pending bytes before the random access file is
        // closed.
        output.close();
        file.close();
    }

    @Override
    public void seek(long pos) throws IOException {
        // Flushing first writes pending bytes at the old position; without it they would land
        // after the seek target.
        output.flush();
        file.seek(pos);
    }

    @Override
    public void setLength(long newLength) throws IOException {
        file.setLength(newLength);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        output.write(b, off, len);
    }

    public static class Factory implements FileStore.WriterFactory {
        @Override
        public SeekableWriter open(File f) throws IOException {
            return new FileBackedWriter(f);
        }

        @Override
        public boolean isSeekable() {
            // Reports seek support, matching the seek and setLength this writer implements.
            return true;
        }
    }
}
