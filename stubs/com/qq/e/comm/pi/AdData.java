// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.comm.pi;

import standin.AdPlaceholder;

/** What an express ad view is bound to. */
public class AdData {
    public String getTitle() { return AdPlaceholder.TITLE; }
    public String getDesc() { return AdPlaceholder.TITLE; }
    /** 2 = one large picture. */
    public int getAdPatternType() { return 2; }
}
