/*
 * Plain request rather than a paged query. It carries a channel id and a requested count, both set
 * by the constructor and each replaceable through its setter. count is an Integer, so null can be
 * passed and is printed as null.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

/**
 * 书籍频道随机书籍列表
 */
public class QueryIndexRandomNovelListReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    private String columns_id;// 频道ID
    private Integer count;

    public QueryIndexRandomNovelListReq(String columns_id, Integer count) {
        super();
        this.columns_id = columns_id;
        this.count = count;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public Integer getCount() {
        return count;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "QueryIndexRandomNovelListReq{" +
                "columns_id='" + columns_id + '\'' +
                ", count=" + count +
                '}';
    }
}
