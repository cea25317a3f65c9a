/*
 * Finds the device's outward-facing local IP and tracks whether it differs from the one seen at
 * the previous check. The last address is static state shared by all callers and updated only
 * inside the synchronized method.
 */
package net;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class IpUtils {

    private static String lastIp = "";

    /**
     * 获取本机IP
     */
    public static String getLocalIp() {
        // Connecting a UDP socket sends nothing but makes the system pick a route, so
        // getLocalAddress reports the interface address for it; any IOException yields an empty
        // string.
        try (DatagramSocket socket = new DatagramSocket()) {
            // 此连接动作并不会实际进行，只是用于获取本地IP
            socket.connect(InetAddress.getByName("114.114.114.114"), 53);
            InetAddress addr = socket.getLocalAddress();
            socket.close();
            return addr.getHostAddress();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static synchronized boolean hasIpChanged() {
        String currIp = getLocalIp();
        // Only a differing address is stored, so after a change the next call returns true and the
        // one after it false.
        if (currIp.equals(lastIp)) {
            return false;
        }
        lastIp = currIp;
        return true;
    }
}
