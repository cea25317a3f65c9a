/*
 * Shows the withdraw dialog for an amount and pay type, with a WithdrawDialog presenter drawing
 * the layout through a DialogHost. Here the owner activity is set only after show has run. The
 * container and root are looked up with safe calls. A root tap or the back key closes the dialog
 * and calls the presenter's dismiss, and detaching from the window calls its onDismissed.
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

class WithdrawDialog2 constructor(activity: Activity, amount:Int, withdrawType: PayType) :
        Dialog(activity, R.style.pangrowth_alvenix_dialog) {

    private var presenter: WithdrawPresenter? = null


    init {
        // The presenter gets the amount and type as given; this class never reads them itself.
        presenter = WithdrawDialog(DialogHost(this), amount, withdrawType)
        presenter!!.show(R.layout.pangrowth_alvenix_dialog_withdraw)
        ownerActivity = activity
        findViewById<RelativeLayout>(R.id.pangrowth_alvenix_withdraw_dialog_container)?.setOnClickListener(WithdrawClickListener)
        // The root fills the dialog, so a tap outside the container closes the dialog and then the
        // presenter.
        findViewById<FrameLayout>(R.id.root)?.setOnClickListener { v ->
            dismiss()
            presenter!!.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Swallows clicks on the container so they do not reach the root
    private object WithdrawClickListener: View.OnClickListener {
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
        // This runs after either closing path, so the presenter sees dismiss before onDismissed.
        presenter!!.onDismissed()
    }
}
