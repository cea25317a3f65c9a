// Stand-in for the ByteDance AppLog analytics SDK (not served): how many common parameters go with a request.
package com.bytedance.applog;

public enum Level {
    L0, L1
}
