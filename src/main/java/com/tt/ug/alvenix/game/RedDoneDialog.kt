/*
 * Shows the new-user "red packet done" dialog, with NewUserRedPacketDoneDelegate drawing the
 * content through a DialogHost. The root and content views are looked up with safe calls after
 * show, so a layout without them simply gets no listener. A root tap or the back key closes the
 * dialog and calls the presenter's dismiss. Detaching from the window then calls onDismissed.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RedDoneDialog(activity: Activity, val model: RedPacketDoneModel) : Dialog(activity, R.style.pangrowth_alvenix_dialog) {

    private var presenter: WithdrawPresenter? = null


    init {
        ownerActivity = activity
        presenter = NewUserRedPacketDoneDelegate(DialogHost(this), model)
        presenter!!.show(R.layout.pangrowth_alvenix_dialog_red_done)
        findViewById<RelativeLayout>(R.id.pangrowth_dialog_redpacket_done_ll)?.setOnClickListener(RedDoneClickListener)
        // The root click closes the dialog before telling the presenter, the same order that
        // onBackPressed uses.
        findViewById<FrameLayout>(R.id.root)?.setOnClickListener { v ->
            dismiss()
            presenter!!.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Swallows clicks on the content so they do not reach the root
    private object RedDoneClickListener: View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter!!.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is reached after both closing paths, so it is the presenter's final callback.
        presenter?.onDismissed()
    }
}
