// Stand-in for the ByteDance AppLog analytics SDK (not served): told when the advertising id is read.
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
