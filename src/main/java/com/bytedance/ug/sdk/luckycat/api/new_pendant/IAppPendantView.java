package com.bytedance.ug.sdk.luckycat.api.new_pendant;

/** The pendant of an app-download task. */
public interface IAppPendantView extends IPendantView {
}
