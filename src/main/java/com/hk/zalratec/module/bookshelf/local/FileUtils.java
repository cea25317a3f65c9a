package com.hk.zalratec.module.bookshelf.local;

import java.io.File;

/**
 * File checks for the local-book scan.
 */
public class FileUtils {

    /**
     * True only for an existing directory; null, a missing path or a plain file give false.
     */
    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }
}
