/*
 * Request holding one chapter ids string, set in the constructor and exposed through no getter or
 * setter.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class BatchReq extends BaseReq {
    private static final long serialVersionUID = 6281248053395041146L;
    private String chapter_ids;

    public BatchReq(String chapter_ids) {
        this.chapter_ids = chapter_ids;
    }
}
