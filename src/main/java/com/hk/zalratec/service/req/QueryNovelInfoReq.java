package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

/**
 * Asks for one novel's detail (and, for queryNovelInfoWithRec, its recommendations) by novel id.
 */
public class QueryNovelInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    private String novel_id;

    public QueryNovelInfoReq(String novel_id) {
        this.novel_id = novel_id;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    @Override
    public String toString() {
        return "QueryNovelInfoReq{" +
                "novel_id='" + novel_id + '\'' +
                '}';
    }
}
