// Stand-in for the ByteDance APM crash SDK (not served): its native part, which the host only checks for.
package com.apm.insight.nativecrash;

public class NativeImpl {
    /** Callers read this static member to find out whether the SDK is bundled. */
    public static final Object d = new Object();
}
