/*
 * Shows a membership promotion card, inflated from a data-binding layout into this FrameLayout.
 * Callers invoke refresh to read the current user from AppSession and set the title, button label
 * and expiry line, and may call changeBackground to swap the root background. The card hides
 * itself when the user already counts as a member or when the session still needs a login.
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
import app.common.DateUtils
import app.common.PreferenceHelper
import com.hk.draberex.bean.UserEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutVipCardBinding

class VipCardView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding: LayoutVipCardBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_vip_card,
            this,
            true
        )
    }

    fun changeBackground(res: Int) {
        binding.rootLayout.setBackground(res)
    }

    /**
     * With no user entity the method returns before touching visibility, so the card keeps
     * whatever state it already had.
     */
    fun refresh() {
        val mUserEntity: UserEntity? = AppSession.getInstance().getUserEntity()
        if (mUserEntity == null) return
        val contracted: Boolean = mUserEntity.contracted
        val vip: Boolean = mUserEntity.vip
        // Either both flags on the entity or the session's own isVipUser check is enough to hide
        // the card.
        if ((contracted && vip) || AppSession.getInstance().isVipUser()) {
            gone()
            return
        }
        binding.titleText.setText(
            PreferenceHelper.getInstance().getString(
                "privilege_desc",
                context.getString(R.string.vip_privilege)
            )
        )
        // Example: contracted true and vip false gives the renew label and an expired-on line. In
        // every branch that shows a date, vip_end_time is shifted back by the fixed 1440000 before
        // formatting.
        if (contracted && !vip) {
            binding.openVipButton.setText("立即续费")
            binding.tvExpireTime.text =
                String.format(
                    "会员已于%s过期",
                    DateUtils.formatDay(mUserEntity.vip_end_time - 1440000L)
                )
            binding.tvExpireTime.visible()
        } else if (vip && !contracted) {
            binding.openVipButton.setText("立即续费")
            binding.tvExpireTime.text = String.format(
                "会员有效期至：%s",
                DateUtils.formatDay(mUserEntity.vip_end_time - 1440000L)
            )
            binding.tvExpireTime.visible()
        } else {
            binding.openVipButton.setText("立即开通")
            // A zero vip_end_time hides the expiry line instead of formatting a date from it.
            if (mUserEntity.vip_end_time != 0L) {
                binding.tvExpireTime.text = String.format(
                    "会员已于%s过期",
                    DateUtils.formatDay(mUserEntity.vip_end_time - 1440000L)
                )
                binding.tvExpireTime.visible()
            } else {
                binding.tvExpireTime.gone()
            }
        }
        // Visibility is decided last, so a session that needs a login hides the card even after
        // its texts were filled.
        if (AppSession.getInstance().needsLogin()) {
            gone()
        } else {
            visible()
        }
    }
}
