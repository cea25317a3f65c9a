package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * One answer of the growth server: whether the call went through, the HTTP code, an error text, the body and
 * the content type.
 */
public class NetResponse {
    /** The answer used when no network is configured: not successful, with an empty body. */
    public static final NetResponse DEFAULT = new NetResponse(false, 0, "", "", "");

    private final boolean successful;
    private final int code;
    private final String errorMessage;
    private final String content;
    private final String contentType;

    public NetResponse(boolean successful, int code, String errorMessage, String content, String contentType) {
        this.successful = successful;
        this.code = code;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.content = content == null ? "" : content;
        this.contentType = contentType == null ? "" : contentType;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }
}
