/*
 * Enumerates recharge scene identifiers, whose lowercase constant names are what name and valueOf
 * produce and accept.
 */
package com.hk.zalratec.log

enum class RechargeScene2 {
    //充值场景
    recharge_scene_close_ad,
    //下载
    recharge_scene_download,
    recharge_scene_listen,
    //阅读界面
    recharge_scene_reader,
    //个人界面
    recharge_scene_mine,

    recharge_scene_hide_welfare,

    recharge_scene_close_ad_planb,

    recharge_scene_free_time_end,

    recharge_scene_red_cent
}
