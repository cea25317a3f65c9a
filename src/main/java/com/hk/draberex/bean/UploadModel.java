package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * The answer to a file upload: where the file now lives.
 */
public class UploadModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String file_url;

    public String getFileUrl() {
        return file_url;
    }
}
