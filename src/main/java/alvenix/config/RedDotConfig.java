/*
 * Forwards red-dot updates from the SDK to RedDotManager, dropping any update whose param object
 * is null.
 */
package alvenix.config;

import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatRedDotConfig;

import org.json.JSONObject;

import app.refresh.RedDotManager;

public class RedDotConfig implements ILuckyCatRedDotConfig {

    @Override
    public void updateRedDot(String content, JSONObject param) {
        if (param == null)
            return;
        RedDotManager.INSTANCE.dispatchRedDotUpdate(content, param);
    }

}
