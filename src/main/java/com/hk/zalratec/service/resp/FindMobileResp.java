/*
 * Paged response for a mobile number search, with its payload type given by the type parameter.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.net.resp.BasePageResp;

/**
 * 搜索手机号
 */
public class FindMobileResp<String> extends BasePageResp<String> {
    private static final long serialVersionUID = 1L;
}
