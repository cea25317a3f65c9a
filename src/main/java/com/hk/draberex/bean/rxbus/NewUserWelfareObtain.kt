package com.hk.draberex.bean.rxbus

/**
 * 新用户福利领取
 */
class NewUserWelfareObtain
