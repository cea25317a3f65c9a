/*
 * Dialog that shows the promotion image pair. The left image loads the pop-up picture cached in
 * ActivityPopupManager and opens ActDetailActivity, and the right image only closes the dialog. It
 * reads the manager's shared state instead of fetching anything.
 */
package app.popup

import android.content.Context
import android.os.Bundle
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ImagePairBinding
import com.hk.zalratec.module.act.ActDetailActivity
import com.dalreto.base.ext.loadRoundedImage
import com.dalreto.base.ext.setDebouncedClick
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import android.content.Intent

class ActivityDialog(mContext: Context) : BaseBindingDialog<ImagePairBinding>(mContext) {

    override fun getLayoutId(): Int {
        return R.layout.image_pair
    }

    override fun init(savedInstanceState: Bundle?) {
        // Checks shouldShow() again because VIP or guide state may have changed since the dialog
        // was created; if it fails, the dialog dismisses itself instead of showing an empty image.
        if (ActivityPopupManager.shouldShow()) {
            val contentDetail = ActivityPopupManager.activityBean?.rechargeContentDetail
            binding.leftImage.loadRoundedImage(contentDetail?.pop_image, 16, R.drawable.placehoder_icon)
        } else {
            dismiss()
        }

        binding.rightImage.setDebouncedClick {
            dismiss()
        }
        binding.leftImage.setDebouncedClick {
            // No FLAG_ACTIVITY_NEW_TASK is set, so mContext needs to be an Activity context for
            // this start to work.
            mContext.startActivity(Intent(mContext, ActDetailActivity::class.java))
            dismiss()
        }
    }

    override fun getWidthRate(): Float = 0.74f
}
