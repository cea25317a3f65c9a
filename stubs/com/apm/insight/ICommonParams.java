// Stand-in for the ByteDance APM crash SDK (not served): what the host tells it about itself.
package com.apm.insight;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    long getUserId();

    String getSessionId();

    List<String> getPatchInfo();

    Map<String, Integer> getPluginInfo();
}
