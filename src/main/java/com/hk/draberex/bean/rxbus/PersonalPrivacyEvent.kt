package com.hk.draberex.bean.rxbus

/**
 * 个人隐私信息事件
 */
class PersonalPrivacyEvent
