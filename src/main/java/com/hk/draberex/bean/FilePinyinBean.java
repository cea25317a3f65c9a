/*
 * Wraps a File with a sort key that is set separately after construction, and exposes the file's
 * name through getTarget.
 */
package com.hk.draberex.bean;

import java.io.File;

public class FilePinyinBean {

    private File file;
    private String sortLetters;

    public FilePinyinBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Reads the name from the wrapped File on every call, so a null file makes this throw.
     */
    public String getTarget() {
        return file.getName();
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
