/*
 * Adds optional paging to a request. The three constructors leave paging null, set both fields, or
 * set both plus last_update_time through the matching BaseReq constructor. The setters let a
 * caller move to another page between calls.
 */
package com.hk.draberex.net.req;

/**
 * A request with paging: page_index (from 1) and page_size go with the common BaseReq fields.
 */
public class BaseQueryReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a page that was never set stays null rather than becoming 0.
     */
    protected Integer page_index;
    protected Integer page_size;

    public BaseQueryReq() {
        super();
    }

    public BaseQueryReq(Integer page_index, Integer page_size) {
        super();
        this.page_index = page_index;
        this.page_size = page_size;
    }

    public BaseQueryReq(Integer page_index, Integer page_size, String last_update_time) {
        super(last_update_time);
        this.page_index = page_index;
        this.page_size = page_size;
    }

    public Integer getPage_index() {
        return page_index;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_index(Integer page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    @Override
    public String toString() {
        // last_update_time is the field inherited from BaseReq, so it is printed alongside the
        // paging fields.
        return "BaseQueryReq{" +
                "page_index=" + page_index +
                ", page_size=" + page_size +
                ", last_update_time='" + last_update_time + '\'' +
                '}';
    }
}
