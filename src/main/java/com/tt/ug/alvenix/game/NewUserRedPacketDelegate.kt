/*
 * Drives a new-user red packet dialog through the HostView it is given, as the WithdrawPresenter
 * for that dialog. show() sets the layout and binds every view, then either plays the intro
 * (scale, pulse, tag and sweep animations, a delayed sound and rolling amount reels) or ends the
 * flow at once when no model was passed. Tapping open, or continue on the retain popup, leads to
 * startOpening(), which locks the UI, logs in first when the model asks for it, and then calls
 * requestReward(). That call ends in a schema page, a done dialog or an automatic withdrawal
 * followed by a result dialog, and each path finishes the host and reports to RedManager. The
 * lateinit views must be bound before any helper runs, and the musicPrepared and pendingPlay flags
 * let the player's prepared callback and a 250 ms timer agree on who starts the sound.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.impl.widget.RedReflectView
import com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview.RollingTextView
import com.bytedance.ug.sdk.luckycat.impl.withdraw.view.WithDrawResultDialogActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils

import org.json.JSONObject

/**
 * Delegate that owns the business logic for the new-user red packet flow.
 * It operates on the dialog through the HostView interface.
 */
class NewUserRedPacketDelegate(
    private val host: HostView,
    private val packetModel: RedPacketModel?
) : WithdrawPresenter {

    // --- View references, populated by bindViews() ---
    private lateinit var titleView: TextView
    /**
     * Like every lateinit view below, this is assigned only in bindViews(), so reading it before
     * show() has run throws.
     */
    private lateinit var tagView: TextView
    private lateinit var moneyUnitView: TextView
    /**
     * Shows the integer part of the amount in its own reel, 1000 ms long.
     */
    private lateinit var moneyText1: RollingTextView
    /**
     * Shows the decimal part of the amount, with a longer 1200 ms roll so it lands after the
     * integer reel.
     */
    private lateinit var moneyText2: RollingTextView
    /**
     * Visible only when RedUtils.isLessThanTenYuan holds for the amount times 100; otherwise GONE.
     */
    private lateinit var moneyDotView: TextView
    // Countdown close/skip view
    private lateinit var closeCountDown: CountDownView

    // --- Open button, reflect and loading views ---
    private lateinit var openLayout: FrameLayout
    /**
     * Its progres value is driven from 0 to 1 by buildProgressAnimator() and redrawn on every
     * frame.
     */
    private lateinit var reflectView: RedReflectView
    /**
     * Starts at scale 0 and is popped in by buildScaleAnimators(); faded and hidden when the
     * retain popup replaces it.
     */
    private lateinit var redPacketLayout: RelativeLayout
    private lateinit var openTextView: ImageView
    /**
     * Takes the place of openTextView once startOpening() runs.
     */
    private lateinit var openLoading: ProgressBar
    /**
     * Cleared of text and of its listener when opening starts, so the same tap can't submit twice.
     */
    private lateinit var continueView: TextView
    private lateinit var retainLoading: ProgressBar
    private lateinit var abandonView: TextView

    // Retain dialog + close button
    private lateinit var retainDialog: RelativeLayout
    /**
     * Its listener stays bound after startOpening(), unlike the other retain-popup buttons.
     */
    private lateinit var closeButton: Button
    private lateinit var retainTagView: TextView

    // --- State fields ---
    private var pendingPlay: Boolean = false
    /**
     * Set only on the main thread from the prepared callback; the timer checks it to start
     * playback at once.
     */
    private var musicPrepared: Boolean = false
    /**
     * Released in onDismissed(); stays null until prepareMusic() runs.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the endless pulse so startOpening() can cancel it; without this it would keep
     * repeating under the loading spinner.
     */
    private var openAnimator: Animator? = null

    // -------------------------------------------------------------------------
    // WithdrawPresenter implementation
    // -------------------------------------------------------------------------

    override fun dismiss() {
        // Reports a user cancel without finishing the host, unlike the close paths below, which
        // finish it themselves first.
        RedManager.onDismiss(DialogType.RED_PACKET)
        RedManager.onEnd(EndStatus.STATUS_USER_CANCEL)
    }

    /**
     * Release failures are swallowed so the countdown reset below still runs.
     */
    override fun onDismissed() {
        try {
            mediaPlayer?.release()
        } catch (ignored: Throwable) {
        }
        closeCountDown.reset()
    }

    // -------------------------------------------------------------------------
    // Setup helpers
    // -------------------------------------------------------------------------

    /**
     * Wires close countdown and open layout clicks,
     * and delegates to bindRetainButtons().
     */
    private fun setupCloseAndOpenListeners() {
        // When the model asks for a retain popup the click only swaps screens, leaving the dialog
        // open; otherwise the host is finished and close, dismiss and user-cancel are reported in
        // that order.
        closeCountDown.setOnClickListener {
            val params = JSONObject()
            // Every analytics event in this class tags its source the same way: "coin" when
            // RedManager.isFromH5 is true, "app" otherwise.
            params.put("path", if (RedManager.isFromH5) "coin" else "app")
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_close_click", params)
            val retain = packetModel!!.needsRetainPopup
            if (retain) {
                dismissToRetainPopup()
            } else {
                host.finish()
                RedManager.onCloseClick(DialogType.RED_PACKET)
                RedManager.onDismiss(DialogType.RED_PACKET)
                RedManager.onEnd(EndStatus.STATUS_USER_CANCEL)
            }
        }
        // A type of 0 disables the automatic countdown; any other type starts it, and the boolean
        // flag is true only for type 1.
        if (ConfigStore.dialogCloseType != 0) {
            closeCountDown.startCountDown(
                ConfigStore.dialogCloseCountDown,
                ConfigStore.dialogCloseType == 1
            )
        }
        // The same open path is reachable from continueView in the retain popup.
        openLayout.setOnClickListener {
            RedManager.onClick(DialogType.RED_PACKET, "open")
            startOpening()
        }
        // Retain buttons are armed here even though the popup is hidden until
        // dismissToRetainPopup() shows it.
        bindRetainButtons()
    }

    /**
     * Initialises and prepares the MediaPlayer for the reveal sound effect.
     */
    private fun prepareMusic() {
        // Built as soon as the dialog appears so it is likely prepared by the time the 250 ms
        // timer fires.
        val mp = MediaPlayer()
        try {
            // The asset descriptor is closed right after setDataSource, which keeps its own
            // reference to the data.
            val afd = host.context.assets.openFd("pangrowth_alvenix_redpacket_show.mp3")
            try {
                mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            } finally {
                afd.close()
            }
        } catch (e: Exception) {
            Logger.d(RedManager.TAG, "play red packet mp3 fail: ${e.message}")
            e.printStackTrace()
        }
        // The callback can arrive off the main thread, so it hops to the main looper, where the
        // 250 ms timer also runs, keeping both flags single-threaded.
        mp.setOnPreparedListener {
            Handler(Looper.getMainLooper()).post {
                Logger.d(RedManager.TAG, "music prepared")
                musicPrepared = true
                // Covers the case where the timer fired first and left pendingPlay set; here the
                // callback itself starts playback.
                if (pendingPlay) {
                    pendingPlay = false
                    Logger.d(RedManager.TAG, "play when prepared, start")
                    try {
                        it?.start()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
        try {
            mp.prepareAsync()
        } catch (ignored: Throwable) {
        }
        // Stored even when preparation failed, so onDismissed() still releases it.
        mediaPlayer = mp
    }

    /**
     * Creates the two scale-in animators (X and Y) for redPacketLayout.
     */
    private fun buildScaleAnimators(): List<Animator> {
        // Zeroed first so the layout is not drawn at full size before the animation starts.
        redPacketLayout.scaleX = 0f
        redPacketLayout.scaleY = 0f
        // Over 400 ms the scale runs 0, up to 1.19 at 220 ms, down to 1.05 at 310 ms, and ends at
        // 1.09, so the layout stays slightly enlarged.
        val keyFrame1 = Keyframe.ofFloat(0f, 0f)
        val keyFrame2 = Keyframe.ofFloat(0.55f, 1.19f)
        val keyFrame3 = Keyframe.ofFloat(0.775f, 1.05f)
        val keyFrame4 = Keyframe.ofFloat(1f, 1.09f)
        val holder1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyFrame1, keyFrame2, keyFrame3, keyFrame4)
        val holder2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyFrame1, keyFrame2, keyFrame3, keyFrame4)
        val animX = ObjectAnimator.ofPropertyValuesHolder(redPacketLayout, holder1).setDuration(400)
        val animY = ObjectAnimator.ofPropertyValuesHolder(redPacketLayout, holder2).setDuration(400)
        return mutableListOf<Animator>().apply {
            add(animX)
            add(animY)
        }
    }

    /**
     * Creates the infinite pulse AnimatorSet for openLayout (no startDelay).
     */
    private fun buildOpenPulseAnimator(): Animator {
        // Each half cycle is 480 ms, and REVERSE makes a full 1.33 to 1.0 to 1.33 beat take 960
        // ms, repeating until cancelled.
        val scaleX = ObjectAnimator.ofFloat(openLayout, View.SCALE_X, 1.33f, 1.0f).setDuration(480)
        scaleX.setRepeatCount(ValueAnimator.INFINITE)
        scaleX.repeatMode = ValueAnimator.REVERSE
        val scaleY = ObjectAnimator.ofFloat(openLayout, View.SCALE_Y, 1.33f, 1.0f).setDuration(480)
        scaleY.setRepeatCount(ValueAnimator.INFINITE)
        scaleY.repeatMode = ValueAnimator.REVERSE
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    /**
     * Creates the two tag-scale animators with startDelay=480, duration=520.
     */
    private fun buildTagAnimators(): List<Animator> {
        // The pivot sits 24 dp from the left at the top edge, so the tag grows rightward and
        // downward from that point.
        tagView.scaleX = 0f
        tagView.pivotX = UIUtils.dip2Px(host.context, 24f)
        tagView.scaleY = 0f
        tagView.pivotY = 0f
        // With a single target value the animators run from the zeroed scale up to 1.54, starting
        // at 480 ms and ending at 1000 ms, just after the 400 ms pop-in.
        val animX = ObjectAnimator.ofFloat(tagView, View.SCALE_X, 1.54f).setDuration(520)
        animX.startDelay = 480
        val animY = ObjectAnimator.ofFloat(tagView, View.SCALE_Y, 1.54f).setDuration(520)
        animY.startDelay = 480
        return mutableListOf<Animator>().apply {
            add(animX)
            add(animY)
        }
    }

    /**
     * Creates the reflect progress ValueAnimator (duration=1100, 0→1).
     */
    private fun buildProgressAnimator(): Animator {
        // One 1100 ms sweep, played once when the dialog is shown.
        return ValueAnimator.ofFloat(0f, 1f).setDuration(1100).apply {
            addUpdateListener {
                reflectView.progres = it.animatedValue as Float
                reflectView.invalidate()
            }
        }
    }

    /**
     * Animates redPacketLayout to alpha 0.2 over 150ms, then hides it and fades
     * in the retain dialog. Also fires the retain popup analytics event.
     */
    private fun dismissToRetainPopup() {
        // Listeners are removed before the fade so no tap can reach the packet during the 150 ms
        // transition.
        closeCountDown.setOnClickListener(null)
        openLayout.setOnClickListener(null)
        // Fade out to 0.2 over 150 ms; only when it ends is the layout removed and the popup faded
        // in, for about 300 ms in all.
        redPacketLayout.animate().alpha(0.2f).setDuration(150).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                redPacketLayout.visibility = View.GONE
                fadeInRetainDialog()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        val params = JSONObject()
        params.put("path", if (RedManager.isFromH5) "coin" else "app")
        AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_retain_popup_show", params)
    }

    /**
     * Shows retainDialog with an alpha fade-in (150ms).
     */
    private fun fadeInRetainDialog() {
        // Starts at the same 0.2 alpha the packet faded to, so the swap has no visible jump.
        retainDialog.alpha = 0.2f
        retainDialog.visibility = View.VISIBLE
        retainDialog.animate().alpha(1f).setDuration(150).start()
    }

    /**
     * Binds click listeners for abandonView, continueView, and closeButton.
     * - abandon: report the click and close the dialog
     * - continue: report the click and start opening the red packet
     * - close: report the click and close the dialog via finish().
     */
    private fun bindRetainButtons() {
        // An empty configured text falls back to a sentence built from packetModel.maxAmount.
        val tagText = packetModel!!.retainTagText
        retainTagView.text = if (tagText.isEmpty()) "最高${packetModel.maxAmount}元，领取即到账" else tagText
        // Abandon and close both run the same finish, close, dismiss and user-cancel sequence and
        // differ only in the event they report.
        abandonView.setOnClickListener {
            val params = JSONObject()
            params.put("tab", "close")
            params.put("path", if (RedManager.isFromH5) "coin" else "app")
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_retain_popup_click", params)
            host.finish()
            RedManager.onCloseClick(DialogType.RED_PACKET)
            RedManager.onDismiss(DialogType.RED_PACKET)
            RedManager.onEnd(EndStatus.STATUS_USER_CANCEL)
        }
        // Goes through startOpening(), which also removes this listener and shows retainLoading.
        continueView.setOnClickListener {
            val params = JSONObject()
            params.put("tab", "continue")
            params.put("path", if (RedManager.isFromH5) "coin" else "app")
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_retain_popup_click", params)
            RedManager.onClick(DialogType.RED_PACKET, "open")
            startOpening()
        }
        closeButton.setOnClickListener {
            val params = JSONObject()
            params.put("path", if (RedManager.isFromH5) "coin" else "app")
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_retain_popup_close_click", params)
            host.finish()
            RedManager.onCloseClick(DialogType.RED_PACKET)
            RedManager.onDismiss(DialogType.RED_PACKET)
            RedManager.onEnd(EndStatus.STATUS_USER_CANCEL)
        }
    }

    // -------------------------------------------------------------------------
    // Dialog display
    // -------------------------------------------------------------------------

    override fun show(layoutId: Int) {
        // The layout must be set before bindViews(), which looks up every view in it.
        host.setContentView(layoutId)
        host.disableOutsideTouch()
        host.lockPortraitOrientation()
        bindViews()
        // The local copy lets the null check smart-cast the model for showRedPacket.
        val packetModel = packetModel
        if (packetModel != null) {
            showRedPacket(packetModel)
            RedManager.onShow(DialogType.RED_PACKET)
        } else {
            // Without a model nothing is shown; the flow ends as unknown and the host closes, yet
            // the security report below is still sent.
            RedManager.onEnd(EndStatus.STATUS_UNKNOWN)
            host.finish()
        }
        AlveNixConfigManager.getInstance().reportSecurityData("red_packet_show")
    }

    private fun bindViews() {
        titleView = host.findView(R.id.dialog_redpacket_title)
        tagView = host.findView(R.id.pangrowth_dialog_tag)
        moneyUnitView = host.findView(R.id.pangrowth_dialog_redpacket_money_unit)
        moneyText1 = host.findView(R.id.pangrowth_dialog_redpacket_money_text1)
        moneyText2 = host.findView(R.id.pangrowth_dialog_redpacket_money_text2)
        moneyDotView = host.findView(R.id.pangrowth_dialog_redpacket_money_text_dot)
        closeCountDown = host.findView(R.id.pangrowth_dialog_redpacket_close)
        openLayout = host.findView(R.id.fl_pangrowth_alvenix_open)
        reflectView = host.findView(R.id.pangrowth_dialog_redpacket_reflect)
        redPacketLayout = host.findView(R.id.pangrowth_dialog_redpacket_ll)
        openTextView = host.findView(R.id.pangrowth_dialog_redpacket_open_text)
        openLoading = host.findView(R.id.pangrowth_dialog_redpacket_open_loading)
        continueView = host.findView(R.id.pangrowth_continue_tv)
        retainLoading = host.findView(R.id.pangrowth_dialog_retain_open_loading)
        abandonView = host.findView(R.id.pangrowth_abandon_tv)
        retainDialog = host.findView(R.id.retain_dialog)
        closeButton = host.findView(R.id.pangrowth_close_btn)
        retainTagView = host.findView(R.id.pangrowth_tv_retain_tag)
    }

    /**
     * Listeners and the player are set up before anything else, so the 250 ms timer below always
     * finds mediaPlayer assigned.
     */
    private fun showRedPacket(packetModel: RedPacketModel) {
        setupCloseAndOpenListeners()
        prepareMusic()

        // The popup read is reported only for a non-blank id.
        val popupId = packetModel.popupId.takeIf { it.isNotBlank() }
        if (popupId != null) {
            val popupParams = linkedMapOf<String, String>()
            if (RedManager.isFromH5) {
                popupParams["pangrowth_alvenix_source"] = "1"
            }
            RedPopupApi.reportPopupRead(popupParams, popupId)
        }
        val params = JSONObject()
        params.put("path", if (RedManager.isFromH5) "coin" else "app")
        AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_show", params)

        // The fitter is given the current size in px, the text, a 260 dp width and a 14 sp floor;
        // a positive result is applied in pixels, otherwise the default title is shown at the
        // layout's size.
        val titleText = packetModel.title.ifEmpty { "恭喜！你收到一个现金红包" }
        val fitSpTitle = TextSizeFitter.fitTextSize(
            titleView.textSize.toInt(),
            titleText,
            UIUtils.dip2Px(host.context, 260f).toInt(),
            UIUtils.sp2px(14f)
        )
        if (fitSpTitle > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSpTitle.toFloat())
            titleView.text = titleText
        } else {
            titleView.text = "恭喜！你收到一个现金红包"
        }

        // Same fitting as the title, but with an 8 sp floor.
        val tagText = packetModel.tagText.ifEmpty { "提现秒到账" }
        val fitSp = TextSizeFitter.fitTextSize(
            tagView.textSize.toInt(),
            tagText,
            UIUtils.dip2Px(host.context, 260f).toInt(),
            UIUtils.sp2px(8f)
        )
        if (fitSp > 0) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSp.toFloat())
            tagView.text = tagText
        } else {
            tagView.text = "提现秒到账"
        }
        moneyUnitView.text = packetModel.moneyUnit.ifEmpty { "元" }
        // All intro animations start together; the tag and the rolling reels finish between 1000
        // and 1200 ms.
        buildScaleAnimators().forEach { it.start() }
        val openAnim = buildOpenPulseAnimator()
        openAnim.start()
        openAnimator = openAnim
        buildTagAnimators().forEach { it.start() }
        buildProgressAnimator().start()

        // Whichever of this timer and the prepared callback runs second starts the sound.
        Handler(Looper.getMainLooper()).postDelayed({
            if (musicPrepared) {
                Logger.d(RedManager.TAG, "already prepared, start")
                try {
                    mediaPlayer?.start()
                } catch (ignored: Throwable) {
                }
            } else {
                Logger.d(RedManager.TAG, "not prepared, wait")
                pendingPlay = true
            }
        }, 250L)

        // Both parts are taken from maxAmount times 100, as RedUtils expects.
        val maxInt = RedUtils.getIntegerPart(packetModel.maxAmount * 100)
        val maxDecimal = RedUtils.getDecimalDigit(packetModel.maxAmount * 100)

        // Six shuffled digits per reel, ending on the real digit
        val reels1 = (0..9).toMutableList<Int>().also { it.shuffle() }.also { it.remove(Integer.valueOf(maxInt)) }.also { it.add(0, maxInt) }.take(6).asReversed()
        // Same reel construction for the decimal digit.
        val reels2 = (0..9).toMutableList<Int>().also { it.shuffle() }.also { it.remove(Integer.valueOf(maxDecimal)) }.also { it.add(0, maxDecimal) }.take(6).asReversed()

        val interpolator = PathInterpolator(0.28f, 0.04f, 0.38f, 1.06f)
        listOf(moneyText1 to reels1, moneyText2 to reels2).forEachIndexed { idx, (rt, reels) ->
            rt.setAnimationDuration(if (idx == 0) 1000L else 1200L)
            rt.setAnimationInterpolator(interpolator)
            // The reel string is passed in, then the text is set to the reel's first digit and
            // then to the real one, so the roll runs from the first reel digit to the real digit.
            rt.setCharStrategy(CharStrategies.create(1.0))
            rt.e(reels.joinToString(""))
            rt.setText(reels.first().toString())
            rt.setText((if (idx == 0) maxInt else maxDecimal).toString())
        }
        moneyDotView.visibility = if (RedUtils.isLessThanTenYuan(packetModel.maxAmount * 100)) View.VISIBLE else View.GONE
    }

    /** 开始开奖：隐藏开启按钮，显示 loading，解绑点击，按登录状态决定先登录或直接请求奖励 */
    private fun startOpening() {
        // Opening can start from the packet or from the retain popup, so every spinner and
        // listener on both screens is changed at once.
        openAnimator?.cancel()
        openTextView.visibility = View.GONE
        openLoading.visibility = View.VISIBLE
        continueView.setText("")
        retainLoading.visibility = View.VISIBLE
        // Listeners are cleared before any network call so repeated taps can't trigger login or
        // the reward request twice.
        openLayout.setOnClickListener(null)
        closeCountDown.setOnClickListener(null)
        continueView.setOnClickListener(null)
        abandonView.setOnClickListener(null)
        RedManager.onOpenClick()
        val paramsClick = JSONObject()
        paramsClick.put("path", if (RedManager.isFromH5) "coin" else "app")
        AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_click", paramsClick)
        // Login is asked for only when the user is logged out and the model needs it; a failed
        // login closes the dialog with STATUS_NOT_LOGIN.
        if (!AlveNixConfigManager.getInstance().isLogin && packetModel!!.needsLogin) {
            AlveNixConfigManager.getInstance().login(host.context, "", "", object : ILoginCallback {
                override fun loginFailed(errCode: Int, errMsg: String?) {
                    host.finish()
                    RedManager.onDismiss(DialogType.RED_PACKET)
                    RedManager.onEnd(EndStatus.STATUS_NOT_LOGIN)
                }
                override fun loginSuccess() {
                    requestReward()
                }
            })
        } else {
            requestReward()
        }
    }

    /**
     * Issues the reward API call (or opens a schema if actionType==2).
     * On success, forwards the RedPacketDoneModel to the done dialog.
     */
    private fun requestReward() {
        val model = packetModel
        // For actionType 2 no reward is requested: the schema opens with bars hidden and without
        // encoding, falling back to the task tab URL when schemaUrl is empty.
        if (model != null && model.actionType == 2) {
            val schemaModel = SchemaModel.Builder()
                .setUrl(model.schemaUrl.ifEmpty { AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams() })
                .setHideBar(true)
                .setHideStatusBar(true)
                .setNeedEncode(false)
                .build()
            AlveNixManager.getInstance().openSchemaModel(host.context, schemaModel)
            // The toast is shown only for a non-empty message.
            model.toastMessage.takeIf { it.isNotEmpty() }?.run { AlveNixConfigManager.getInstance().showToast(host.context, this) }
            host.finish()
            RedManager.onDismiss(DialogType.RED_PACKET)
            RedManager.onEnd(EndStatus.STATUS_OPEN_ACTION)
            return
        }
        // The same source marker sent with the popup read is sent with the done request.
        val doneParams = linkedMapOf<String, String>()
        if (RedManager.isFromH5) {
            doneParams["pangrowth_alvenix_source"] = "1"
        }
        RedDoneApi.submitRedDone(doneParams, object : ResponseCallback<RedPacketDoneModel> {
            override fun onSuccess(model: RedPacketDoneModel) {
                Logger.d(RedManager.TAG, "done result: $model")
                // Listeners hear of the result and the tracker is cleared before any dialog is
                // chosen.
                RedManager.mRedPacketEvent?.onRedPacketDone(model)
                RewardTracker.clear()
                val rewardType = model.rewardType
                // Auto-withdrawal needs all three: a valid model, a logged-in user and
                // auto-withdraw turned on; any miss shows the done dialog.
                if (RewardValidator.validate(model) && AlveNixConfigManager.getInstance().isLogin && ConfigStore.redpacketAutoWithdraw) {
                    // rewardType is a string; the constants for zero, one and three show the done
                    // dialog, while the constant for two tries an automatic withdrawal.
                    when (rewardType.toIntOrNull()) {
                        RedPacketConstants.getValueZero(), RedPacketConstants.getValueOne(), RedPacketConstants.getValueThree() -> {
                            showDoneDialog(model)
                        }
                        RedPacketConstants.getValueTwo() -> {
                            val activity = host.activity
                            // Withdrawal needs a live activity; without one the done dialog is
                            // shown instead.
                            if (activity != null) {
                                RedManager.mRedPacketEvent?.onAutoTrigger(true)
                                RewardTracker.markOpened()
                                Logger.d(RedManager.TAG, "auto")
                                val withdrawParams = linkedMapOf<String, String>()
                                if (RedManager.isFromH5) {
                                    withdrawParams["pangrowth_alvenix_source"] = "1"
                                }
                                // The request carries the task money and key, the source params
                                // and the "RED_PACKET_AUTO" marker, with PayType.WX as the
                                // channel.
                                ServiceManager.getInstance().getService(WithdrawService::class.java).withdraw(
                                    WithdrawRequest(activity, PayType.WX, model.adCashTaskMoney, model.adCashTaskKey, withdrawParams, "RED_PACKET_AUTO"),
                                    null,
                                    object : WithdrawCallback {
                                        override fun onSuccess(resp: WithdrawResponse) {
                                            Logger.d(RedManager.TAG, "auto end success " + resp)
                                            // A 0 is recorded on success, while failures record
                                            // their error code.
                                            RewardTracker.record(0)
                                            RedManager.mRedPacketEvent?.onWithdrawResult(true)
                                            // The result dialog's pay type is derived from
                                            // adCashTaskKey.
                                            showWithdrawResult(model.adCashTaskMoney, RedUtils.parseWithDrawType(model.adCashTaskKey))
                                        }
                                        override fun onFailure(code: Int, msg: String) {
                                            Logger.d(RedManager.TAG, "auto end fail code:" + code + " msg:" + msg)
                                            RewardTracker.record(code)
                                            // A failed withdrawal still shows the reward through
                                            // the done dialog.
                                            showDoneDialog(model)
                                        }
                                    }
                                )
                            } else {
                                showDoneDialog(model)
                            }
                        }
                    }
                } else {
                    showDoneDialog(model)
                }
                // The wallet refresh runs after every successful response, whichever dialog was
                // chosen.
                ServiceManager.getInstance().getService(IWalletService::class.java).notifyUpdateWallet()
            }
            override fun onError(code: Int, msg: String) {
                // On error no dialog is shown; the flow ends with STATUS_REWARD_FAIL.
                RewardTracker.clear()
                host.finish()
                RedManager.onDismiss(DialogType.RED_PACKET)
                RedManager.onEnd(EndStatus.STATUS_REWARD_FAIL)
            }
        })
    }

    private fun showDoneDialog(model: RedPacketDoneModel) {
        // The red packet dialog is closed and reported dismissed before the done screen appears.
        host.finish()
        RedManager.onDismiss(DialogType.RED_PACKET)
        val activity = host.activity
        // An in-place dialog is used only in dialog mode with a live activity; otherwise an
        // activity is started from the app context.
        if (AlveNixConfigManager.getInstance().isRedPackageDialogMode && activity != null) {
            Logger.v("NewUserRedPacketLogicDelegate", "NewUserRedPacketLogicDelegate, show dialog.")
            RedDoneDialog(activity, model).show()
        } else {
            Logger.v("NewUserRedPacketLogicDelegate", "NewUserRedPacketLogicDelegate, start activity.")
            RedPacketDoneDialogActivity.show(AlveNixConfigManager.getInstance().context, model)
        }
        Logger.d(RedManager.TAG, "done dialog show")
        val params = JSONObject()
        params.put("path", if (RedManager.isFromH5) "coin" else "app")
        // is_success is 1 only when the model's code is 0.
        params.put("is_success", if (model.code == 0) 1 else 0)
        AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_success_show", params)
    }

    /**
     * Mirrors showDoneDialog: finish and dismiss first, then a dialog or an activity for the
     * withdrawal result.
     */
    private fun showWithdrawResult(amount: Int, type: PayType) {
        host.finish()
        RedManager.onDismiss(DialogType.RED_PACKET)
        val activity = host.activity
        if (AlveNixConfigManager.getInstance().isRedPackageDialogMode && activity != null) {
            Logger.v("NewUserRedPacketLogicDelegate", "NewUserRedPacketLogicDelegate, show RedPacketResultDialog.")
            WithdrawDialog2(activity, amount, type).show()
        } else {
            Logger.v("NewUserRedPacketLogicDelegate", "NewUserRedPacketLogicDelegate, start WithDrawResultDialogActivity.")
            WithDrawResultDialogActivity.start(AlveNixConfigManager.getInstance().context, amount, type)
        }
        Logger.d(RedManager.TAG, "withdraw dialog show")
    }

    companion object {
        /**
         * Holds the same string the Logger.v calls above pass as a literal.
         */
        const val LOG_TAG = "NewUserRedPacketLogicDelegate"
    }
}
