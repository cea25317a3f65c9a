/*
 * IOException whose message joins operation and detail, so "read" and "timeout" give "read:
 * timeout".
 */
package net;

import java.io.IOException;

public class IoDetailException extends IOException {
    public IoDetailException(String op, String msg) {
        super(op + ": " + msg);
    }
}
