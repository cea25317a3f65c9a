package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

/**
 * Asks for the modules of a store column; the finger prints of the last answer let the server say
 * nothing changed.
 */
public class DiscoveryItemReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    private String url_finger_prints;
    private String columns_id;

    public DiscoveryItemReq(String columns_id) {
        this.columns_id = columns_id;
    }

    public DiscoveryItemReq(String url_finger_prints, String columns_id) {
        this.url_finger_prints = url_finger_prints;
        this.columns_id = columns_id;
    }

    public String getUrl_finger_prints() {
        return url_finger_prints;
    }

    public String getColumns_id() {
        return columns_id;
    }
}
