/*
 * Deep-copies a Serializable object graph by writing it to an in-memory byte array with Java
 * serialization and reading it straight back.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtils {

    /**
     * 对一个 Serializable 进行深拷贝，会经历一次序列化
     */
    public static <T extends Serializable> T deepCopy(T data) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(data);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream objectIn = new ObjectInputStream(byteIn);

        // The cast is unchecked, and every object reachable from data must be Serializable or
        // writeObject throws NotSerializableException.
        return (T) objectIn.readObject();
    }

}
