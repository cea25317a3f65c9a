package com.hk.draberex.bean.rxbus

/**
 * 用户标签变更
 */
class UserLabelChangeEvent
