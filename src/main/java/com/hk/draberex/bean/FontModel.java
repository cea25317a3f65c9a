/*
 * Describes one font by name, download location, file size and two flags, through accessors that
 * store and return values unchanged.
 */
package com.hk.draberex.bean;

public class FontModel  {
    private String        name;
    private String        download_url;
    private long          file_length;
    /**
     * The accessors drop the is prefix on the setter side: setLocal writes this field and isLocal
     * reads it.
     */
    private boolean       isLocal;
    /**
     * This field is public with no getter or setter, so code reads and writes vip_font directly.
     */
    public  boolean       vip_font;

    public FontModel() {
    }

    public String getDownload_url() {
        return download_url;
    }

    public long getFile_length() {
        return file_length;
    }

    public String getName() {
        return name;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFile_length(long file_length) {
        this.file_length = file_length;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setName(String name) {
        this.name = name;
    }
}
