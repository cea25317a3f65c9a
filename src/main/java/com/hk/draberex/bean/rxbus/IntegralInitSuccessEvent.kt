package com.hk.draberex.bean.rxbus

/**
 * 积分信息初始化成功
 */
class IntegralInitSuccessEvent
