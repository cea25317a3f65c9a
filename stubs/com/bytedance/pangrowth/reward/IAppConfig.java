// Stand-in for the growth (reward) SDK (not served): the host's app config.
package com.bytedance.pangrowth.reward;

import org.json.JSONObject;

import java.util.Map;

public abstract class IAppConfig {
    public Map<String, Object> getExtraConfig() { return null; }

    public JSONObject getExtraQuery() { return null; }
}
