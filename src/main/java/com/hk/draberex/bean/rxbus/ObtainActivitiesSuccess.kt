package com.hk.draberex.bean.rxbus

/**
 * 领取活动信息成功
 */
class ObtainActivitiesSuccess
