/*
 * Paged response for novel info that also exposes its serial version constant through a static
 * getter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BasePageResp;

public class QueryNovelInfoResp<NovelInfo> extends BasePageResp<NovelInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * @return the serialversionuid
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
