/*
 * Shows a customer-service screen where a keyword inside two notice texts becomes a tappable link
 * that copies the keyword to the clipboard. A copy button copies the same keyword and then
 * launches an external app by its package name. A GIF is loaded into the back icon with Glide, and
 * a dial option is shown only when a service phone number is stored in preferences. All setup
 * happens in initForSave, and the private startWxApp helper is reached only from the copy button.
 */
package com.hk.zalratec.module.mine

import ad.util.getColorCompat
import ad.util.setClickDebounced
import analytics.ActivityPageMap
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityOnlineServiceBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.common.PrefsHelper
import app.common.StringUtils
import app.common.TextLinker
import app.common.ToastUtils
import org.json.JSONObject

class OnlineServiceActivity : BaseMvvmNoVmActivity<ActivityOnlineServiceBinding>(),
    ScreenAutoTracker {
    /**
     * Reports the page name mapped to this class for automatic screen tracking; if the lookup
     * throws, the fully qualified class name is used instead.
     */
    override fun getScreenUrl(): String? {
        return try {
            ActivityPageMap.pageNames
                .get(OnlineServiceActivity::class.java.getName())
        } catch (e: Exception) {
            e.printStackTrace()
            OnlineServiceActivity::class.java.getName()
        }
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_online_service
    }

    override fun initForSave(saveInstanceState: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        val keyWord: String = getString(R.string.online_service_key)
        // The same keyword is highlighted in both texts, and tapping it copies the keyword and
        // records the click with the tracking helper.
        TextLinker.linkify(
            binding.tvNotify,
            getString(R.string.online_service_notify),
            keyWord,
            getColorCompat(R.color.color_mm)
        ) {
            StringUtils.copyToClipboard(bActivity, keyWord)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        TextLinker.linkify(
            binding.tvStep1,
            getString(R.string.online_service_step),
            keyWord,
            getColorCompat(R.color.color_mm)
        ) {
            StringUtils.copyToClipboard(bActivity, keyWord)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivBack.setClickDebounced {
            finish()
        }
        Glide.with(this)
            .asGif()
            .load(R.mipmap.gif_wx_online_service)
            .into(binding.backIcon)
        binding.tvCopy.setClickDebounced {
            StringUtils.copyToClipboard(bActivity, keyWord)
            startWxApp(this@OnlineServiceActivity)
        }
        // The contact section keeps its layout-default visibility unless a non-empty number is
        // stored; null and empty both count as missing.
        val tel: String? = PrefsHelper.getString("key_service_tel")
        if (!TextUtils.isEmpty(tel)) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.tvOnlineChat.setClickDebounced {
                if (!TextUtils.isEmpty(tel)) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed here.
                    bActivity.startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:$tel")
                        )
                    )
                }
            }
        }
    }

    private fun startWxApp(context: Context) {
        val packageManager: PackageManager = context.getPackageManager()
        var intent: Intent? = null
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry; an exception is handled the same way, through the null check below.
            intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (intent == null) {
            ToastUtils.showShortToast("您还未安装微信")
        } else {
            // setFlags replaces any flags already on the launch intent with NEW_TASK alone, so the
            // other app starts in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
