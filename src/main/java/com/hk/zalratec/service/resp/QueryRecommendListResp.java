/*
 * Single-item response for a recommendation list, with its payload type given by the type
 * parameter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BaseResp;

public class QueryRecommendListResp<List> extends BaseResp<List> {
    private static final long serialVersionUID = 1L;
}
