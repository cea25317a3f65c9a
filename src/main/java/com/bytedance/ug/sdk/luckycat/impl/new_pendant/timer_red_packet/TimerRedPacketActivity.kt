/*
 * Shows a timer red-packet dialog for a ShortPlayTimerTaskModel passed in the launching intent.
 * When the user taps open, it starts a rewarded video ad and waits for the outcome on the event
 * bus. start packs the model under "keyModel", and onCreate reads it back and finishes at once if
 * it is absent. The activity subscribes to LuckycatEventBus only on the open tap and unsubscribes
 * in onDestroy. A PendantResultEvent with SUCCESS opens TimerRedPacketResultActivity with
 * adExtraData, any other code shows a toast, and in every case this page then finishes.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_red_packet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.eventbus.IBusListener
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEventBus
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.PendantResultEvent
import com.tt.ug.alvenix.game.ShortPlayRedPacketPresenter
import com.tt.ug.alvenix.game.ShortPlayTimerTaskModel
import org.json.JSONObject

class TimerRedPacketActivity : BaseActivity(), IBusListener {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, model: ShortPlayTimerTaskModel) {
            val intent = Intent(context, TimerRedPacketActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as the
            // application context, without the launch failing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("keyModel", model)
            context.startActivity(intent)
        }
    }

    private val eventBus: LuckycatEventBus = LuckycatEventBus.getInstance()

    private var model: ShortPlayTimerTaskModel? = null

    /**
     * The same instance is handed to startExcitingVideoAd and, on success, serialised into the
     * result page's intent; this class itself never adds keys to it.
     */
    private var adExtraData: JSONObject = JSONObject()

    /**
     * Created lazily by findCachedView on its first call, then maps layout ids to the views found
     * for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onBusEvent(event: LuckycatEvent?) {
        when (event) {
            is PendantResultEvent -> {
                val eventCode = event.code
                // Only SUCCESS leads on to the result page; LOAD_FAILED gets its own message, and
                // every other code is treated as a show failure.
                when (eventCode) {
                    PendantResultEvent.ResultCode.SUCCESS -> {
                        // 关闭广告，进入结果页面
                        Logger.d("TimerRedPacketActivity", "ad close, go to result dialog.")
                        TimerRedPacketResultActivity.start(this, adExtraData)
                    }
                    PendantResultEvent.ResultCode.LOAD_FAILED -> {
                        AlveNixConfigManager.getInstance()
                            .showToast(this, resources.getString(R.string.timer_red_packet_ad_load_failed))
                    }
                    else -> {
                        Logger.d("TimerRedPacketActivity", "received ExcitingVideoAdEvent. code = $eventCode")
                        AlveNixConfigManager.getInstance()
                            .showToast(this, resources.getString(R.string.timer_red_packet_ad_show_failed))
                    }
                }
                // 注意：不管激励广告加载成功还是失败，都需要finish本页面
                finish()
            }
            else -> {}
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pangrowth_alvenix_timer_red_packet_dialog)
        setFinishOnTouchOutside(false)
        //noinspection SourceLockedOrientationActivity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Portrait is forced only below API 26 (Android O); on O and later this code leaves
            // the orientation unset.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        model = intent?.getParcelableExtra("keyModel")
        if (model == null) {
            Logger.d("TimerRedPacketActivity", "not set data model, finish TimerRedPacketActivity.")
            finish()
            return
        }

        val textViewMaxAmount = findCachedView(R.id.textview_max_amount) as TextView
        // The amount is kept in hundredths and divided as a float, so 1250 shows as "12.5" and
        // 1200 as "12.0".
        textViewMaxAmount.text = (model!!.availableGettingCashMaxAmount / 100f).toString()
        // 关闭页面
        findCachedView(R.id.image_view_close)!!.setOnClickListener {
            Logger.d("TimerRedPacketActivity", "TimerRedPacketActivity close onClick.")
            finish()
        }

        // 开红包
        findCachedView(R.id.image_view_open_red_packet)!!.setOnClickListener {
            Logger.d("TimerRedPacketActivity", "open timer red packet.")
            // Because registration happens only here and not in onCreate, onBusEvent sees only ad
            // results that follow an open tap; onDestroy undoes it.
            eventBus.addListener(this)
            // model is non-null at this point because onCreate returns before wiring this listener
            // when the extra is missing.
            ShortPlayRedPacketPresenter.startExcitingVideoAd(this, model?.adRit, adExtraData, "timer_red_packet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.removeListener(this)
    }

    /**
     * Looks each id up once and then reuses the view: the first call runs findViewById and stores
     * the result. A stored null counts as a miss, so an id that was not found is searched for
     * again on the next call.
     */
    fun findCachedView(id: Int): View? {
        val views = viewCache ?: HashMap()
        viewCache = views
        var view = views[id]
        if (view == null) {
            view = findViewById(id)
            views[id] = view
        }
        return view
    }

}
