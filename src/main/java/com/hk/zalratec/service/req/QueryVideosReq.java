/*
 * Carries a paged request for the videos of one column, named by columns_id, with paging and sort
 * held in BaseQueryReq.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryVideosReq extends BaseQueryReq {
    private static final long serialVersionUID = 1L;
    private String columns_id; //专栏ID

    /**
     * The order differs from the super call: columns_id is the third argument here, but sort is
     * passed to the base class last.
     */
    public QueryVideosReq(Integer page_index, Integer page_size, String columns_id, String sort) {
        super(page_index, page_size, sort);
        this.columns_id = columns_id;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    /**
     * Prints the paging fields and the column id only; sort is not included.
     */
    @Override
    public String toString() {
        return "QueryAuthorContentListReq{" +
                "page_index=" + page_index +
                ", page_size=" + page_size +
                ", columns_id='" + columns_id + '\'' +
                '}';
    }
}
