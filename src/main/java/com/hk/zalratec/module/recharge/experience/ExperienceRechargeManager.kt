/*
 * Decides whether to offer the experience-VIP discount dialog. When it does, it fetches the
 * concise recharge list and opens ExperienceVipDialog on the main thread with the response's
 * vip_book_act_discount combo. The checks run in this order: the session must allow interstitials,
 * key_show_vip_enter must be nonzero, the user must have no VIP end time, and
 * key_experience_vip_dialog_show must still be false. The dialog sets that last flag whenever it
 * is dismissed.
 */
package com.hk.zalratec.module.recharge.experience

import android.content.Context

import app.network.ApiClient

import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeListRes
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp

import api.ReaderApi

import app.common.AppSession
import app.common.PreferenceHelper

import observer.BaseObserver

import io.reactivex.android.schedulers.AndroidSchedulers

object ExperienceRechargeManager {

    /**
     * Twenty fixed strings passed to the dialog as its marquee lines; none of them come from
     * server data.
     */
    val listMsg = listOf<String>(
        "书友***325  24元开通了会员",
        "书友***820  30元开通了会员",
        "书友***890  16元开通了会员",
        "书友***389  20元开通了会员",
        "书友***763  16元开通了会员",
        "书友***605  18元开通了会员",
        "书友***938  18元开通了会员",
        "书友***353  16元开通了会员",
        "书友***428  9.9元开通了会员",
        "书友***167  30元开通了会员",
        "书友***414  9.9元开通了会员",
        "书友***662  18元开通了会员",
        "书友***108  30元开通了会员",
        "书友***554  18元开通了会员",
        "书友***338  16元开通了会员",
        "书友***481  9.9元开通了会员",
        "书友***434  16元开通了会员",
        "书友***803  18元开通了会员",
        "书友***985  20元开通了会员",
        "书友***013  24元开通了会员"
    )

    /**
     * Returns true only when all three checks pass, and a null user counts as non-VIP. On success
     * it also removes key_activity_recharge_controller, so the check has a side effect.
     */
    private fun showRechargeActivityCombo():Boolean{
        if (!AppSession.getInstance().shouldShowInterstitial()){
            return false
        }
        // 如果返回为0,表示关闭
        val show_vip_enter = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0)
        if (show_vip_enter == 0){
            return false
        }
        //判断是否VIP
        val userEntity = AppSession.getInstance().userEntity

        userEntity?.run {
            if (userEntity.vip_end_time != 0L){
                return false
            }
        }
        PreferenceHelper.getInstance().remove("key_activity_recharge_controller")
        return true
    }


    fun checkShowExperiencePan(
        context: Context,
        novelId: String
    ): Boolean {
        if (!showRechargeActivityCombo()) {
            return false
        }
        if (PreferenceHelper.getInstance().getBoolean("key_experience_vip_dialog_show",false)){
            return false
        }
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryConciseRechargeList(BaseReq())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<RechargeListRes>>() {
                override fun onNext(rechargeListResBaseResp: BaseResp<RechargeListRes>) {

                    if (!rechargeListResBaseResp.isFlag ||  rechargeListResBaseResp.data ==null){
                        return
                    }
                    rechargeListResBaseResp.data?.vip_book_act_discount?.let {
                        ExperienceVipDialog(context,it,listMsg,novelId).show()
                    }
                }
            })
        // Returns true as soon as the request is sent, before any response arrives. True therefore
        // means the dialog may appear, not that it did: a false flag, null data or null
        // vip_book_act_discount shows nothing.
        return true
    }


    fun checkShowFirstInRechargeList(
        context: Context,
        entity: RechargeComboEntity?,
        novelId: String,
        callBack: (Boolean) -> Unit
    ) {
        // Ignores every argument and reports true at once.
        callBack.invoke(true)
    }

}
