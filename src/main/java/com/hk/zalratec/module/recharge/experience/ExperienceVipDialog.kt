/*
 * Shows a dialog offering one discounted VIP combo, built from the RechargeComboEntity that
 * ExperienceRechargeManager fetched. init binds the views and fills their text from the entity. It
 * then hides the header, close button, lower panel and marquee, and plays a scale animation on the
 * card. When that animation ends, those views appear and the lower panel starts its own button
 * animation. The pay button goes to RechargePayActivity through toRecharge, and the close button
 * hands off to ExperienceVipReviewDialog. Every dismiss records key_experience_vip_dialog_show, so
 * the manager will not offer the dialog again.
 */
package com.hk.zalratec.module.recharge.experience

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import callback.SuccessListener
import ad.util.setClickDebounced
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.RechargePayActivity
import com.hk.zalratec.widget.TurntableMarqueeAdapter
import com.hk.zalratec.widget.marquee.MarqueeFactory
import com.hk.zalratec.widget.marquee.MarqueeView
import com.dalreto.base.ui.base.dialog.BaseDialog

import app.common.AppSession
import app.common.PreferenceHelper
import app.analytics2.AnalyticsHelper

import java.text.DecimalFormat
import java.util.HashMap

/**
 * 体验VIP弹窗
 */
class ExperienceVipDialog(
    context: Context,
    val rechargeEntity: RechargeComboEntity,
    var vip_act_draw_msgs: List<String>? = null,
    val novelId:String
) : BaseDialog(context) {
    lateinit var tvTurntableTitle: TextView //标题
    lateinit var tvTurntableSubTitle: TextView //副标题
    lateinit var ivClose: ImageView
    lateinit var tvSchemeName: TextView
    lateinit var tvSchemeDetail: TextView
    lateinit var rlShowTurntable: RelativeLayout //动画控制
    lateinit var rlShowCard: RelativeLayout //动画控制
    lateinit var marqueeView: MarqueeView<LinearLayout, String>
    lateinit var successListener: SuccessListener
    lateinit var tvGetScheme: TextView
    lateinit var tvSchemeTip: TextView
    lateinit var tv_normal_price: TextView
    /**
     * Two decimals with thousands grouping: 1234.5 becomes 1,234.50 and 30 becomes 30.00.
     */
    val decimalFormat = DecimalFormat("###,##0.00")
    /**
     * Set only when the card animation ends; dismiss checks it for null to decide whether a panel
     * animation needs clearing.
     */
    var btnAnimation: Animation? = null
    override val layoutId: Int get() {
        return R.layout.dialog_expericnce_vip
    }

    override fun init(p0: Bundle?) {
        // Outside taps do not close the dialog, which leaves the close and pay buttons as the
        // exits shown here.
        setCanceledOnTouchOutside(false)
        tvTurntableTitle = findViewById(R.id.tv_turntable_title)
        tvTurntableSubTitle = findViewById(R.id.tv_turntable_sub_title)
        tvSchemeName = findViewById(R.id.tv_scheme_name)
        tvSchemeDetail = findViewById(R.id.tv_scheme_price)
        ivClose = findViewById(R.id.iv_close)
        tvGetScheme = findViewById(R.id.tv_get_scheme)
        tvSchemeTip = findViewById(R.id.tv_scheme_tip)
        marqueeView = findViewById(R.id.marquee_view)
        rlShowTurntable = findViewById(R.id.rl_show_turntable)
        rlShowCard = findViewById(R.id.rl_show_card)
        tv_normal_price = findViewById(R.id.tv_normal_price)
        tv_normal_price.paint.isAntiAlias = true
        // 添加删除线
        tv_normal_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // These views stay hidden until the card's scale animation finishes; onAnimationEnd below
        // makes them visible.
        tvTurntableTitle.visibility = View.INVISIBLE
        tvTurntableSubTitle.visibility = View.INVISIBLE
        ivClose.visibility = View.INVISIBLE
        rlShowTurntable.visibility = View.INVISIBLE
        marqueeView.visibility = View.INVISIBLE
        tvGetScheme.setClickDebounced {
            toRecharge()
        }
        ivClose.setClickDebounced {
            // Opens the review dialog and then dismisses this one straight away. The review
            // dialog's callback later either starts payment with this entity or calls dismiss
            // again, which only rewrites the same preference.
            ExperienceVipReviewDialog(mContext,rechargeEntity){
                if (it){
                    toRecharge()
                }else{
                    dismiss()
                }
            }.show()
            dismiss()
        }
        tvTurntableTitle.text =
            context.getString(R.string.turntable_success_title,rechargeEntity.final_money.toString())
        tvTurntableSubTitle.text = rechargeEntity.long_desc
        tvSchemeName.text = rechargeEntity.time_desc
        tvSchemeDetail.text = rechargeEntity.priceDesc
        tvGetScheme.text =  "${rechargeEntity.final_money}元开通"
        // Overwrites the resource-based title set above, so this literal text is what the user
        // sees.
        tvTurntableTitle.text = "太幸运！抽中最低价${rechargeEntity.final_money}元"
        tvSchemeTip.text = "全网最低价"
        tv_normal_price.text = "￥${decimalFormat.format(rechargeEntity.normal_money)}"
        //初始化跑马灯
        if (!vip_act_draw_msgs.isNullOrEmpty()) {
            val marqueeFactory: MarqueeFactory<LinearLayout, String> = TurntableMarqueeAdapter(context)
            marqueeFactory.setData(vip_act_draw_msgs)
            marqueeView.setAnimations(R.anim.in_bottom, R.anim.out_top)
            marqueeView.setMarqueeFactory(marqueeFactory)
            marqueeView.startFlipping()
        }
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            // Reveals the header, close button, lower panel and marquee. It then starts the
            // panel's button animation and stores it, so that dismiss can stop it later.
            override fun onAnimationEnd(p0: Animation?) {
                tvTurntableTitle.visibility = View.VISIBLE
                tvTurntableSubTitle.visibility = View.VISIBLE
                ivClose.visibility = View.VISIBLE
                rlShowTurntable.visibility = View.VISIBLE
                marqueeView.visibility = View.VISIBLE

                btnAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_btn_scale)
                rlShowTurntable.startAnimation(btnAnimation)
                p0!!.setAnimationListener(this)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        rlShowCard.startAnimation(animation)
    }

    /**
     * Launches RechargePayActivity with the combo's code, subject, final price, pay type and
     * auto-renew flag plus the novel id. It then logs event_recharge_btn_pay and closes the
     * dialog.
     */
    internal fun toRecharge(){
        RechargePayActivity.startMethod(
            mContext,
            null,
            rechargeEntity.code,
            rechargeEntity.order_subject,
            rechargeEntity.final_money,
            rechargeEntity.pay_type,
            0,
            rechargeEntity.auto_renewable,
            RechargeScene.recharge_scene_red_cent.name,
            novelId,
            0
        )
        val map = HashMap<String, Any>(3)
        // A null subject is logged as an empty string, and loginStatus depends only on whether a
        // mobile number is bound.
        map["orderName"] = rechargeEntity.order_subject ?: ""
        map["loginStatus"] = if (AppSession.getInstance()
                .isBindMobile()
        ) "已登录" else "未登录"
        AnalyticsHelper.trackEvent("event_recharge_btn_pay",map)
        dismiss()
    }

    /**
     * Runs on every close path, including payment, so the shown flag is set even after a purchase.
     * The panel animation is cleared only if onAnimationEnd has already started it.
     */
    override fun dismiss() {
        super.dismiss()
        PreferenceHelper.getInstance().putBoolean("key_experience_vip_dialog_show",true)
        if (btnAnimation != null){
            rlShowTurntable.clearAnimation()
            btnAnimation?.cancel()
        }
    }
}
