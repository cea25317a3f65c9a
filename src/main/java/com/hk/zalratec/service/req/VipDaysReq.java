/*
 * Wraps a single reward_vip_time string for a request, set through the constructor or the public
 * field and sent as given.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class VipDaysReq extends BaseReq {

    public String reward_vip_time;

    public VipDaysReq(String reward_vip_time) {
        this.reward_vip_time = reward_vip_time;
    }

    public String getReward_vip_time() {
        return this.reward_vip_time;
    }

    public void setReward_vip_time(String reward_vip_time) {
        this.reward_vip_time = reward_vip_time;
    }
}
