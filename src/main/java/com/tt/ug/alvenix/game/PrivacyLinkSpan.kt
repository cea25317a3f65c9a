/*
 * A clickable span for links in the privacy text. It colors the link from a resource, and on tap
 * it opens its URL through AlveNixManager with the bar hidden and encoding requested.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class PrivacyLinkSpan(
    val context: Activity,
    val name: CharSequence,
    val url: String
) : ClickableSpan() {

    /**
     * Only the color is set. Because super is not called, ClickableSpan's default underline is not
     * applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.resources.getColor(R.color.privacy_dialog_href_text)
    }

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        AlveNixManager.getInstance().openSchemaModel(
            context, SchemaModel.Builder().setUrl(url).setHideBar(true).setNeedEncode(true).build()
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
