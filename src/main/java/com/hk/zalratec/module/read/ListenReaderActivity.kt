/*
 * A listening-mode variant of the reader screen that builds a ReaderListenMode, shares it and
 * itself through ListenFloatManager, and starts listening to the current book once the base reader
 * has set up its views and data. Text-to-speech is started 300 ms after processLogic. Back presses
 * move the task to the background instead of finishing. onDestroy clears the float manager's
 * activity reference and releases ListenManager. It also supplies the screen name and event
 * properties for ScreenAutoTracker.
 */
package com.hk.zalratec.module.read

import analytics.ActivityPageMap
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import android.content.Intent
import android.os.Bundle
import listen.ListenManager
import com.hk.zalratec.GlobalApp
import com.hk.zalratec.module.startup.StartActivity
import com.hk.zalratec.sqlite.entry.Chapter
import com.hk.zalratec.ui.MainActivity
import com.hk.zalratec.widget.page.FeedsAdController
import app.database.DatabaseManager2
import app.common.ThreadUtils
import app.listen.ListenFloatManager
import org.json.JSONObject

/**
 * 听书模式
 * */
class ListenReaderActivity : ReaderActivity(), ScreenAutoTracker {

    /**
     * Assigns readerListenMode before calling init and showListenMenu, then publishes the same
     * instance to ListenFloatManager.listenMode.
     */
    override fun createListenMode() {
        val listenMode = ReaderListenMode(this).also {
            readerListenMode = it
            it.init(this)
            it.showListenMenu()
        }
        ListenFloatManager.listenMode = listenMode
    }

    fun getListenBookId() = mCollBook.id

    /**
     * The shared reference is cleared and ListenManager released before the base class tears down.
     */
    override fun onDestroy() {
        ListenFloatManager.listenActivity = null
        ListenManager.getInstance().release()
        super.onDestroy()
    }

    override fun initViewAndData() {
        super.initViewAndData()
        // This is registered only after the base initialisation, and startListen runs only when
        // mCollBook is non-null at that point.
        ListenFloatManager.listenActivity = this
        mCollBook?.let {
            ListenFloatManager.startListen(it)
        }
    }

    override fun onBackPressed() {
        // The activity is not destroyed on back, so the release in onDestroy does not run here.
        moveTaskToBack(true)
    }

    override fun onChapterChangeCallBack(
        chapter: Chapter?,
        chapterId: String?,
        chapterSort: Int,
        chapterName: String?,
        isFirstChapter: Boolean,
        isLastChapter: Boolean,
        lastReadChapterId: Long
    ) {
        super.onChapterChangeCallBack(
            chapter,
            chapterId,
            chapterSort,
            chapterName,
            isFirstChapter,
            isLastChapter,
            lastReadChapterId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no MainActivity held by the activity manager, StartActivity is launched and this
        // screen finishes, after super.onCreate has already run.
        if (GlobalApp.activityManager.getActivity(MainActivity::class.java) == null) {
            startActivity(Intent(this, StartActivity::class.java))
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Drops the book extra before the base class handles the new intent.
        intent?.removeExtra("extra_coll_book")
        super.onNewIntent(intent)
    }

    override fun getScreenUrl(): String {
        // Falls back to the class name when pageNames has no entry for it.
        return ActivityPageMap.pageNames[this::class.java.name] ?: this::class.java.name
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // Copies each report parameter into the properties, and a null map adds nothing.
        FeedsAdController.buildReportParams(mPageLoader)?.map {
            properties.put(it.key, it.value)
        }
        val recBean =
            DatabaseManager2.getInstance().novelStore.findByBookId(mCollBook?.id)
        properties.put("recommend_type", recBean?.position_name)
        properties.put("page_position", mCollBookClickPosition)
        properties.put("play_status", "listening")
        return properties
    }

    override fun processLogic() {
        super.processLogic()
        // start TTS a little after the page logic is set up
        ThreadUtils.postDelayed({
            readerListenMode?.initTts()
        }, 300)
    }

}
