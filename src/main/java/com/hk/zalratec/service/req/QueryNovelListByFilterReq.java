/*
 * Carries a paged novel-list query narrowed by an id and a type, with paging and sort held in
 * BaseQueryReq.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryNovelListByFilterReq extends BaseQueryReq {

    private static final long serialVersionUID = 1L;

    private String id;

    private Integer type;

    public QueryNovelListByFilterReq() {
    }

    public String getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Paging and sort go to the base class; id and type are boxed, so either may be null.
     */
    public QueryNovelListByFilterReq(Integer page_index, Integer page_size, String sort, String id, Integer type) {
        super(page_index, page_size, sort);
        this.id = id;
        this.type = type;
    }
}
