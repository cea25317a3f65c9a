// Stand-in for the growth (luckycat) SDK's pendant API (not served): names the page a float pendant sits on.
package com.bytedance.ug.sdk.luckycat.api.pendant;

public interface PageProvider {
    String getPage();
}
