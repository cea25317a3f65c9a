/*
 * Hosts the app's main screen: a bottom tab bar of fragments plus floating welfare entries, the
 * bookshelf edit bar and several startup prompts. initForSave runs the startup steps in order. It
 * builds the tabs and wires the edit-mode LiveData to the title bar. It schedules a delayed update
 * check and picks one startup flow: a tracked novel, the reader guide, or the VIP/welfare dialogs.
 * View callbacks from the view model (showNovelInfo, showUserInfo, onLoadError) finish work
 * started here. Each onResume re-reports the current tab, handles a pending push click and
 * rebuilds the welfare floats, while onDestroy releases the dialogs, the handler callbacks,
 * EventBus and the download service.
 */
package com.hk.zalratec.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.UserEntity
import com.hk.draberex.bean.rxbus.MainTabChangeEvent
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent
import com.hk.draberex.cache.RechargeNewUserActDialog
import com.hk.draberex.cache.RechargeOldUserActDialog
import com.hk.draberex.download.DownloadService
import com.hk.draberex.view.NavigateTabBar
import com.hk.zalratec.ChannelType
import com.hk.zalratec.GlobalApp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityFragBinding
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager
import com.hk.zalratec.module.bookshelf.local.FileIOUtils
import com.hk.zalratec.module.bookshelf.net.BookShelfFragment
import com.hk.zalratec.module.guide.ReaderGuideDialog
import com.hk.zalratec.module.integral.IntegralTabFragment
import com.hk.zalratec.module.library.LibraryFragment
import com.hk.zalratec.module.library.NewStyleLibraryFragment
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.mine.MineFragment
import com.hk.zalratec.module.read.ReaderExitRecDialog
import com.hk.zalratec.module.recommend.tab.RecommendTabFragment
import com.hk.zalratec.widget.PraiseGuideDialog
import com.hk.zalratec.widget.PrivacyPolicyUpdateDialog
import com.hk.zalratec.widget.WelfareItem
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.melronia.ad.AdUnit
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.common.AppSession
import app.common.DateUtils
import app.common.LogUtils
import app.common.NovelHelper
import app.common.PrefsHelper
import app.common.PreferenceHelper
import app.common.RxBus
import app.common.StorageManager
import app.common.ToastUtils
import app.util.Logger
import ad.util.getColorLegacy
import ad.util.invisible
import ad.util.visible
import analytics.ActivityPageMap
import analytics.PageLogRecorder
import ad.reward2.RewardAdManager
import ad.init.AdManager
import ad.listener.AdEventHandler
import ad.reward.RewardVideoHolder
import app.ad2.NativeAdHolder
import ads.ExitWelfareLoader
import app.ad2.FreeChapterPolicy
import app.ad2.NewUserWelfareManager
import app.analytics2.AnalyticsHelper
import app.callback.AgreeListener
import app.codes.EventType
import app.codes.UpgradeType
import app.codes.TabType2
import app.coupon.CouponDialogHelper
import app.dialog.ExitAppWelfareDialog
import app.dialog.GetVipDaysDialog
import app.feedback.ServerTime
import app.listen.ListenFloatManager
import app.redpacket.RedPacketVisibility
import app.reward2.IntegralManager
import app.update2.LoadingDialog
import app.update2.UpdateDialog
import app.config2.NamedConfig
import api.BookShelfRecommender
import bookshelf.BookshelfActivityManager
import callback.MobileAuthRequester
import app.common.ThreadUtils
import config.AdKeys
import com.hk.zalratec.AppConstants
import analytics.Analytics
import novel.view.NovelDetailView
import push.core.PushMsgManager
import com.dalreto.base.BaseAppManager
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 描述：主页
 */

class MainActivity : BaseMvvmActivity<MainViewModel, ActivityFragBinding, NovelDetailView>(),
    NavigateTabBar.OnTabSelectListener,
    NovelDetailView, ScreenAutoTracker {

    /**
     * Position of the selected tab. onTabSelected changes it only on a real switch, and
     * trackTabClick and reportTabExposure read it to choose what to report.
     */
    private var currentTabIndex = 0
    /**
     * Time in milliseconds of the last back press that did not exit. It starts at 0, so the first
     * press always takes the "press again" branch.
     */
    private var lastBackPressTime = 0L
    /**
     * Kept so onDestroy can dismiss the praise dialog opened from onActivityResult.
     */
    private var praiseDialog: PraiseGuideDialog? = null
    /**
     * Set while a policy update dialog is open. The agree handler clears it and onDestroy
     * dismisses it.
     */
    private var policyDialog: PrivacyPolicyUpdateDialog? = null
    /**
     * Holds the exit-welfare ad loader so onDestroy can release it.
     */
    private var exitWelfareDialog: ExitWelfareLoader? = null
    /**
     * Created on first use by showLoading and reused for every later ad request.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Runs the delayed update check and the tab exposure reports. onDestroy removes all of its
     * pending callbacks, so none of them runs after the activity is gone.
     */
    private val handler = Handler()
    /**
     * Tab position used when an event asks for the recommend page. It is 2 with four tabs, and
     * initTabs moves it to 3 when the welfare tab is inserted before the recommend tab.
     */
    private var recommendTabIndex = 2

    /**
     * Keeps a single loading dialog; the isShowing check stops repeated ad requests from showing
     * it twice.
     */
    fun showLoading() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog!!.let {
            if (!it.isShowing) it.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        AdManager.bindActivity(this)

        PushMsgManager.startPushServices()
        GlobalApp.traceStep("初始化推送")
        GlobalApp.activityManager.addActivity(this, MainActivity::class.java)
        AppSession.getInstance().reportRetention()
        initTabs()
        startService()
        observeEditMode()
        startMobileLoginIfNeeded()

        // Registration is guarded because EventBus rejects registering the same subscriber twice;
        // handleEvent receives events from here on.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The update check is delayed one second through handler so onDestroy can cancel it if the
        // activity closes first.
        handler.postDelayed({ checkAppUpdate(this) }, 1000)
        // The TO_LOGIN extra opens one-key login only when no mobile number is bound, with a toast
        // saying the login has expired.
        if (intent.getBooleanExtra("TO_LOGIN", false) && !AppSession.getInstance().isBindMobile()) {
            OneKeyLoginActivity.startMethod(this)
            ToastUtils.showShortToast("您的登录已过期，请重新登录")
        }
        FreeChapterPolicy.applyPolicy(this)
        // handleStartupGuide returns true when it has opened a tracked novel or the reader guide.
        // Only when neither happened does the VIP entry or new-user welfare flow run.
        if (!handleStartupGuide()) showVipEnterOrWelfare()

        // Runs last; the copy and extraction happen off the main thread.
        prepareTtsPlugin()
    }

    /**
     * View callback for granted VIP days. It shows the days dialog with the given time and posts
     * RefreshRechargeEvent so recharge listeners reload.
     */
    override fun showUserInfo(vipDays: UserEntity, time: String) {
        AnalyticsHelper.trackEventValues("dialog_exit_welfare_obtain")
        GetVipDaysDialog(this, time).show()
        RxBus.getInstance().post(RefreshRechargeEvent())
    }

    /**
     * Opens the tracked novel and sets OPEN_track_novel, which handleStartupGuide checks, so the
     * tracked book opens automatically only once.
     */
    override fun showNovelInfo(book: NovelInfo) {
        NovelHelper.openReaderDefaultPos(book, bActivity, "douyin_recommend")
        NovelHelper.setFlag("OPEN_track_novel")
    }


    /**
     * When the tracked novel fails to load, the reader exit recommendation dialog is shown
     * instead.
     */
    override fun onLoadError() {
        ReaderExitRecDialog(bActivity).show()
    }

    /**
     * Selects the tab whose position matches tab.index.
     */
    override fun showCommentList(tab: TabType2) {
        binding.navigateTabBar.setCurrentSelectedTab(tab.index)
    }

    /**
     * Rebuilds the welfare float list from empty on each call, and onResume calls it every time,
     * so entries appear or vanish as the conditions change.
     */
    override fun onLoadFinished() {
        var welfareItems = ArrayList<WelfareItem>()
        // When no activation time is stored, the default is the current server time, so the
        // elapsed time is about zero and the 72-hour window counts as open.
        val recordInt =
            PreferenceHelper.getInstance().getLong("key_activation_time", ServerTime.getInstance().getServerTimeMillis())
        val currentTime = ServerTime.getInstance().getServerTimeMillis()
        // New-user entry 2 needs all of: no ad-free state, flag 1 in the float controller,
        // activation less than 72 hours ago (72*60*60*1000 = 259,200,000 ms) and a loaded
        // vipActivity. For example, an activation 100 hours ago gives 360,000,000 ms and the entry
        // is left out.
        if (!AppSession.getInstance().isAdFree()
            && NovelHelper.hasFlags(
                PrefsHelper.getInt("key_main_page_welfare_float_controller"),
                1
            ) && ((currentTime - recordInt) < 72 * 60 * 60 * 1000) && BookshelfActivityManager.vipActivity != null
        ) {
            welfareItems.add(WelfareItem(2, R.mipmap.img_bookshelf_new_user_fu))
        }
        // Entry 3 opens the points task center; it needs flag 2 in the controller and the integral
        // feature to be visible.
        if (!AppSession.getInstance().isAdFree() && NovelHelper.hasFlags(
                PrefsHelper.getInt("key_main_page_welfare_float_controller"),
                2
            ) && RedPacketVisibility.shouldShowIntegral()
        ) {
            welfareItems.add(WelfareItem(3, R.mipmap.bookshelf_inlet))
        }
        // Maps the clicked entry id to its action. Id 1 has a handler here, but this method never
        // adds an entry with that id.
        binding.welfareButtonLayout.callBack = {

            when (it) {
                1 -> {
                    RechargeOldUserActDialog(bActivity, this).show()
                }

                2 -> {
                    RechargeNewUserActDialog(bActivity, this).show()
                }

                3 -> {
                    IntegralManager.openTaskCenter(this)
                    // The event value records the tab position the float was tapped from.
                    AnalyticsHelper.trackEventValues("event_float_csj_integral", "首页：$currentTabIndex")
                }
            }
        }
        binding.welfareButtonLayout.setData(welfareItems)
    }

    private fun observeEditMode() {
        // Pushes the edit title bar below the status bar.
        ImmersionBar.setTitleBarMarginTop(this, binding.rlTitleBar)
        binding.bookDetailLayout.onDetailClick = {
            if (!TextUtils.isEmpty(it)) {
                // Empty ids are ignored, so the non-null assertion only runs on a real book id.
                BookShelfEditManager.toNovelInfo(bActivity, it!!, "bookshelf_recommend")
            }
        }
        // Both observers use the activity as lifecycle owner, so updates stop once it is
        // destroyed.
        BookShelfEditManager.editModeLiveData.observe(this) {
            updateEditModeViews(this, it)
        }
        BookShelfEditManager.deleteBooksSize.observe(this) {
            updateDeleteBar(this, it)
        }
    }

    private fun updateEditModeViews(activity: MainActivity, editMode: Boolean) {
        // The title bar and the detail panel are shown together only in edit mode and hidden
        // together otherwise.
        activity.binding.rlTitleBar.visibility = if (editMode) View.VISIBLE else View.GONE
        activity.binding.bookDetailLayout.visibility = if (!editMode) View.GONE else View.VISIBLE
    }

    /**
     * Runs on each change of the selected-book count and refreshes the buttons, label and detail
     * panel. A null count is treated like a non-zero one.
     */
    private fun updateDeleteBar(activity: MainActivity, size: Int?) {
        val tvMoveTo = activity.binding.rlTitleBar.findViewById<ShapeTextView>(R.id.tv_move_to).apply {
            setOnClickListener {
                BookShelfEditManager.showGroupDialog(activity)
            }
        }
        val tvShelfDel = activity.binding.rlTitleBar.findViewById<ShapeTextView>(R.id.tv_shelf_delete)
        // For example, a size of 0 disables both buttons and a size of 3 enables them.
        tvShelfDel.setEnabledPlus(size == null || size != 0)
        tvMoveTo.setEnabledPlus(size == null || size != 0)

        // The book detail panel appears only when exactly one book is selected.
        if (size == null || size != 1) {
            activity.binding.bookDetailLayout.hideDetail()
        } else {
            val allDeleteBook = BookShelfEditManager.deleteBooks
            // The detail also needs the single selected entry to have a read_type other than 1;
            // otherwise the panel is left as it was.
            if (allDeleteBook.size == 1 && (allDeleteBook[0]).read_type != 1) {
                activity.binding.bookDetailLayout.showDetail(allDeleteBook[0].book_id, allDeleteBook[0].name)
            }
        }

        tvShelfDel.text = "删除(${size})"

        // The listener is replaced on every update and captures that update's size. It asks for
        // delete confirmation only when the size is positive.
        tvShelfDel.setOnClickListener {
            if (size!! > 0) {
                BookShelfEditManager.showConfirmDeleteBook(activity)
            }
        }
    }

    /**
     * Returns true when it has started a startup flow, which makes initForSave skip
     * showVipEnterOrWelfare.
     */
    private fun handleStartupGuide(): Boolean {
        val lastTrackId = PrefsHelper.getString("track_novel_id")
        // A tracked novel id is used only if it is non-empty and not "0", and only while
        // OPEN_track_novel is unset.
        if (!NovelHelper.getFlag("OPEN_track_novel") && !TextUtils.equals(
                lastTrackId,
                "0"
            ) && !TextUtils.isEmpty(lastTrackId)
        ) {
            // The load is asynchronous; the result comes back through showNovelInfo or
            // onLoadError.
            viewModel?.loadNovelInfo(lastTrackId!!)
            return true
        }
        // The reader guide needs all of: a channel other than the one ChannelType checks, no local
        // guide flag, shouldShowInterstitial, and the server switch turned on.
        if (!ChannelType.isDouyin() && !NovelHelper.getFlag("key_local_new_user_read_guide")
            && AppSession.getInstance().shouldShowInterstitial() && PrefsHelper.getBoolean(
                "key_switch_new_user_read_guide", false
            )
        ) {
            var readerGuideDialog = ReaderGuideDialog(bActivity)
            readerGuideDialog.let {
                // The new-user welfare is chained after the guide is dismissed, so the two are
                // never on screen together.
                it.setOnDismissListener {
                    if (NewUserWelfareManager.canShowWelfare()) {
                        NewUserWelfareManager.showWelfare(bActivity, false, false)
                    }
                }
                it.show()
            }
            return true
        }
        return false
    }

    private fun handlePushClick() {
        // Handles a pending push callback from AppSession, if there is one.
        AppSession.getInstance().takeCallback()?.let {
            // Null push fields become empty strings, so the tracked event always carries all four
            // keys.
            val data = arrayOf(
                "novel_id" to (it.novelId ?: ""),
                "push_task_id" to (it.taskId ?: ""),
                "novel_type" to (it.novelType ?: ""),
                "push_task_record_id" to (it.recordId ?: "")
            )
            Analytics.track("push_click", mutableMapOf(*data))
            // Routes other than these three are only tracked.
            when (it.route) {
                "reader" -> {
                    // A reader push without a novel id returns here, after the click has already
                    // been tracked.
                    if (TextUtils.isEmpty(it.novelId)) return
                    // Limit-free pushes open the book with a different source tag from other
                    // reader pushes.
                    if ("limit_free" == it.novelType) {
                        BookShelfEditManager
                            .toNovelInfo(bActivity, it.novelId!!, "library_recommend_limit_free")
                    } else {
                        BookShelfEditManager
                            .toNovelInfo(bActivity, it.novelId!!, "recommend_push_book")
                    }
                }

                "get_coupons" -> CouponDialogHelper.showCoupon(this, 8)
                "open_integral_main" -> {
                    IntegralManager.openTaskCenter(this)
                }
            }
        }
    }

    private fun showExitWelfareDialog() {
        // Shown at most once a day, and only when the exit-welfare ad rule is enabled.
        if (NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.AD_EXIT_WELFARE.name)) && !NovelHelper.isToday(
                "last_exit_welfare_show"
            )
        ) {
            ExitAppWelfareDialog(this, callBack = {
                if (it) {
                    exitWelfareDialog = ExitWelfareLoader(this, object : AdEventHandler {
                        override fun onRequestAd() {
                            showLoading()
                        }

                        override fun onAdClose(video: Boolean, rewardVerify: Boolean) {
                            // The reward is given only for a verified view. The VIP time comes
                            // from the ad entity's reward_vip_time and is sent to the view model
                            // as a string.
                            if (rewardVerify) {
                                val entity = NativeAdHolder.getAdEntity(NativeAdHolder.ruleCodeOf(AdUnit.AD_EXIT_WELFARE.name))
                                entity?.let {
                                    val rewardTime = entity.reward_vip_time
                                    viewModel?.requestVipDays("" + rewardTime)
                                }
                            }
                        }

                        override fun onAdLoaded(model: RewardVideoHolder) {
                            // The loading dialog is hidden whether the ad loads or fails, so it
                            // never stays up after a result.
                            hideLoading()
                        }

                        override fun onError(error: String, video: Boolean) {
                            hideLoading()
                        }

                        override fun onRewardVerify(verify: Boolean) {}
                    })
                    exitWelfareDialog!!.requestAd()
                }
            }).show()
            // The day is recorded right after the dialog is shown, so declining also uses up that
            // day's showing.
            NovelHelper.recordToday("last_exit_welfare_show")
        }
    }

    private fun showSuggestUpdateDialog() {
        var versionInfo = AppSession.getInstance().getVersionInfo()
        val formatDateStr =
            DateUtils.formatDateOrNull(Date(System.currentTimeMillis()), "yyyy年MM月dd日")
        // The counter key is today's date string, so each calendar day starts a fresh key.
        var count = PreferenceHelper.getInstance().getInt(formatDateStr)
        if (versionInfo != null && versionInfo.isEnable_suggest && versionInfo.isHas_new) {
            // A non-forced update is shown while the day's count is below 5, and the count is
            // stored first. For example, a count of 4 becomes 5 and the dialog shows; the next
            // call sees 5 and skips it. A forced update is shown every time, with no count.
            if (versionInfo.suggest_type == UpgradeType.非强制.value && count < 5) {
                PreferenceHelper.getInstance().putInt(formatDateStr, count + 1).let {
                    UpdateDialog(this, versionInfo).show()
                }
            } else if (versionInfo.suggest_type == UpgradeType.强制.value) {
                UpdateDialog(this, versionInfo).show()
            }
        }
    }

    private fun trackTabClick() {
        binding.navigateTabBar.getTabHolder(currentTabIndex)?.let {
            // The tab's tag is sent as the element content of the click event.
            Analytics.track("main_tab_click", mutableMapOf("\$element_content" to it.tag as Any))
            AnalyticsHelper.trackEventValues("tab", it.tag as String?)
        }
        LogUtils.logInfo("RecordManager", "开始保存日志")
        // The page log is cleared here, and the exposure is reported a second later.
        PageLogRecorder.getInstance().clear()
        handler.postDelayed({ reportTabExposure(this) }, 1000)
    }

    /**
     * Reads currentTabIndex when it runs, not when it was posted, so a tab switch within that
     * second reports the new tab.
     */
    private fun reportTabExposure(activity: MainActivity) {
        val recorder = PageLogRecorder.getInstance()
        // Cases go by position, so whichever tab sits third falls under case 2.
        when (activity.currentTabIndex) {
            0 -> {
                recorder.clear()
                recorder.setEvent("ev.bookshelf")
                recorder.setAction("action_show")
                recorder.appendPath("ev.bookshelf")
                recorder.send()
                // Notifies the bookshelf fragment through an EventBus NamedConfig addressed by its
                // simple name, carrying the value 4358.
                EventBus.getDefault().post(NamedConfig(BookShelfFragment::class.java.simpleName, 4358))
            }

            1 -> {
                recorder.clear()
                recorder.setEvent("ev.category")
                recorder.setAction("action_show")
                recorder.appendPath("ev.category")
                recorder.send()
                // Posts a NamedConfig addressed to LibraryFragment's simple name with the value 1.
                EventBus.getDefault().post(NamedConfig(LibraryFragment::class.java.simpleName, 1))
            }

            2 -> {
                recorder.clear()
                recorder.setAction("action_show")
                recorder.setEvent("ev.columns")
                recorder.appendPath("ev.columns")
                recorder.send()
            }
        }
    }

    private fun checkAppUpdate(activity: MainActivity) {
        activity.showSuggestUpdateDialog()
    }

    /**
     * Tab positions follow the order of addition: bookshelf 0, library 1, optional welfare 2, then
     * recommend and mine.
     */
    private fun initTabs() {
        binding.navigateTabBar.addTab(
            BookShelfFragment::class.java,
            NavigateTabBar.TabConfig(
                R.drawable.icon_bookshelf_nor,
                R.mipmap.icon_bookshelf_sel,
                R.string.tab_bookshelf
            )
        )
        binding.navigateTabBar.addTab(
            NewStyleLibraryFragment::class.java,
            NavigateTabBar.TabConfig(
                R.drawable.icon_library_nor,
                R.mipmap.icon_library_sel,
                R.string.tab_stack
            )
        )
        if (RedPacketVisibility.shouldShowIntegral()) {
            binding.navigateTabBar.addTab(
                IntegralTabFragment::class.java, NavigateTabBar.TabConfig(
                    R.mipmap.icon_welfare_nor,
                    R.mipmap.icon_welfare_sel, "福利"
                ).apply {
                    // The welfare tab gets its own text colors, unlike the other tabs.
                    selectedTextColor = Color.parseColor("#FF704C")
                    normalTextColor = bActivity.getColorLegacy(R.color.color_666666)
                }
            )
            recommendTabIndex = 3
        }
        binding.navigateTabBar.addTab(
            RecommendTabFragment::class.java,
            NavigateTabBar.TabConfig(
                R.drawable.icon_bookstore_nor,
                R.mipmap.icon_bookstore_sel,
                R.string.tab_discover
            )
        )
        binding.navigateTabBar.addTab(
            MineFragment::class.java,
            NavigateTabBar.TabConfig(
                R.drawable.icon_personal_nor,
                R.mipmap.icon_personal_sel,
                R.string.tab_mine
            )
        )
        // The listener is set after all tabs exist, so every selection reaches onTabSelected.
        binding.navigateTabBar.setTabSelectListener(this)

        // Runs after the tabs are added, because it hides the container at position 2.
        updatePersonalRecommendSetting()

        // The opening tab is picked by a tag stored in prefs. One key is used when
        // shouldShowInterstitial is true and another otherwise; only the second path starts the
        // reward expiry timer.
        if (AppSession.getInstance().shouldShowInterstitial()) {
            binding.navigateTabBar.setDefaultSelectedTabByTag(
                PrefsHelper.getString(
                    "key_enter_app_tab_new_user_tag"
                )
            )
        } else {
            binding.navigateTabBar.setDefaultSelectedTabByTag(
                PrefsHelper.getString(
                    "key_enter_app_tab_tag"
                )
            )
            RewardAdManager.getInstance().startExpireTimer()
        }
        // Clears any edit mode left over on the shared manager before the screen appears.
        BookShelfEditManager.exitEditMode()
        showPolicyUpdate()
        BookShelfRecommender.fetchRedPointState()
        BookshelfActivityManager.loadActivities()
    }

    private fun showActivityDialog() {
        // The activity dialog is shown at most once, guarded by a persistent flag.
        if (NovelHelper.getFlag("key_show_activity_time")) return
        BookshelfActivityManager.showNewUserDialog(bActivity)
        NovelHelper.setFlag("key_show_activity_time")
    }

    private fun startMobileLoginIfNeeded() {
        var mobile = PrefsHelper.getString("one_key_login_mobile_phone")
        // One-key login starts only when no mobile number has been stored yet.
        if (TextUtils.isEmpty(mobile)) {
            MobileAuthRequester.getInstance().startOneKeyLogin(null)
        }
    }

    private fun showPolicyUpdate() {
        // The dialog is skipped when there is no policy, the update time is empty, or that time
        // has already been accepted.
        val policy = AppSession.getInstance().getPolicyUpdate() ?: return
        val time = policy.lastUpdateTime
        if (TextUtils.isEmpty(time)) return
        if (TextUtils.equals(
                PreferenceHelper.getInstance().getString(AppConstants.POLICY_UPDATE_TIME), time
            )
        ) return
        policyDialog = PrivacyPolicyUpdateDialog(this, policy, object : AgreeListener {
            override fun onAgreeClick() {
                policyDialog!!.dismiss()
                policyDialog = null
                // Storing the accepted time is what stops this same policy version from being
                // shown again.
                PreferenceHelper.getInstance().putString(AppConstants.POLICY_UPDATE_TIME, policy.lastUpdateTime)
            }

            override fun onQuitClick() {
                // Declining only shows a toast; the dialog stays open until the user agrees.
                ToastUtils.showShortToast(R.string.btn_reject_tip)
            }
        })
        policyDialog!!.show()
    }

    private fun showVipEnterOrWelfare() {
        val enter = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0)
        val welfare = PreferenceHelper.getInstance().getBoolean("key_new_user_welfare", false)
        // If either pref is set, new-user welfare is skipped and only the once-only activity
        // dialog is tried.
        if (enter == 1 || welfare) {
            showActivityDialog()
            return
        }

        // Welfare shows only when the manager allows it and the channel check is false; every
        // other case falls back to the activity dialog.
        if (NewUserWelfareManager.canShowWelfare() && !ChannelType.isDouyin()) {
            NewUserWelfareManager.showWelfare(this)
        } else {
            showActivityDialog()
        }
    }

    private fun prepareTtsPlugin() {
        // The asset copy and 7z extraction are handed to ThreadUtils rather than run inline in
        // initForSave.
        ThreadUtils.execute {
            copyAndExtractTts()
        }
    }

    private fun copyAndExtractTts() {
        // Copies the bundled archive asset to the archive path and extracts it into the TTS
        // directory, unless the TTS data is already ready.
        if (!StorageManager.getInstance().isTtsDataReady()) {
            Logger.info("LengLeng", "检查tts文件不存在,开始拷贝")
            FileIOUtils.copyAssetToFile(
                BaseAppManager.getInstance().application, "baidu_tts.avi", StorageManager.getInstance().getTtsArchivePath(), ""
            )
            val file = java.io.File(StorageManager.getInstance().getTtsArchivePath())
            // The archive's existence is the test for a successful copy. On failure this method
            // only logs; the next initForSave runs it again.
            if (file.exists()) {
                Logger.info("LengLeng", "拷贝完成，开始解压")
                im.amomo.andun7z.AndUn7z.extract7z(StorageManager.getInstance().getTtsArchivePath(), StorageManager.getInstance().getTtsDir())
                Logger.info("LengLeng", "解压完成，解压到地址：" + StorageManager.getInstance().getTtsDir())
                AnalyticsHelper.trackEventValues(
                    "event_tts_source_complete", "下载听书插件完成"
                )
                AnalyticsHelper.reportError("下载听书插件解压完成， path：" + StorageManager.getInstance().getTtsDir())
                // Only the archive is deleted; the extracted files stay in the TTS directory.
                file.delete()
            } else {
                Logger.info("LengLeng", "文件拷贝失败，稍后重试")
            }
        } else {
            Logger.info("LengLeng", "检查tts文件已存在")
        }
    }

    private fun startService() {
        // Exceptions are printed and swallowed, so a failed start does not stop initForSave.
        try {
            startService(Intent(applicationContext, DownloadService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopService() {
        try {
            // Stopping the service is wrapped the same way so onDestroy can finish its other
            // cleanup.
            stopService(Intent(applicationContext, DownloadService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the tab container at position 2 when the user is ad-free. That is the welfare tab when
     * it exists and the recommend tab otherwise. Also called when the teen-mode event arrives.
     */
    fun updatePersonalRecommendSetting() {
        try {
            val configured = PrefsHelper.getBoolean(AdKeys.KEY_PERSONAL_RECOMMEND, true)
            val isVipDisabled = !AppSession.getInstance().isAdFree()
            binding.navigateTabBar.setTabContainerVisible(2, isVipDisabled)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_frag

    override fun onTabSelected(tabHolder: NavigateTabBar.TabHolder) {
        // Reselecting the current tab skips the colors, the change event and the tracking, but
        // still updates the welfare float below.
        if (currentTabIndex != tabHolder.index) {
            currentTabIndex = tabHolder.index
            // The tab tagged "短剧" gets a dark bar and mask, and every other tab gets a transparent
            // bar over a light mask.
            if ("短剧" == tabHolder.tag) {
                binding.navigateTabBar.setBackgroundColor(this.getColorLegacy(R.color.color_121212))
                binding.maskView.setBackgroundColor(this.getColorLegacy(R.color.color_121212))
            } else {
                binding.navigateTabBar.setBackgroundColor(this.getColorLegacy(R.color.transparent))
                binding.maskView.setBackgroundColor(this.getColorLegacy(R.color.color_f4f4f4))
            }
            RxBus.getInstance().post(MainTabChangeEvent(tabHolder.index, tabHolder.tag))
            trackTabClick()
        }
        // The welfare float is visible on the bookshelf and library tabs. It also shows on
        // discover, but only while canShowRewardWelfare is false, because otherwise the discover
        // title drops out of the list.
        if (listOf(
                getString(R.string.tab_bookshelf),
                getString(R.string.tab_stack),
                if (!NewUserWelfareManager.canShowRewardWelfare()) getString(R.string.tab_discover) else ""
            ).contains(tabHolder.tag)
        ) {
            binding.welfareButtonLayout.visible()
        } else {
            binding.welfareButtonLayout.invisible()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The praise guide opens only for request code 4353 while the activity is not finishing,
        // and the key_praise_is_guide pref is set as soon as it is shown.
        if (requestCode == 4353 && !isFinishing() && AppSession.getInstance()
                .shouldShowPraiseGuide()
        ) {
            praiseDialog = PraiseGuideDialog(this).apply { show() }
            PreferenceHelper.getInstance().putBoolean("key_praise_is_guide", true)
        }
    }

    override fun onReplyRedPointChanged(event: ReplyRedPointChangeEvent?) {
        // The red dot goes on the bar's last child; a null event hides it.
        binding.navigateTabBar.setNewsContentVisible(binding.navigateTabBar.childCount - 1, event?.show ?: false)
    }

    override fun getTrackProperties(): JSONObject? = null

    /**
     * Looks up a page name for this class and falls back to the class name when none is mapped.
     */
    override fun getScreenUrl(): String = (ActivityPageMap.getPageNames()[javaClass.name] as String?) ?: javaClass.name

    /**
     * Delivered on the main thread while registered, from initForSave until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: NamedConfig<*>?) {
        if (isFinishing) return
        event?.let {
            // Events addressed to any other name are ignored.
            if (it.differsFrom(MainActivity::class.java.simpleName)) return
            // The payload is cast to Int and compared with the EventType values.
            val code = it.value as Int
            when (code) {
                EventType.跳转到推荐页面.value -> {
                    // Uses recommendTabIndex because the recommend tab's position depends on
                    // whether the welfare tab exists.
                    if (!isFinishing) binding.navigateTabBar.setCurrentSelectedTab(recommendTabIndex)
                }

                EventType.跳转至分类页.value -> {
                    if (!isFinishing) binding.navigateTabBar.setCurrentSelectedTab(1)
                }

                EventType.切换青少年模式.value -> {
                    updatePersonalRecommendSetting()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad binding, dialogs, welfare and loader, pending handler callbacks, the
        // EventBus registration and the download service.
        AdManager.releaseResources()
        praiseDialog?.dismiss()
        policyDialog?.dismiss()
        NewUserWelfareManager.releaseWelfare()
        exitWelfareDialog?.release()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        stopService()
        GlobalApp.activityManager.removeActivity(this)
        if (ListenFloatManager.isStarted) {
            ListenFloatManager.reset()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val now = System.currentTimeMillis()
            // The first press, or a press more than 2000 ms after the last one, shows the exit
            // offer and the hint and exits edit mode, then consumes the key. For example, presses
            // at 10,000 and 11,500 ms are 1,500 ms apart, so the second one exits; a second press
            // at 12,500 ms would only repeat the hint.
            if (now - lastBackPressTime > 2000) {
                showExitWelfareDialog()
                ToastUtils.showShortToast("再按一次退出程序")
                AnalyticsHelper.trackEventValues("event_splash_exit", "滑动退出程序")
                lastBackPressTime = now
                BookShelfEditManager.exitEditMode()
                return true
            } else {
                finish()
                // After finish, the whole process is ended with exit code 0.
                System.exit(0)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-reports the current tab, consumes any pending push click and rebuilds the
        // welfare floats.
        trackTabClick()
        handlePushClick()
        onLoadFinished()
    }
}
