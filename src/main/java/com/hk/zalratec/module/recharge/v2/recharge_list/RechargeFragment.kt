package com.hk.zalratec.module.recharge.v2.recharge_list

/**
 * Shared key under which the recharge scene value is passed.
 */
const val KEY_RECHARGE_SCENE = "key_recharge_scene"
