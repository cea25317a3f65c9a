/*
 * Paged index content query for one channel id. It carries a need_recommend flag and a last update
 * time, and the last update time is handed to the base query along with the page index and size.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryIndexContentListReq extends BaseQueryReq {
    private static final long serialVersionUID = 1L;
    private String columns_id;// 频道ID
    /**
     * The initial 1 is always replaced, since the only constructor assigns the passed value.
     */
    private int need_recommend = 1;

    public QueryIndexContentListReq(Integer page_index, Integer page_size, String last_update_time,
                                    String columns_id, int need_recommend) {
        super(page_index, page_size, last_update_time);
        this.columns_id = columns_id;
        this.need_recommend = need_recommend;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public int getNeed_recommend() {
        return need_recommend;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public void setNeed_recommend(int need_recommend) {
        this.need_recommend = need_recommend;
    }

    @Override
    public String toString() {
        // need_recommend is left out of the printed text even though it has its own getter and
        // setter.
        return "QueryIndexContentListReq{" +
                "page_index=" + page_index +
                ", page_size=" + page_size +
                ", columns_id='" + columns_id + '\'' +
                ", last_update_time='" + last_update_time + '\'' +
                '}';
    }
}
