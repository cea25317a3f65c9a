/*
 * Recharge position codes, exposed to Java as static members of RechargeReqKt.
 */
@file:JvmName("RechargeReqKt")

package com.hk.zalratec.service.req

const val RECHARGE_POSITION_APP_MARKET = 10 // 应用市场已充值的
/**
 * Letters don't follow value order: C is 12, B is 13.
 */
const val RECHARGE_POSITION_DOUYIN_MARKET_A = 11 // 抖音推广A弹窗已充值用户
const val RECHARGE_POSITION_DOUYIN_MARKET_B = 13 // 抖音推广B落地页已充值用户
const val RECHARGE_POSITION_DOUYIN_MARKET_C = 12 // 抖音推广C充值提醒弹窗充值用户
const val RECHARGE_POSITION_DOUYIN_SP = 16 // 充值提醒弹窗充值用户

const val RECHARGE_POSITION_UNLOCK_POP = 14 // 解锁弹窗用户(贵族)
