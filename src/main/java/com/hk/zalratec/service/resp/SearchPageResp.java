/*
 * Paged response for search results, with its payload type given by the type parameter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BasePageResp;

public class SearchPageResp<SearchModel> extends BasePageResp<SearchModel> {

    private static final long serialVersionUID = 1L;
}
