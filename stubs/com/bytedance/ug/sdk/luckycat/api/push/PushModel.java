// Stand-in for the growth (luckycat) SDK (not served): a local push the SDK is about to show.
package com.bytedance.ug.sdk.luckycat.api.push;

public class PushModel {
}
