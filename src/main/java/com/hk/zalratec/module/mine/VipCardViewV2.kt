/*
 * A price-led variant of the membership card. refresh reads the current user from AppSession and
 * hides the card for members. Otherwise it sets the button label and toggles tvYuan, then decides
 * visibility by login state.
 */
package com.hk.zalratec.module.mine

import ad.util.gone
import ad.util.visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.common.AppSession
import com.hk.draberex.bean.UserEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutVipCardV2Binding

class VipCardViewV2(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding: LayoutVipCardV2Binding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_vip_card_v2,
            this,
            true
        )

    }

    fun changeBackground(res: Int) {
        binding.rootLayout.setBackground(res)
    }

    /**
     * Unlike VipCardView, this checks AppSession.isVip and sets no title or expiry text. A null
     * user leaves visibility unchanged.
     */
    fun refresh() {
        val mUserEntity: UserEntity? = AppSession.getInstance().getUserEntity()
        if (mUserEntity == null) return
        val contracted: Boolean = mUserEntity.contracted
        val vip: Boolean = mUserEntity.vip
        if ((contracted && vip) || AppSession.getInstance().isVip()) {
            gone()
            return
        }
        // When the label starts with the price from getMinMoneyForVipText, tvYuan is shown beside
        // it. Only the vip-without-contract case uses a plain label and hides tvYuan.
        if (contracted && !vip) {
            binding.openVipButton.setText(mUserEntity.getMinMoneyForVipText()+" 续费")
            binding.tvYuan.visible()
        } else if (vip && !contracted) {
            binding.openVipButton.setText("立即续费")
            binding.tvYuan.gone()
        } else {
            binding.openVipButton.setText(mUserEntity.getMinMoneyForVipText()+" 开通")
            binding.tvYuan.visible()
        }
        if (AppSession.getInstance().needsLogin()) {
            gone()
        } else {
            visible()
        }
    }
}
