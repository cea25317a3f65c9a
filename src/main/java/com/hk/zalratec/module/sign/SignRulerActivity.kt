/*
 * Shows the sign-in description and rules, which arrive as intent string extras, with a back
 * button that finishes the screen. It also supplies a screen name for analytics auto-tracking.
 */
package com.hk.zalratec.module.sign

import analytics.ActivityPageMap
import android.os.Bundle
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivitySignRulerBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import ad.util.setClickDebounced
import org.json.JSONException
import org.json.JSONObject

class SignRulerActivity : BaseMvvmNoVmActivity<ActivitySignRulerBinding>(),
    ScreenAutoTracker {


    override fun getScreenUrl(): String? {
        return try {
            // Looks up the page name keyed by this class's name; if the lookup throws, the class
            // name itself is reported instead.
            ActivityPageMap.pageNames[SignRulerActivity::class.java.name]
        } catch (e: Exception) {
            e.printStackTrace()
            SignRulerActivity::class.java.name
        }
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // A missing extra gives null here, which leaves the text view empty.
        binding.tvSignDesc.text = intent.getStringExtra("intent_key_sign_desc")
        binding.tvSignRule.text = intent.getStringExtra("intent_key_sign_rule")

        binding.ivBack.setClickDebounced {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_ruler
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // No extra properties are attached to the tracked screen event.
        return null
    }

}
