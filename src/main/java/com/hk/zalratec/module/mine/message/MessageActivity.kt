/*
 * Hosts the message screen, with notice and reply lists as two tabs in a view pager. initForSave
 * sets up the status bar and back button, then builds the pager and tabs, and then wires the
 * red-point badge. The badge listens for ReplyRedPointChangeEvent on RxBus and shows or hides the
 * dot on tab 1, the reply tab. The subscription is made before the red-point state is fetched.
 */
package com.hk.zalratec.module.mine.message

import ad.util.setClickDebounced
import analytics.ActivityPageMap
import android.graphics.Color
import android.os.Bundle
import api.BookShelfRecommender
import app.common.RxBus
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityMessageBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.PagerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject
import tabbar.OnTabSelectListener

class MessageActivity : BaseMvvmNoVmActivity<ActivityMessageBinding>(), ScreenAutoTracker {
    /**
     * Records the selected tab. It is written on tab selection and on setup, and is not read in
     * this class.
     */
    var currPageIndex = 0
    private fun initMessageRedPoint() {
        binding.tabLayout.setMsgBgColor(Color.parseColor("#FF5F01"))
        // Passed to addReqDisposable so the base activity holds the subscription, rather than
        // leaving it unowned.
        addReqDisposable(
            RxBus.getInstance().toObservable(ReplyRedPointChangeEvent::class.java).subscribe {
                if (it.show)
                    // Index 1 is AnswerListFragment, matching the fragment order and the titles
                    // below.
                    binding.tabLayout.showMsg(1, 0)
                else {
                    binding.tabLayout.hideMsg(1)
                }
            }
        )
        // Runs after the subscription exists, so a change event caused by this fetch can reach the
        // badge.
        BookShelfRecommender.fetchRedPointState()
    }

    private fun initViewPage() {
        // The fragment order must match the title array and the badge index 1.
        val pager = PagerAdapter(
            supportFragmentManager,
            listOf(NoticeListFragment(), AnswerListFragment())
        )
        binding.viewPager.adapter = pager
        binding.viewPager.adapter = pager
        binding.tabLayout.setViewPager(binding.viewPager, arrayOf("通知", "回复"))
        // Selecting a tab moves the pager to the same index.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                currPageIndex = position
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Always starts on the notices tab.
        currPageIndex = 0
        binding.viewPager.setCurrentItem(0)
    }

    override fun getScreenUrl(): String {
        return try {
            ActivityPageMap.pageNames[MessageActivity::class.java.name] as String
        } catch (e: Exception) {
            e.printStackTrace()
            MessageActivity::class.java.name
        }
    }

    override fun initForSave(bundle: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.ivBack.setClickDebounced {
            finish()
        }
        initViewPage()
        initMessageRedPoint()
    }

    override fun getLayoutId() = R.layout.activity_message

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? = null
}
