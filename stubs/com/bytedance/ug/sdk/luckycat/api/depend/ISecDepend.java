// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's security report.
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ISecDepend {
    void report(String data);
}
