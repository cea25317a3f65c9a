/*
 * Single-item response for search index data, built either empty or with data already set.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BaseResp;

public class QuerySearchDataResp<SearchIndexInfo> extends BaseResp<SearchIndexInfo> {

    private static final long serialVersionUID = 1L;

    public QuerySearchDataResp() {
    }

    /**
     * Sets only data; the rest is left to BaseResp's no-argument constructor.
     */
    public QuerySearchDataResp(SearchIndexInfo data) {
        setData(data);
    }
}
