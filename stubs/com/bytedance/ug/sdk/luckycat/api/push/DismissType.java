// Stand-in for the growth (luckycat) SDK's local push API (not served): how a shown push went away.
package com.bytedance.ug.sdk.luckycat.api.push;

public enum DismissType {
    NORMAL, CLICK, CANCEL
}
