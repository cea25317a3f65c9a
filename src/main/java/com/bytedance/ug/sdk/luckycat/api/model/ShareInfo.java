package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * What a page asks the host to share.
 */
public class ShareInfo {
}
