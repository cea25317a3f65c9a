package com.tt.ug.alvenix.game

/**
 * 授权的数据父类
 */
interface AuthData
