/*
 * Paged response for a content list, with its payload type given by the type parameter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BasePageResp;

public class QueryContentListResp<NovelList> extends BasePageResp<NovelList> {

    private static final long serialVersionUID = 1L;
}
