/*
 * Single-item response for a font list, with its payload type given by the type parameter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BaseResp;

public class QueryFontListResp<DiscoveryList> extends BaseResp<DiscoveryList> {

    private static final long serialVersionUID = 1L;
}
