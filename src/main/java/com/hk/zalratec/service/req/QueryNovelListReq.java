package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

/**
 * Asks for the current state of several novels, their ids joined with commas (the shelf's update check).
 */
public class QueryNovelListReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    private String novel_ids;

    public QueryNovelListReq(String novel_ids) {
        this.novel_ids = novel_ids;
    }

    public String getNovel_ids() {
        return novel_ids;
    }

    public void setNovel_ids(String novel_ids) {
        this.novel_ids = novel_ids;
    }

    @Override
    public String toString() {
        return "QueryNovelListReq{" +
                "novel_ids='" + novel_ids + '\'' +
                '}';
    }
}
