/*
 * Keeps the shared listen-mode state behind a floating playback window. startListen registers a
 * view provider with ListenManager and shows the float. When the float view is created, it
 * inflates the layout, loads the cover and starts an animator that spins the cover only while
 * listenMode is speaking and redraws the play/pause icon when that state changes. Cover taps
 * reopen the listen reader, the play button toggles speech, and close calls reset, which finishes
 * the activity and clears every field. A page-style event subscription recolors the float
 * background whenever the style changes.
 */
package app.listen

import ad.util.getColorLegacy
import ad.util.loadImage
import ad.util.setClickDebounced
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.common.RxBus
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.rxbus.PageStyleChangeEvent
import com.hk.draberex.view.floatwindow.FloatRootView
import com.hk.zalratec.GlobalApp
import com.hk.zalratec.R
import com.hk.zalratec.module.read.ListenReaderActivity
import com.hk.zalratec.module.read.ReaderListenMode
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.widget.shape.ShapeLinearLayout
import listen.ListenManager
import kc.FloatViewCallback
import kc.FloatViewProvider

object ListenFloatManager {

    /**
     * Set when the float view is created and cleared by reset; the style-change handler recolors
     * through it.
     */
    var floatRootView: FloatRootView? = null

    var currentPageInfo: ListenPageInfo?=null

    var nextPageInfo:ListenPageInfo?=null

    var listenActivity:ListenReaderActivity?=null

    var listenMode: ReaderListenMode?=null

    private var rotateAnimator: ValueAnimator? = null
    /**
     * Holds the speaking state the animator last saw, so the icon is redrawn only when that state
     * flips.
     */
    private var paused = false
    var isVisible = true

    init {
        // Runs once, on first access to this object, so style changes are received from then on.
        RxBus.getInstance().toObservable(PageStyleChangeEvent::class.java).subscribe { onPageStyleChangeEvent(it) }
    }

    /**
     * If no float view exists, nothing changes; if it has no context, the background is set to 0.
     */
    private fun onPageStyleChangeEvent(event: PageStyleChangeEvent) {
        floatRootView.apply {
            this?.findViewById<ShapeLinearLayout>(R.id.sll_root)?.apply {
                setBackground(
                    floatRootView?.context?.let {
                        it.getColorLegacy(SettingManager.getInstance().realPageStyle.listenFloatBg)
                    } ?: 0
                )
            }
        }
    }

    /**
     * 开启封面旋转动画
     */
    private fun startRotation(ivNovelCover:ImageView,pauseImage:ImageView) {
        // Cancelling first keeps a single animator driving the cover when the float view is
        // created again.
        rotateAnimator?.cancel()
        rotateAnimator = ValueAnimator.ofFloat(0f, 359f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 10000L // 10s一周
            interpolator = LinearInterpolator()
            addUpdateListener{anim->
                // 只在真当前播放时才旋转，暂停时角度不变
                val isSpeaking = listenMode?.isSpeaking() == true
                // Over 10 seconds the value runs 0 to 359, about 36 degrees a second; while
                // paused, the cover keeps its last angle.
                if (isSpeaking) ivNovelCover.rotation = anim.animatedValue as Float
                // Example: paused is false and speech starts, so true differs from false, paused
                // becomes true and the icon switches; later frames match and skip the redraw.
                if(isSpeaking!=paused){
                    paused = !paused
                    updatePlayPauseIcon(pauseImage)
                }
            }
            start()
        }
    }


    /**
     * Finishes the listen activity before clearing listenMode, then drops the animator and view so
     * a later start begins from scratch.
     */
    fun reset(){
        currentPageInfo=null
        nextPageInfo=null
        listenActivity?.finish()
        listenMode=null
        isStarted = false
        rotateAnimator?.cancel()
        rotateAnimator = null
        floatRootView = null
    }

    var isStarted = false
    fun pauseListen(){
        ListenManager.getInstance().player?.pause()
    }

    fun resumeListen(){
        ListenManager.getInstance().player?.resume()
    }

    fun openListenReader(novel:NovelInfo){
        //如果当前存在在听书的页面，但是两个小说不一致的话，重置
        listenActivity?.run {
            // TextUtils.equals counts two nulls as equal, so state is reset only when the book ids
            // really differ.
            if(!android.text.TextUtils.equals(novel.id,listenActivity?.getListenBookId())){
                reset()
            }
        }
        Intent(GlobalApp.context, ListenReaderActivity::class.java).run {
            putExtra("extra_coll_book", novel)
            // NEW_TASK is required when starting from the application context; CLEAR_TOP reuses an
            // existing reader instance in place of stacking another.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GlobalApp.context.startActivity(this)
        }
    }

    fun startListen(novel: NovelInfo){
        // The factory builds a fresh ListenFloatView for each callback ListenManager requests, all
        // sharing this novel.
        ListenManager.getInstance().setFloatViewProvider(ListenFloatViewFactory(novel))
        ListenManager.getInstance().setFloatVisible(true)
        isStarted = true
    }

    class ListenFloatViewFactory(private val novel: NovelInfo) : FloatViewProvider{
        override fun createCallback(): FloatViewCallback {
            return ListenFloatView(novel)
        }

        class ListenFloatView(private val novel: NovelInfo):FloatViewCallback(){
            override fun onFloatViewCreated(view: FloatRootView?) {
                // Stored globally so later style events can find the sll_root background.
                floatRootView = view
                LayoutInflater.from(view?.context).inflate(R.layout.layout_listen_float,view,true)
                view?.findViewById<ShapeLinearLayout>(R.id.sll_root)?.apply {
                    setBackground(
                        view.context?.let {
                            it.getColorLegacy(SettingManager.getInstance().realPageStyle.listenFloatBg)
                        } ?: 0
                    )
                }
                val ivNovelCover= view?.findViewById<ImageView>(R.id.iv_novel_cover)?.apply {
                    loadImage(novel.image_url,R.drawable.ic_book_default)
                }
                ivNovelCover?.let {
                    it.setClickDebounced {
                        openListenReader(novel)
                    }
                }
                val imPlayPause=view?.findViewById<ImageView>(R.id.im_play_pause)
                // Rotation needs both views, since the animator also updates the play/pause icon.
                if (ivNovelCover != null && imPlayPause != null) {
                    startRotation(ivNovelCover,imPlayPause)
                }
                if (imPlayPause != null) {
                    updatePlayPauseIcon(imPlayPause)
                    imPlayPause.setClickDebounced {
                        // The icon is refreshed right after toggling; the animator will also
                        // correct it on its next frame.
                        togglePlayPause()
                        updatePlayPauseIcon(imPlayPause)
                    }
                }
                view?.findViewById<ImageView>(R.id.im_close)?.let {
                    it.setClickDebounced(onClick = CloseListenFloatAction)
                }
            }

            private object CloseListenFloatAction : (View) -> Unit {
                override fun invoke(p1: View) {
                    reset()
                }
            }


            private fun togglePlayPause() {
                try {
                    if (listenMode?.isSpeaking()== true) {
                        // Speaking pauses and anything else resumes; exceptions from the listen
                        // mode are only printed.
                        ListenFloatManager.listenMode?.onPauseSpeak()
                    } else {
                        ListenFloatManager.listenMode?.onResumeSpeak()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Shows the to-pause icon while speaking, otherwise the to-play icon; a null listenMode counts
     * as not speaking.
     */
    fun updatePlayPauseIcon(imPlayPause:ImageView) {
        imPlayPause.setImageResource(
            if (listenMode?.isSpeaking() == true) R.mipmap.ic_listen_float_to_pause else R.mipmap.ic_listen_float_to_play
        )
    }

}
