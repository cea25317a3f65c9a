/*
 * Shows a two-tab library screen, one tab per gender, with a radio group driving a ViewPager2 of
 * LibraryTagsFragment pages that cannot be swiped. initForSave sets up the search icon, subscribes
 * to GenderChangeEvent and builds the pages. Each gender change runs setChildPage again, which
 * rebuilds the adapter and swaps the page callback. Two listeners keep the radio group and the
 * pager in step.
 */
package com.hk.zalratec.module.library.style_a

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.codes.Gender
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentNewStyleLibraryBinding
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

class NewStyleLibraryFragment : BaseMvvmNoVmFragment<FragmentNewStyleLibraryBinding>(),
    ScreenAutoTracker {

    private var tabPagerAdapter: FragmentPager2Adapter? = null

    /**
     * Kept so that a rebuild can unregister the previous callback before it registers a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_style_library
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // The search icon is hidden only when the flag is true and the user is new. In every other
        // case it is shown and opens the search page.
        if ("key_new_user_hide_search".getBoolean() && UserManager.getInstance().isNewUser
        ) {
            binding.imSearch.hide()
        } else {
            binding.imSearch.show()
            binding.imSearch.click {
                ARouter.getInstance().build("/activity/search_page").navigation(activity)
            }
        }
        // A gender change rebuilds both pages, so the user's new gender moves to the first tab.
        RxBus.getInstance().toObservable(GenderChangeEvent::class.java).subscribe {
            setChildPage()
        }.let(::addReqDisposable)
        setChildPage()
    }


    private fun setChildPage() {
        // the user's own gender is shown as the first tab
        val sexItem: MutableList<Gender> = ArrayList()
        // Example: a genderId equal to GIRL.id gives [GIRL, BOY]. Any other value, including an
        // unset one, gives [BOY, GIRL].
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
            // The checked button's position among its siblings is used as the page index, so the
            // button order must match the sexItem order.
            val checked = group.indexOfChild(checkedRadioButton)
            binding.viewPager.setCurrentItem(checked, false)
        }
        binding.viewPager.setPageTransformer(null)
        tabPagerAdapter = FragmentPager2Adapter(
            this, arrayOf<Fragment>(
                LibraryTagsFragment.newInstance(sexItem[0]!!.id),
                LibraryTagsFragment.newInstance(sexItem[1]!!.id)
            ).toList()
        )
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = tabPagerAdapter
        // Without this, every gender change would add one more callback to the same pager.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Checking the button fires the radio listener, which asks for the page that is
                // already shown.
                binding.radioGroup.check(binding.radioGroup.getChildAt(position).id)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
        // Swiping is off, so only the radio group changes pages.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.currentItem = 0
    }

    override fun getScreenUrl(): String? {
        return try {
            // A missing entry returns null. A value that is not a String throws
            // ClassCastException, and the catch falls back to the class name.
            ScreenUrlRegistry.getUrls()[NewStyleLibraryFragment::class.java.name] as String?
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            NewStyleLibraryFragment::class.java.name
        }
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
