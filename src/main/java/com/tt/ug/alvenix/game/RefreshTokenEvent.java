/*
 * Event for the Luckycat bus that carries the outcome of a token refresh: an access token, an open
 * ID and a success flag that defaults to false.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent;

public class RefreshTokenEvent extends LuckycatEvent {

    private String accessToken;
    private String openId;
    private boolean refreshResult = false;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isRefreshResult() {
        return refreshResult;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        // Appends this event's three fields to the base class's text.
        return super.toString() +
                "{RefreshTokenEvent[" +
                "refreshResult = " + refreshResult +
                ", accessToken = "
                + accessToken
                + ", openId = " + openId
                + "]}";
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshResult(boolean refreshResult) {
        this.refreshResult = refreshResult;
    }
}
