/*
 * Implements NetworkApi by delegating to AlveNixConfigManager; unlike
 * AlvenixFacade.requestContent, executeGet has no fallback for a null response, so a null response
 * surfaces as a NullPointerException.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;

public class NetworkBridge implements NetworkApi{
    @Override
    public String executeGet(int connectTimeout, String url) throws Exception {
        NetResponse response = AlveNixConfigManager.getInstance().executeGetDefault(connectTimeout, url);
        return response.getContent();
    }

    @Override
    public String getBaseUrl() {
        return AlveNixConfigManager.getInstance().getBaseUrl();
    }
}
