/*
 * Request carrying an app id and a token, both given to the constructor and each replaceable
 * through its own setter.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class FindMobileReq extends BaseReq {
    private String app_id;
    private String token;


    public FindMobileReq(String app_id, String token) {
        this.app_id = app_id;
        this.token = token;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getToken() {
        return token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Both fields are wrapped in quotes, so a null field prints as 'null' inside the quotes.
        return "FindMobileReq{" +
                "app_id='" + app_id + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
