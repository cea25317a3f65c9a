package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * Handed to the host's QR scanner with a scan request.
 */
public interface IQrScanCallback {
}
