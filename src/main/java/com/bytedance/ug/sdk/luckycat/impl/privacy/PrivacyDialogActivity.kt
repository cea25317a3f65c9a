/*
 * Shows privacy text in a dialog-styled activity and reports the user's choice through a callback
 * held in the companion object. show stores the callback and starts the activity with the text as
 * an extra; onCreate reads the text back and closes at once when it is null or empty. initViews
 * renders the text, turning HTML links into schema spans, and wires the agree and close clicks.
 * The choice is reported only when the activity is destroyed, based on the agreed flag, so every
 * way out other than the agree icon counts as a decline.
 */
package com.bytedance.ug.sdk.luckycat.impl.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AlveNixManager

class PrivacyDialogActivity : BaseActivity() {

    interface PrivacyCallback {
        fun onAgree()
        fun onDecline()
    }

    companion object PrivacyDialogLauncher {

        private val logTag = "PrivacyDialogActivity"
        private val extraKeyPrivacyContent = "keyPrivacyContent"
        private var privacyCallback: PrivacyCallback? = null

        /**
         * Stores the callback before starting, because onDestroy reads it from the companion;
         * NEW_TASK lets a non-Activity context such as the application start the activity. Any
         * start failure is only logged.
         */
        fun show(context: Context, privacyContent: String, callback: PrivacyCallback?) {
            try {
                val intent = Intent(context, PrivacyDialogActivity::class.java)
                setCallback(callback)
                intent.putExtra(extraKeyPrivacyContent, privacyContent)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (t: Throwable) {
                Logger.e(logTag, "start privacy dialog error: ${t.message}")
            }
        }

        fun setCallback(callback: PrivacyCallback?) {
            privacyCallback = callback
        }
    }

    /**
     * Routes a link click through AlveNixManager with the bar hidden and the URL encoded, instead
     * of the default URLSpan handling.
     */
    private class SchemaLinkSpan(private val activity: Activity, spanName: CharSequence, schemaUrl: String) : ClickableSpan() {

        private val url: String = schemaUrl

        override fun onClick(widget: View) {
            val schemaModel = SchemaModel.Builder()
                .setUrl(url)
                .setHideBar(true)
                .setNeedEncode(true)
                .build()
            AlveNixManager.getInstance().openSchemaModel(activity, schemaModel)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the color is set; the base ClickableSpan styling is skipped, so links are drawn
            // without an underline.
            ds.color = activity.resources.getColor(R.color.privacy_dialog_href_text)
        }
    }

    /**
     * Parses the HTML, then replaces each URLSpan with a SchemaLinkSpan over the same start, end
     * and flags. Removing the URLSpan first leaves the schema span as the only clickable span on
     * that range.
     */
    private fun linkifyHtml(html: String): CharSequence {
        val text = Html.fromHtml(html)
        val linkText: SpannableStringBuilder = SpannableStringBuilder(text)
        val allUrls = linkText.getSpans(0, text.length, URLSpan::class.java)
        for (url in allUrls) {
            val start = linkText.getSpanStart(url)
            val end = linkText.getSpanEnd(url)
            val flags = linkText.getSpanFlags(url)
            linkText.removeSpan(url)
            val spanName = linkText.subSequence(start, end)
            linkText.setSpan(SchemaLinkSpan(this, spanName, url.url), start, end, flags)
        }
        return linkText
    }

    /**
     * Set only by the agree icon; onDestroy uses it to choose between onAgree and onDecline.
     */
    private var agreed = false

    private var privacyContent: String? = null

    private fun initViews() {
        findViewById<ImageView>(R.id.iv_agree)
                .setOnClickListener {
                    agreed = true
                    finish()
                }
        findViewById<TextView>(R.id.tv_privacy)
                .apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    // Text is linkified only when it has both a closing anchor tag and an href, as
                    // in <a href="x">Terms</a>. Text like <a>Terms</a>, or text with no anchor,
                    // goes through plain Html.fromHtml.
                    text = if (privacyContent!!.contains("</a>")) {
                        // 富文本
                        if (privacyContent!!.contains("href=")) {
                            // 本地组装
                            linkifyHtml(privacyContent!!)
                        } else {
                            Html.fromHtml(privacyContent!!)
                        }
                    } else {
                        Html.fromHtml(privacyContent!!)
                    }

                }
        // Tapping the root closes without setting agreed, so it reports a decline; if the layout
        // lacks this view, no listener is set.
        findViewById<FrameLayout?>(R.id.root_view)
            ?.setOnClickListener {
                finish()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pangrowth_alvenix_dialog_privacy)

        privacyContent = intent?.getStringExtra(extraKeyPrivacyContent)

        // Finishing here still runs onDestroy, so a missing or empty extra reports onDecline.
        if (privacyContent.isNullOrEmpty()) {
            finish()
            return
        }

        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (agreed) {
            privacyCallback?.onAgree()
        } else {
            privacyCallback?.onDecline()
        }
    }
}
