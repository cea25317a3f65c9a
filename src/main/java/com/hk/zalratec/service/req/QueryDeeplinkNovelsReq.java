/*
 * Paged query for a single channel id. The no-argument constructor leaves the id null and calls
 * the base no-argument constructor. The other constructor passes the page index and size to the
 * base.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryDeeplinkNovelsReq extends BaseQueryReq {

    private static final long serialVersionUID = 1L;
    private String columns_id;// 频道ID

    public QueryDeeplinkNovelsReq() {
        super();
    }

    public String getColumns_id() {
        return columns_id;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public QueryDeeplinkNovelsReq(Integer page_index, Integer page_size,
                                  String columns_id) {
        super(page_index, page_size);
        this.columns_id = columns_id;
    }
}
