package com.hk.zalratec.module.recharge.v2.recharge_list

/**
 * Dialog show and hide callbacks; dismissDialog defaults to doing nothing.
 */
interface ModelCallBack{
    fun showDialog();

    fun hideDialog();

    fun dismissDialog(){};

}
