/*
 * Single-item response for an upload, with its payload fixed to UploadModel.
 */
package com.hk.zalratec.service.resp;

import com.hk.draberex.bean.UploadModel;
import com.hk.draberex.net.resp.BaseResp;

public class UploadResp extends BaseResp<UploadModel> {
}
