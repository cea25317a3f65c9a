/*
 * Shows the new-user red packet dialog, with its content driven by NewUserRedPacketDelegate
 * through a DialogHost around this dialog. The views are looked up only after show has been given
 * the layout. A tap on the root or the back key dismisses the dialog and then tells the presenter.
 * Detaching from the window then calls onDismissed.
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

class BigRedPacketDialog(activity: Activity, model: RedPacketModel) : Dialog(activity, R.style.pangrowth_alvenix_dialog) {

    private var presenter: WithdrawPresenter? = null


    init {
        ownerActivity = activity
        presenter = NewUserRedPacketDelegate(DialogHost(this), model)
        presenter!!.show(R.layout.pangrowth_alvenix_dialog_big_red_packet)

        val packetView = findViewById<RelativeLayout>(R.id.pangrowth_dialog_redpacket_ll)
        packetView.setOnClickListener(BigRedPacketClickListener)
        // The root fills the dialog, so a tap anywhere outside the packet closes the dialog first
        // and then the presenter.
        findViewById<FrameLayout>(R.id.root).setOnClickListener { v ->
            dismiss()
            presenter!!.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Swallows clicks on the packet itself so they do not reach the root
    private object BigRedPacketClickListener: View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The super call dismisses the dialog, and this line tells the presenter as well.
        presenter!!.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs after either closing path, so the presenter gets dismiss first and onDismissed
        // afterwards.
        presenter?.onDismissed()
    }
}
