/*
 * Request whose only field, need_recommend, has no constructor parameter or accessor to change it.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class EntryRankReq extends BaseReq {

    /**
     * 需要推荐，默认是1
     */
    private int need_recommend = 1;
}
