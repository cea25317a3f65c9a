/*
 * Carries a paged search by keyword, type and id. Both filled constructors fix the page size at
 * 10, and the keyword-only form also starts at page 1 with type 0.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class SearchReq extends BaseQueryReq {

    private static final long serialVersionUID = 1L;


    private String keyword;// 关键字
    private int search_type;// 搜索类型
    /**
     * Only the four-argument constructor sets it; it has no getter or setter.
     */
    private int search_id;

    public SearchReq() {
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    /**
     * Leaves out search_type and search_id, so two requests that differ only in those print the
     * same.
     */
    @Override
    public String toString() {
        return "SearchReq{" +
                "page_index=" + page_index +
                ", page_size=" + page_size +
                ", keyword='" + keyword + '\'' +
                '}';
    }

    public SearchReq(String keyword) {
        super(1, 10);
        this.keyword = keyword;
        this.search_type = 0;
    }

    /**
     * The caller picks only the page index; the page size stays at 10.
     */
    public SearchReq(Integer page_index, String keyword, int search_type,int search_id) {
        super(page_index, 10);
        this.keyword = keyword;
        this.search_id = search_id;
        this.search_type = search_type;
    }
}
