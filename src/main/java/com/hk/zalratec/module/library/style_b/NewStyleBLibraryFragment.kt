/*
 * Shows a two-tab library screen split by gender, where each tab is a TagNovelFragment filtered by
 * a fixed column name and one gender id. A radio group and a ViewPager2 with swiping turned off
 * are kept in sync in both directions. initForSave sets up the search entry and subscribes to
 * GenderChangeEvent, so every gender change calls setChildPage again. That call rebuilds the
 * adapter and swaps the page callback. Screen tracking reads a URL from ScreenUrlRegistry and adds
 * no extra properties.
 */
package com.hk.zalratec.module.library.style_b

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.codes.Gender
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentNewStyleBLibraryBinding
import com.hk.zalratec.module.library.tag.TagNovelFragment
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import track.ScreenUrlRegistry
import ext.click
import ext.hide
import ext.show
import org.json.JSONObject
import app.common.RxBus
import common.UserManager
import app.common.getBoolean
import com.alibaba.android.arouter.launcher.ARouter

class NewStyleBLibraryFragment : BaseMvvmNoVmFragment<FragmentNewStyleBLibraryBinding>(),
    ScreenAutoTracker {

    private var tabPagerAdapter: FragmentPager2Adapter? = null

    /**
     * Holds the currently registered callback so the next rebuild can remove it first.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_style_b_library
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // A new user sees no search icon while the stored flag is true. Otherwise the icon is
        // shown and a click routes to the search page.
        if ("key_new_user_hide_search".getBoolean() && UserManager.getInstance().isNewUser
        ) {
            binding.imSearch.hide()
        } else {
            binding.imSearch.show()
            binding.imSearch.click {
                ARouter.getInstance().build("/activity/search_page").navigation(activity)
            }
        }
        (RxBus.getInstance().toObservable(GenderChangeEvent::class.java).subscribe {
            setChildPage()
        }).let(this::addReqDisposable)
        setChildPage()
    }


    private fun setChildPage() {
        // the user's own gender is shown as the first tab
        val sexItem: MutableList<Gender> = ArrayList()
        // The user's own gender goes first. A genderId of GIRL.id orders the tabs as girl then
        // boy, and every other id orders them as boy then girl. The button labels follow the same
        // order.
        if (UserManager.getInstance().genderId == Gender.GIRL.id) {
            sexItem.add(Gender.GIRL)
            sexItem.add(Gender.BOY)
            binding.firstRadioButton.text = "女生"
            binding.secondRadioButton.text = "男生"
        } else {
            sexItem.add(Gender.BOY)
            sexItem.add(Gender.GIRL)
            binding.firstRadioButton.text = "男生"
            binding.secondRadioButton.text = "女生"
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId, _ ->
            val checkedRadioButton = group.findViewById<View>(checkedId)
            // The child index of the checked button becomes the page index. This works only while
            // the buttons sit in the same order as sexItem.
            val checked = group.indexOfChild(checkedRadioButton)
            binding.viewPager.setCurrentItem(checked, false)
        }
        binding.viewPager.setPageTransformer(null)
        tabPagerAdapter = FragmentPager2Adapter(
            this, arrayOf(
                TagNovelFragment().apply {
                    // Each page gets the same column name and differs only in the suit_gender id,
                    // taken from sexItem in tab order.
                    arguments = Bundle().apply {
                        putString("columns_name", "全部")
                        putInt("suit_gender", sexItem[0].id)
                    }
                },
                TagNovelFragment().apply {
                    arguments = Bundle().apply {
                        putString("columns_name", "全部")
                        putInt("suit_gender", sexItem[1].id)
                    }
                }
            ).toList()
        )
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = tabPagerAdapter
        // This unregister is what stops repeated gender events from piling callbacks onto the
        // pager.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page position maps back to the radio child at that index, and checking it
                // re-enters the radio listener above.
                binding.radioGroup.check(binding.radioGroup.getChildAt(position).id)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        pageChangeCallback?.let { binding.viewPager.registerOnPageChangeCallback(it) }
        // Page changes come only from the radio buttons.
        binding.viewPager.isUserInputEnabled = false
        // After any rebuild the pager shows the user's own gender again.
        binding.viewPager.currentItem = 0
    }

    override fun getScreenUrl(): String? {
        return try {
            // A class with no registry entry gets null, while any exception, such as a failed
            // cast, falls back to the class name.
            ScreenUrlRegistry.getUrls()[NewStyleBLibraryFragment::class.java.name] as String?
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            NewStyleBLibraryFragment::class.java.name
        }
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
