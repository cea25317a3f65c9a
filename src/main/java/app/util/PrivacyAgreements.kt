/*
 * Holds the app's agreement link definitions and renders them in text. highlightLinks searches the
 * text for each model's keyword and attaches a PrivacySpan to each match. openAgreement builds a
 * page URL from the API domain, the model's path, the app id and the app name, and opens it in
 * WebViewActivity. highlightLinksByFlag chooses between two colours that are resolved from
 * AppSession's context the first time the object is used.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.network.DomainManager
import com.hk.draberex.bean.PrivacyModel
import com.hk.zalratec.AppConstants
import com.hk.zalratec.R
import com.hk.zalratec.module.mine.WebViewActivity
import com.hk.zalratec.widget.PrivacySpan
import com.dalreto.base.ext.getResourceColor
import java.util.regex.Pattern

object PrivacyAgreements {
    /**
     * Both colours are resolved when the object is first touched, so AppSession's context must
     * be ready by then.
     */
    private val highlightColor =
        AppSession.getInstance().context.getResourceColor(R.color.blue4C9AF3)
    private val normalColor =
        AppSession.getInstance().context.getResourceColor(R.color.color_888_666)

    // 定义协议模型
    val userAgreement = PrivacyModel(
        "用户协议",
        "《用户协议》",
        "/android/client/h5/privacy",
        0
    )
    /**
     * Shares its path with userAgreement but has its own keyword, so both wordings of the title
     * are linked.
     */
    private val userServiceAgreement = PrivacyModel(
        "用户服务协议",
        "《用户服务协议》",
        "/android/client/h5/privacy",
        0
    )
    val privacyPolicy = PrivacyModel(
        "隐私政策协议",
        "《隐私政策》",
        "/android/client/h5/privacy_policy",
        0
    )
    val vipAgreement =
        PrivacyModel("会员服务协议", "《会员服务协议》", "/android/client/h5/vip/policy", 0)

    /**
     * Only the models listed here are searched by highlightLinks; a model left out is never
     * linked, even if its keyword appears.
     */
    private val agreementModels = arrayOf(
        userAgreement,
        userServiceAgreement,
        privacyPolicy,
        vipAgreement
    )

    /**
     * 协议点击处理
     */
    fun openAgreement(context: Context, privacyModel: PrivacyModel) {
        try {
            val host = DomainManager.getInstance().apiDomain
            val intent = Intent(context, WebViewActivity::class.java).apply {
                // The model's path goes after the host and a /v1 segment, and the app id and app
                // name are added as query parameters.
                putExtra(
                    "web_url",
                    "$host/v1${privacyModel.value}?api_key=${AppConstants.appId}&app_name=${AppSession.getInstance().appName}"
                )
                putExtra("web_title", privacyModel.title)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure while building or starting the intent is printed and swallowed, so the
            // tap simply does nothing.
            e.printStackTrace()
        }
    }

    fun highlightLinks(tv: TextView?, rawText: String?, color: Int) {
        // Null text becomes empty, so the view still receives an empty spannable and the movement
        // method.
        val spannable = SpannableStringBuilder(rawText ?: "")
        agreementModels.forEach { model ->
            val pattern = Pattern.compile(model.keyword)
            val matcher = pattern.matcher(spannable)

            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // type 1 models get a span with an extra click callback, and all other models get
                // the plain span.
                if (model.type == 1) {
                    spannable.setSpan(
                        PrivacySpan(model, color) { onAgreementClick() },
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannable.setSpan(
                        PrivacySpan(model, color),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // With a null tv the spannable is still built but is not shown anywhere.
        tv?.text = spannable
        tv?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun highlightLinksByFlag(tv: TextView?, rawText: String?, highlight: Boolean) {
        // true picks highlightColor and false picks normalColor; both were fixed when the object
        // was first used.
        val color = if (highlight) highlightColor else normalColor
        highlightLinks(tv, rawText, color)
    }

    private fun onAgreementClick() {
        // 点击时无额外操作
    }
}
