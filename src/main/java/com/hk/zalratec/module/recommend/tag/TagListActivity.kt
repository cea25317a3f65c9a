/*
 * Hosts two TagListFragment pages, one per gender, in a ViewPager2, with the session's gender
 * first. Two buttons and the pager are kept in sync in both directions. Button clicks set the
 * page, and page selection checks the button at the same index. Swiping is disabled, so the
 * buttons are the only way to change page.
 */
package com.hk.zalratec.module.recommend.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ad.util.setClickDebounced
import analytics.ActivityPageMap
import app.codes.Gender
import app.common.AppSession
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityTagListBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class TagListActivity : BaseMvvmNoVmActivity<ActivityTagListBinding>(), ScreenAutoTracker {

    private var tabPagerAdapter: FragmentPager2Adapter? = null


    /**
     * Page order and button labels follow the same gender order, so button index N always shows
     * the fragment for dataList[N].
     */
    private fun setChildPage() {
        val dataList = mutableListOf<Gender>()
        if (AppSession.getInstance().gardenFlag == Gender.GIRL.code) {
            dataList.add(Gender.GIRL)
            dataList.add(Gender.BOY)
            binding.rbFirst.text = "女生"
            binding.rbSecond.text = "男生"
        } else {
            dataList.add(Gender.BOY)
            dataList.add(Gender.GIRL)
            binding.rbFirst.text = "男生"
            binding.rbSecond.text = "女生"
        }
        binding.magicController.setOnCheckedChangeListener { group, checkedId, _ ->
            val index = group.indexOfChild(group.findViewById<View>(checkedId))
            binding.viewPage.setCurrentItem(index)
        }
        var fragments = listOf(
            TagListFragment.newInstance(dataList[0].code),
            TagListFragment.newInstance(dataList[1].code)
        )
        tabPagerAdapter = FragmentPager2Adapter(this, listOf<Fragment>(*fragments.toTypedArray()))
        // With a limit of 1, the second gender's page is created along with the first, so
        // switching does not wait on its first load.
        binding.viewPage.offscreenPageLimit = 1
        binding.viewPage.adapter = tabPagerAdapter
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Checks the button at the selected page's index, so the highlighted button
                // follows programmatic page changes too.
                binding.magicController.check(binding.magicController.getChildAt(position).id)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Swiping is turned off, so pages change only through the buttons.
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.currentItem = 0
    }

    override fun getScreenUrl(): String {
        // Uses the mapped page name when one is registered for this class, otherwise the class
        // name.
        return ActivityPageMap.pageNames[TagListActivity::class.java.name] ?: this::class.java.name
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tag_list
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // Debounced so repeated taps on back do not call finish more than once in quick
        // succession.
        binding.ivBack.setClickDebounced { finish() }
        setChildPage()
    }

    companion object {
        /**
         * Takes no extras; the gender order comes from the session when the page is built.
         */
        fun startMethod(context: Context) {
            context.startActivity(Intent(context, TagListActivity::class.java))
        }
    }
}
