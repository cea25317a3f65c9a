/*
 * Request carrying one integer zone type, which is set at construction and can later be replaced
 * through its setter.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class AdReq extends BaseReq {
    private int zone_type;

    public AdReq(int zone_type) {
        this.zone_type = zone_type;
    }

    public int getZone_type() {
        return zone_type;
    }

    public void setZone_type(int zone_type) {
        this.zone_type = zone_type;
    }
}
