package com.tt.ug.alvenix.game

/**
 * Only names are defined here. No values or behaviour are attached.
 */
enum class  InvokeSource{
    SDK_INIT,//初始化
    DEV_API,//开发者调用
    JSB_NORMAL,//JSB调用
    JSB_FORCE//JSB强制调用
}
