/*
 * Clickable span for privacy-agreement links. It draws in the given color with no underline and a
 * transparent background. On click it either opens the agreement for its PrivacyModel or forwards
 * to a PrivacyClickListener, depending on which constructor built it.
 */
package com.hk.zalratec.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hk.draberex.bean.PrivacyModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.callback.PrivacyClickListener;
import app.common.PrivacyAgreements;

public class PrivacySpan extends ClickableSpan {

    private PrivacyModel privacyModel;
    private int textColor;
    /**
     * 0 from the two-argument constructor and 1 when a listener is passed; onClick branches on
     * this value.
     */
    private int clickType;
    private PrivacyClickListener clickListener;

    public PrivacySpan(PrivacyModel privacyModel, int textColor) {
        this.privacyModel = privacyModel;
        this.textColor = textColor;
    }

    public PrivacySpan(PrivacyModel privacyModel, int textColor, PrivacyClickListener listener) {
        this.privacyModel = privacyModel;
        this.textColor = textColor;
        this.clickType = 1;
        this.clickListener = listener;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (clickType == 0) {
            PrivacyAgreements.openAgreement(widget.getContext(), privacyModel);
        } else {
            // With clickType 1 and a null listener, the click does nothing except the tracking
            // call.
            if (clickListener != null) {
                clickListener.onClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
        ds.bgColor = Color.TRANSPARENT;
    }
}
