/*
 * Builds the library screen as a two-page ViewPager2, with one TagListFragment per gender, and
 * keeps it in step with the radio controller above it. setChildPage orders both pages and labels
 * by the session's gender flag, then wires both directions: a checked controller child sets
 * currentItem, and a selected page checks the matching child. It runs at setup and again on each
 * GenderChangeEvent, and the pageChangeCallback field carries the previously registered callback
 * between runs so it can be removed. Swiping is disabled, so only the controller or code moves the
 * pager.
 */
package com.hk.zalratec.module.library

import analytics.ActivityPageMap
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.codes.Gender
import app.common.AppSession
import app.common.RxBus
import app.common.getBoolean
import androidx.viewpager2.widget.ViewPager2
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentNewStyleLibraryBinding
import com.hk.zalratec.module.recommend.tag.TagListFragment
import com.hk.zalratec.module.search.v2.SearchBookActivity
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

/**
 * 书城
 */
class NewStyleLibraryFragment : BaseMvvmNoVmFragment<FragmentNewStyleLibraryBinding>(),
    ScreenAutoTracker {

    private var tabPagerAdapter: FragmentPager2Adapter? = null
    /**
     * Kept so the next setChildPage can unregister it; otherwise every gender change would leave
     * one more callback on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    override val layoutId: Int get() = R.layout.fragment_new_style_library

    private fun setChildPage() {
        val pagerList = arrayListOf<Gender>()
        // A flag equal to Gender.GIRL.code puts the girls' page and label first; any other value
        // puts the boys' page first.
        if (AppSession.getInstance().getGardenFlag() == Gender.GIRL.code) {
            pagerList.add(Gender.GIRL)
            pagerList.add(Gender.BOY)
            binding.rbFirst.text = "女生"
            binding.rbSecond.text = "男生"
        } else {
            pagerList.add(Gender.BOY)
            pagerList.add(Gender.GIRL)
            binding.rbFirst.text = "男生"
            binding.rbSecond.text = "女生"
        }
        binding.magicController.setOnCheckedChangeListener { group, checkedId, isChecked ->
            val checkView = group.findViewById<View>(checkedId)
            // The checked child's index is used as the page index, so child order must match
            // pagerList: checking rbSecond (index 1) shows the page built from pagerList[1].
            val position = group.indexOfChild(checkView)
            binding.viewPage.currentItem = position
        }

        val fragmentList = listOf(
            TagListFragment.newInstance(pagerList[0].code),
            TagListFragment.newInstance(pagerList[1].code)
        )
        tabPagerAdapter = FragmentPager2Adapter(this, fragmentList)
        // With only two pages, a limit of 1 keeps the unselected page alive as well.
        binding.viewPage.offscreenPageLimit = 1
        binding.viewPage.adapter = tabPagerAdapter
        pageChangeCallback?.let { binding.viewPage.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the page position straight to the controller child at the same index, the
                // inverse of the listener above.
                val child: View = binding.magicController.getChildAt(position)
                binding.magicController.check(child.id)
            }
        }
        pageChangeCallback = callback
        binding.viewPage.registerOnPageChangeCallback(callback)
        binding.viewPage.isUserInputEnabled = false
        // Always starts on the first page, the one matching the stored gender, including after a
        // gender change.
        binding.viewPage.currentItem = 0
    }

    override fun getScreenUrl(): String? {
        return try {
            // If the lookup throws, the class name is reported as the screen name instead.
            ActivityPageMap.getPageNames().get(NewStyleLibraryFragment::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
            NewStyleLibraryFragment::class.java.name
        }
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // The search icon is hidden only when this flag and shouldShowInterstitial are both true;
        // otherwise it is shown with a debounced tap that opens SearchBookActivity.
        val hide = "key_new_user_hide_search".getBoolean()
        if (hide && AppSession.getInstance().shouldShowInterstitial()) {
            binding.imSearch.gone()
        } else {
            binding.imSearch.visible()
            binding.imSearch.setClickDebounced {
                startActivity(Intent(bActivity, SearchBookActivity::class.java))
            }
        }
        // On a gender change the whole setup reruns: new fragments, a new adapter and a page
        // callback that replaces the previous one.
        addReqDisposable(RxBus.getInstance().toObservable(GenderChangeEvent::class.java).subscribe {
            setChildPage()
        })
        setChildPage()
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
