/*
 * Shows a dialog offering a recharge combo at a discounted price when the user is about to give it
 * up. The entity passed to the constructor fills the plan name, detail, struck-through normal
 * price, final-price button and long description. Fixed strings add the title and sub-title, with
 * the discount wording coloured red. Outside touches do not close it, and each of the two buttons
 * reports the choice through the optional callback before dismissing.
 */
package com.hk.zalratec.module.recharge.experience

import ad.util.setClickDebounced
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import app.common.ViewUtils
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.dalreto.base.ui.base.dialog.BaseDialog
import java.text.DecimalFormat

class ExperienceVipReviewDialog(
    context: Context,
    val rechargeEntity: RechargeComboEntity,
    val callBack: ((bool: Boolean) -> Unit)? = null
) : BaseDialog(context) {

    override val layoutId =
        R.layout.dialog_experience_vip_review

    /**
     * Groups thousands with commas and always keeps two decimals, so a normal_money of 1234.5 is
     * shown as ￥1,234.50.
     */
    val decimalFormat = DecimalFormat("###,##0.00")
    lateinit var tvTurntableTitle: TextView
    lateinit var tvTurntableSubTitle: TextView
    lateinit var tvSchemeName: TextView
    lateinit var tvSchemeDetail: TextView
    lateinit var tv_reject: TextView
    lateinit var tvSchemePrice: TextView
    lateinit var tvGetScheme: TextView

    lateinit var tv_scheme_tip: TextView
    lateinit var tvLongDesc: TextView
    override fun init(bundle: Bundle?) {

        setCanceledOnTouchOutside(false)
        tvTurntableTitle = findViewById(R.id.tv_turntable_title)
        tvTurntableSubTitle = findViewById(R.id.tv_turntable_sub_title)
        tvSchemeName = findViewById(R.id.tv_scheme_name)
        tvSchemeDetail = findViewById(R.id.tv_scheme_detail)
        tv_reject = findViewById(R.id.tv_reject)
        tvSchemePrice = findViewById(R.id.tv_scheme_price)
        tvGetScheme = findViewById(R.id.tv_get_scheme)
        tv_scheme_tip = findViewById(R.id.tv_scheme_tip)
        tvLongDesc = findViewById(R.id.tv_long_desc)
        tvSchemePrice.paint.isAntiAlias = true//抗锯齿
        // Assigning flags replaces the paint's whole flag set rather than adding to it.
        tvSchemePrice.paint.flags = 17//删除线 + 抗锯齿

        // 设置初始文本
        val subTitle = context.getString(R.string.turntable_reject_sub_title, "5%")

        tv_scheme_tip.text = "超低价"
        ViewUtils.highlightChars(
            tvTurntableTitle,
            "超低价会员卡就这样放弃？",
            "超低价",
            Color.parseColor("#E13023")
        )
        ViewUtils.highlightChars(
            tvTurntableSubTitle,
            subTitle,
            "5%",
            Color.parseColor("#E13023")
        )
        tvSchemeName.text = rechargeEntity.time_desc
        tvSchemeDetail.text = rechargeEntity.priceDesc
        tvSchemePrice.text = String.format("￥%s", decimalFormat.format(rechargeEntity.normal_money))
        // final_money goes in as its default string form and is not passed through decimalFormat
        // like the normal price.
        tvGetScheme.text = "${rechargeEntity.final_money}元开通"
        tvLongDesc.text = rechargeEntity.long_desc
        // Reject reports false and accept reports true, always before dismiss; with a null
        // callback either button only closes the dialog.
        tv_reject.setClickDebounced {
            callBack?.invoke(false)
            dismiss()
        }

        tvGetScheme.setClickDebounced {
            callBack?.invoke(true)
            dismiss()
        }


    }

    override val widthRate get() = 0.80F
}
