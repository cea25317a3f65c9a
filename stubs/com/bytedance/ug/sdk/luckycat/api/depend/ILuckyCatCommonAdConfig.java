// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's common ad settings; nothing is asked of it yet.
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ILuckyCatCommonAdConfig {
}
