// Stand-in for the ByteDance APM AppLog SDK (not served): its start options, kept and unused.
package com.apm.applog;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {
    private final Map<String, String> commonHeader = new HashMap<>();

    public InitConfig(String appId, String channel) {
    }

    public void setSilenceInBackground(boolean silence) {
    }

    public void putCommonHeader(Map<String, String> header) {
        commonHeader.putAll(header);
    }

    public void setDid(String did) {
    }

    public void setCustomLaunch(boolean customLaunch) {
    }
}
