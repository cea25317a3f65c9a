package com.velnodex.push.jpush

import cn.jpush.android.service.JCommonService

/**
 * 不需要自己处理，这个只是给极光底层用的
 */
class JPushCommonService: JCommonService() {
}
