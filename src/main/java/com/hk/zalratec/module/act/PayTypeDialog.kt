/*
 * Bottom-anchored, full-width dialog that lets the user pick a pay channel. init fills the title
 * texts and turns each comma-separated entry of payType into one of two radio buttons, tagging
 * each with whether it is Alipay. The recharge button reads the checked button's tag, calls
 * callBack with PayChannel.支付宝 or PayChannel.微信, and dismisses the dialog.
 */
package com.hk.zalratec.module.act

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.RadioButton
import android.widget.TextView
import app.codes.PayChannel
import ad.util.gone
import ad.util.setCompoundDrawables
import ad.util.setClickDebounced
import ad.util.visible
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogPayTypeBinding
import com.dalreto.base.ui.base.dialog.BindingDialog

class PayTypeDialog(
    mContext: Context,
    val title: String?,
    val subTitle: String?,
    val payType: String?,
    var callBack: (PayChannel) -> Unit
) : BindingDialog<DialogPayTypeBinding>(mContext) {

    override val layoutId: Int = R.layout.dialog_pay_type

    /**
     * Sets up the first or second radio button with its channel's icon and label, checks it only
     * when it is first, and stores the Alipay flag under id_key_tag2 for the click handler.
     */
    private fun fetchRadioButton(isAliPay: Boolean, isFirst: Boolean) {
        val radioButton =
            if (isFirst) binding.rbFirst else binding.rbSecond
        val drawable: Drawable = radioButton.resources.getDrawable(
            if (isAliPay) R.drawable.icon_ali_pay else R.drawable.icon_wechat
        )
        val drawable1 = radioButton.resources.getDrawable(R.drawable.radio_button_pay_method)
        val text = if (isAliPay) R.string.txt_ali_pay else R.string.txt_wechat_pay
        radioButton.setCompoundDrawables(drawable, drawable1)
        radioButton.setText(text)
        radioButton.isChecked = isFirst
        radioButton.setTag(R.id.id_key_tag2, isAliPay)
        radioButton.visible()
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(title)
        binding.tvSubTitle.setText(subTitle)
        val tvReminder: TextView = binding.tvReminder
        tvReminder.gone()
        // Only index 0 maps to rbFirst, so entries after the second overwrite rbSecond. Any entry
        // not equal to PayChannel.支付宝's code becomes WeChat.
        payType?.split(",")?.forEachIndexed { index, s ->
            fetchRadioButton(TextUtils.equals(s, PayChannel.支付宝.code.toString()), index == 0)
        }

        binding.btnRecharge.setClickDebounced(onClick = {
            val tag = findViewById<RadioButton>(binding.rgPayMethod.checkedRadioButtonId)
                ?.getTag(R.id.id_key_tag2)
            callBack.invoke(if (tag as? Boolean ?: false) PayChannel.支付宝 else PayChannel.微信)
            dismiss()
        })
    }

    override val widthRate: Float = 1.0f


    override val gravity: Int = Gravity.BOTTOM

    override val animationId: Int = R.anim.dialog_bottom_in
}
