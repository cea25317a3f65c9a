package storage;

import java.io.IOException;

/**
 * Implementations may buffer writes, so call sync before relying on stored bytes.
 */
public interface SeekableWriter {
    // 刷新数据到存储介质或存储设备中
    void sync() throws IOException;

    // 关闭流
    void close() throws IOException;

    // 将写入指针设置到一个特定的新位置
    void seek(long pos) throws IOException, IllegalAccessException;

    // 允许显式控制文件的大小
    void setLength(long newLength) throws IOException, IllegalAccessException;

    // 把len个字节从数组 b 从下标 off 开始，输出到此 OutputStream
    void write(byte[] b, int off, int len) throws IOException;

}
