/*
 * Hosts the red packet done dialog as a separate activity. show puts a parcelable
 * RedPacketDoneModel under the "model" extra, and onCreate reads it and passes it with an
 * ActivityDialogHost to NewUserRedPacketDoneDelegate, which shows the done layout. The delegate is
 * held as the presenter so onDestroy can report the dismissal; back presses are swallowed.
 */
package com.bytedance.ug.sdk.luckycat.impl.red.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.ActivityDialogHost
import com.tt.ug.alvenix.game.NewUserRedPacketDoneDelegate
import com.tt.ug.alvenix.game.RedPacketDoneModel
import com.tt.ug.alvenix.game.WithdrawPresenter

class RedPacketDoneDialogActivity : BaseActivity() {

    companion object RedPacketDoneDialogLauncher {
        fun show(context: Context, model: RedPacketDoneModel) {
            Logger.v("RedPacketDoneDialogActivity", "start RedPacketDialogActivity, model is $model")
            try {
                val intent = Intent(context, RedPacketDoneDialogActivity::class.java)
                intent.putExtra("model", model)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (t: Throwable) {
                // A launch failure ends the flow through RedManager with STATUS_UNKNOWN, the same
                // way the red packet launcher does.
                RedManager.onEnd(EndStatus.STATUS_UNKNOWN)
            }
        }
    }

    private var presenter: WithdrawPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NewUserRedPacketDoneDelegate(
            ActivityDialogHost(this),
            intent?.getParcelableExtra("model")
        ).also {
            it.show(R.layout.pangrowth_alvenix_dialog_red_done)
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, so the presenter hears of the dismissal however the activity
        // closes.
        presenter?.onDismissed()
    }
}
