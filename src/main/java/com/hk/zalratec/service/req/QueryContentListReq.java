/*
 * Paged content-list query for one channel id. It carries a need_recommend flag and can also pass
 * a last update time to the base query. need_recommend has no accessor, so within this class only
 * the constructors set it.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryContentListReq extends BaseQueryReq {
    private String columns_id;
    private int need_recommend;

    /**
     * This form leaves columns_id null and need_recommend at 0.
     */
    public QueryContentListReq() {
        super();
    }

    public String getColumns_id() {
        return columns_id;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    @Override
    public String toString() {
        // Prints the inherited paging fields and the last update time but leaves out
        // need_recommend.
        return "QueryContentListReq{" +
                "page_index=" + page_index +
                ", page_size=" + page_size +
                ", columns_id='" + columns_id + '\'' +
                ", last_update_time='" + last_update_time + '\'' +
                '}';
    }

    public QueryContentListReq(Integer page_index, Integer page_size, String columns_id, int need_recommend) {
        super(page_index, page_size);
        this.columns_id = columns_id;
        this.need_recommend = need_recommend;
    }

    /**
     * Differs from the four-argument form only in forwarding last_update_time to the base
     * constructor.
     */
    public QueryContentListReq(Integer page_index, Integer page_size, String last_update_time, String columns_id, int need_recommend) {
        super(page_index, page_size, last_update_time);
        this.columns_id = columns_id;
        this.need_recommend = need_recommend;
    }
}
