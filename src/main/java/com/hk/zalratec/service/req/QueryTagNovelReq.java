/*
 * Carries a paged query for novels under one tag. The constructor hands page index and size to
 * BaseQueryReq and keeps the tag and sort type. label_id, complete_type and count_type are public
 * fields that callers assign directly.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryTagNovelReq extends BaseQueryReq {
    private static final long serialVersionUID = 1L;
    private String tag;
    private Integer sort_type;
    public int label_id;
    public Integer complete_type;
    public Integer count_type;

    /**
     * page_index and page_size go to the superclass, so toString reads them from the fields
     * BaseQueryReq holds.
     */
    public QueryTagNovelReq(Integer page_index, Integer page_size, String tag, Integer sort_type) {
        super(page_index, page_size);
        this.tag = tag;
        this.sort_type = sort_type;
    }

    public Integer getSort_type() {
        return sort_type;
    }

    public String getTag() {
        return tag;
    }

    public void setSort_type(Integer sort_type) {
        this.sort_type = sort_type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "QueryTagNovelReq{" +
                "tag='" + tag + '\'' +
                ", sort_type=" + sort_type +
                ", page_index=" + page_index +
                ", page_size=" + page_size +
                '}';
    }
}
