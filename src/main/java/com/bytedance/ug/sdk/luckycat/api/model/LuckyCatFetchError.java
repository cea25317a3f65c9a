package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A failed fetch of a page resource, as WebPageMonitor.onFetchError logs it (by its text).
 */
public class LuckyCatFetchError {
}
