/*
 * Shows a daily-sign prompt dialog at 80% width whose image is fetched before the dialog appears.
 * showDialog asks Glide, using the context from UserManager, to preload imageUrl as a bitmap; on
 * success it stores the bitmap and then calls show, and on failure it calls show anyway. init uses
 * the stored bitmap when present and otherwise loads the URL into the image view with a mipmap
 * fallback. Tapping the image logs a click, routes to the daily sign page and dismisses; the close
 * icon logs cancle and dismisses.
 */
package com.hk.zalratec.module.sign

import analytics.Analytics
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogSignNotifyBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import common.UserManager
import event.DialogAction
import ext.click
import ad.util.loadImage
import router.Router

class SignNotifyDialog(context: Context, val imageUrl: String? = null) :
    BaseBindingDialog<DialogSignNotifyBinding>(context) {

    override fun getLayoutId(): Int = R.layout.dialog_sign_notify

    override fun getWidthRate(): Float {
        return 0.8f
    }

    override fun init(savedInstanceState: Bundle?) {

        Analytics.track("sign_notify_dialog", DialogAction.show)

        click(binding.ivClose) {
            Analytics.track("sign_notify_dialog", DialogAction.cancle)
            dismiss()
        }

        // The bitmap is null when the preload failed or when the dialog was shown without
        // showDialog, so the URL is loaded directly in that case.
        if(bitmap != null) {
            binding.im.setImageBitmap(bitmap)
        }else {
            loadImage(binding.im,imageUrl, 20, R.mipmap.tu_da_ng_ri_qian_dao);
        }

        click(binding.im) {
            Analytics.track("sign_notify_dialog", DialogAction.click)
            Router.instance.build("/activity/daily_sign_page").navigation(context)
            dismiss()
        }
    }

    private var bitmap:Bitmap?=null
    fun showDialog () {
        // Both listener methods return false, which leaves Glide's normal handling of the result
        // in place; preload has no view target, so the loaded bitmap is only kept through the
        // bitmap field.
        Glide.with(UserManager.instance.context).asBitmap().load(imageUrl).dontAnimate().listener(object :  RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Bitmap?>,
                isFirstResource: Boolean
            ): Boolean {
                show()
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any,
                target: Target<Bitmap?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                bitmap = resource
                show()
                return false
            }
        }).preload()
    }

    /**
     * The close event is recorded after dismissal, so pressing the close icon logs cancle followed
     * by close.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.track("sign_notify_dialog", DialogAction.close)
    }
}
