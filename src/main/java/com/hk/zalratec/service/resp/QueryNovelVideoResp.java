/*
 * Paged response for novel videos, with its payload type given by the type parameter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BasePageResp;

public class QueryNovelVideoResp<NovelVideoList> extends BasePageResp<NovelVideoList> {
    private static final long serialVersionUID = 1L;
}
