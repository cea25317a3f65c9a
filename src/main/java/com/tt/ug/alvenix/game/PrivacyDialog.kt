/*
 * Shows privacy text in a dialog and reports the user's choice through PrivacyCallback once the
 * dialog is dismissed. Only the agree image sets the agreed flag before dismissing, so any other
 * dismissal reports disagreement. When the HTML content holds links, each link is rebuilt as a
 * PrivacyLinkSpan so taps go to that span's handler.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PrivacyDialog(
    val activity: Activity,
    val callback: PrivacyCallback,
    val privacyContent: String
) : PrivacyDialogBase(activity) {

    /**
     * Stays false unless the agree image is tapped, and dismiss reads it to choose which callback
     * to call.
     */
    private var agreed = false

    init {
        initView()
    }

    /**
     * The dialog is closed first, and the callback is called after that.
     */
    override fun dismiss() {
        super.dismiss()
        if (agreed) {
            callback.onAgree()
        } else {
            callback.onDisagree()
        }
    }

    fun initView() {
        setContentView(R.layout.pangrowth_alvenix_dialog_privacy)
        findViewById<ImageView>(R.id.iv_agree).setOnClickListener {
            agreed = true
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // LinkMovementMethod routes taps on clickable spans in this text to their onClick.
        findViewById<TextView>(R.id.tv_privacy).movementMethod = LinkMovementMethod.getInstance()
        // Content with both a closing anchor tag and an href goes through buildClickableText.
        // Anything else is rendered as plain HTML.
        if (privacyContent.contains("</a>") && privacyContent.contains("href=")) {
            findViewById<TextView>(R.id.tv_privacy).text = buildClickableText(privacyContent)
        } else {
            findViewById<TextView>(R.id.tv_privacy).text = Html.fromHtml(privacyContent)
        }
    }

    /**
     * Each URLSpan keeps its range and flags but is replaced by a PrivacyLinkSpan that carries the
     * same URL and the linked text.
     */
    private fun buildClickableText(content: String): CharSequence {
        val spannable = Html.fromHtml(content)
        val htmlBuilder = SpannableStringBuilder(spannable)
        val urlSpans = htmlBuilder.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = htmlBuilder.getSpanStart(span)
            val end = htmlBuilder.getSpanEnd(span)
            val flags = htmlBuilder.getSpanFlags(span)
            htmlBuilder.removeSpan(span)
            htmlBuilder.setSpan(PrivacyLinkSpan(activity, htmlBuilder.subSequence(start, end), span.url), start, end, flags)
        }
        return htmlBuilder
    }
}
