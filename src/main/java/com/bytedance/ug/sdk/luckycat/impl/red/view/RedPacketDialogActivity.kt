/*
 * Hosts the new-user red packet dialog as a separate activity. The launcher passes a parcelable
 * RedPacketModel under the "model" extra. onCreate reads it and hands it, together with an
 * ActivityDialogHost wrapping this activity, to NewUserRedPacketDelegate, which shows the big red
 * packet layout. The delegate is kept as the presenter so onDestroy can tell it the dialog was
 * dismissed, and the back key does not close the activity.
 */
package com.bytedance.ug.sdk.luckycat.impl.red.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.ActivityDialogHost
import com.tt.ug.alvenix.game.NewUserRedPacketDelegate
import com.tt.ug.alvenix.game.RedPacketModel
import com.tt.ug.alvenix.game.WithdrawPresenter

class RedPacketDialogActivity : BaseActivity() {

    companion object RedPacketDialogLauncher {
        private val logTag = "RedPacketDialogActivity"
        fun show(context: Context, model: RedPacketModel) {
            Logger.v(logTag, "start RedPacketDialogActivity, model is $model")
            try {
                val intent = Intent(context, RedPacketDialogActivity::class.java)
                intent.putExtra("model", model)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (t: Throwable) {
                // A failed launch still reports an end to RedManager, with STATUS_UNKNOWN.
                RedManager.onEnd(EndStatus.STATUS_UNKNOWN)
            }
        }
    }

    private var presenter: WithdrawPresenter? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model extra is read without a null check, so a missing extra reaches the delegate as
        // null.
        presenter = NewUserRedPacketDelegate(
            ActivityDialogHost(this),
            intent?.getParcelableExtra("model")
        ).also {
            it.show(R.layout.pangrowth_alvenix_dialog_big_red_packet)
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDismissed()
    }
}
