/*
 * Holds the agreement models and turns them into links. setAgreementText wraps every occurrence of
 * each model's keyword in a PrivacySpan, and openAgreement opens a web page built from the API
 * domain, the model's path and query values for the app. The colors are read from the app context
 * when the object is first used, so AppSession needs a context by then.
 */
package app.common

import ad.util.getColorLegacy
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.bridge.AppEnvironment
import app.network.DomainManager
import com.hk.draberex.bean.PrivacyModel
import com.hk.zalratec.module.mine.WebViewActivity
import com.hk.zalratec.widget.PrivacySpan
import com.hk.ixvetec.R
import java.util.regex.Pattern

/**
 * 隐私/协议入口
 */
object PrivacyAgreements {

    val userAgreement = PrivacyModel("用户协议", "《用户协议》", "/android/client/h5/privacy", 0)
    private val userServiceAgreement = PrivacyModel("用户服务协议", "《用户服务协议》", "/android/client/h5/privacy", 0)
    val privacyPolicy = PrivacyModel("隐私政策协议", "《隐私政策》", "/android/client/h5/privacy_policy", 0)
    val vipAgreement = PrivacyModel("会员服务协议", "《会员服务协议》", "/android/client/h5/vip/policy", 0)
    private val renewalAgreement = PrivacyModel("会员续费协议", "《会员续费协议》", "/android/client/h5/renewal/policy", 0)

    /**
     * setAgreementText scans each entry in this order. A model left out of this array never
     * becomes a link.
     */
    private val agreements = arrayOf(
        userAgreement, userServiceAgreement,
        privacyPolicy, vipAgreement, renewalAgreement
    )
    /**
     * Resolved once, when the object is first used.
     */
    private val linkColor = AppSession.getInstance().context.getColorLegacy(R.color.color_639FF7)
    private val plainColor = AppSession.getInstance().context.getColorLegacy(R.color.color_444444)

    @JvmStatic
    fun openAgreement(context: Context, model: PrivacyModel) {
        // Any failure while building the URL or starting the activity is printed and swallowed,
        // and then nothing opens.
        try {
            val baseUrl = DomainManager.getInstance().getApiDomain()
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(
                    "web_url", baseUrl + "/v1" + model.value +
                            "?api_key=${AppEnvironment.coreLibrary.getApiKey()}" +
                            "&app_name=${AppSession.getInstance().appName}"
                )
                .putExtra("web_title", model.title)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setAgreementText(tv: TextView?, full: String?, textColor: Int ) {
        val builder = SpannableStringBuilder(full)
        agreements.forEach {
            // The keyword is used as a regex pattern, and every match gets a span, not just the
            // first.
            val matcher = Pattern.compile(it.keyword).matcher(builder)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Only type 1 models get the click callback. Every model shown here is type 0.
                if (it.type == 1)
                    builder.setSpan(
                        PrivacySpan(it, textColor) { onAgreementClick() },
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                else
                    builder.setSpan(PrivacySpan(it, textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // A null TextView is allowed. The spans are then built and dropped.
        tv?.text = builder
        // Without LinkMovementMethod the spans are drawn but get no clicks.
        tv?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setAgreementTextByFlag(tv: TextView?, full: String?, flag: Boolean = true) {
        // The flag picks the link color or the plain text color.
        setAgreementText(tv , full , if (flag) linkColor else plainColor )
    }
    //type == 1 链接触发事件
    private fun onAgreementClick(){

    }
}
