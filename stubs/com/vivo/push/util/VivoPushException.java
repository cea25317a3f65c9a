// Stand-in for the vivo push SDK (not served): thrown when the client can't start.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
