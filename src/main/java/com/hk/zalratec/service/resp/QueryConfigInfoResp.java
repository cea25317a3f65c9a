/*
 * Single-item response for config info, built empty, with status only, or with data.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BaseResp;

public class QueryConfigInfoResp<ConfigInfo> extends BaseResp<ConfigInfo> {

    private static final long serialVersionUID = 1L;

    public QueryConfigInfoResp() {
    }


    public QueryConfigInfoResp(boolean success, String errorMsg) {
        super(success, errorMsg);
    }

    /**
     * Sets only data; the other fields are left to BaseResp's no-argument constructor.
     */
    public QueryConfigInfoResp(ConfigInfo data) {
        setData(data);
    }
}
