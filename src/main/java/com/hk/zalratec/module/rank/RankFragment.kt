/*
 * Shows rank lists for two genders in a ViewPager2 with swiping turned off, so only the two
 * selector labels change pages. Page 0 and the left label always belong to the gender the view
 * model last emitted. Page 1 and the right label belong to the other gender. Each emission of
 * RankViewModel.gender rebuilds both the labels and the pages. Such an emission comes from this
 * fragment's own startup value or from a gender-change event on the bus.
 */
package com.hk.zalratec.module.rank

import analytics.ActivityPageMap
import ad.util.getColorLegacy
import ad.util.setClickDebounced
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentRankBinding
import com.hk.zalratec.module.rank.gender.GenderRankFragment
import com.dalreto.base.ui.base.MvvmView
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.common.AppSession
import app.codes.Gender
import org.json.JSONObject

class RankFragment : BaseMvvmFragment<RankViewModel, FragmentRankBinding, MvvmView>(), ScreenAutoTracker {


    override fun getScreenUrl(): String =
            try {
                // If the map has no entry, the cast throws, and the class name is used instead.
                ActivityPageMap.pageNames[RankFragment::class.java.name] as String
            } catch (e: Exception) {
                e.printStackTrace()
                RankFragment::class.java.name
            }


    /**
     * Starts from the session flag, then the gender RankActivity was started for, and later holds
     * the last gender tapped in the selector.
     */
    private var targetGender = AppSession.getInstance().gardenFlag
    /**
     * Cleared and refilled on every gender emission, and always holds exactly two pages.
     */
    val fragments = mutableListOf<Fragment>()


    override val layoutId: Int get() = R.layout.fragment_rank

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // Runs on every gender emission, including the one set below, and rebuilds the labels and
        // the pager from that gender.
        viewModel?.gender?.observe(this, Observer {
            initGenderSelector(it)
            initViewPage(it)
        })

        // The gender RankActivity was started for; the session's when it was given none.
        targetGender = bActivity.intent.getIntExtra("suit_gender", targetGender)
        viewModel?.gender?.value = targetGender
        // Swiping is off, so page changes come only from the label taps in initGenderSelector.
        binding.viewPager.isUserInputEnabled = false
    }

    /**
     * Puts the emitted gender on the left. For example, if GIRL is emitted, tvLeft is girl and
     * page 0 is the girl list, so tapping boy selects item 1. If BOY is emitted, tapping girl
     * selects item 1. Setting up always shows the left label as active.
     */
    private fun initGenderSelector(gender: Int) {
        val tvGirl: TextView
        val tvBoy: TextView
        if (gender == Gender.GIRL.code) {
            tvGirl = binding.tvLeft
            tvBoy = binding.tvRight
        } else {
            tvGirl = binding.tvRight
            tvBoy = binding.tvLeft
        }
        tvGirl.setText(R.string.girl)
        tvBoy.setText(R.string.boy)
        binding.tvLeft.setTextColor(bActivity.getColorLegacy(R.color.color_333333))
        binding.tvRight.setTextColor(bActivity.getColorLegacy(R.color.color_999999))
        tvGirl.setClickDebounced {
            setTargetGender(Gender.GIRL.code)
            tvGirl.setTextColor(bActivity.getColorLegacy(R.color.color_333333))
            tvBoy.setTextColor(bActivity.getColorLegacy(R.color.color_999999))
            // gender is the value captured at setup, so the index matches the page order built in
            // initViewPage.
            binding.viewPager.setCurrentItem(if (gender == Gender.GIRL.code) 0 else 1)
        }

        tvBoy.setClickDebounced {
            setTargetGender(Gender.BOY.code)
            tvBoy.setTextColor(bActivity.getColorLegacy(R.color.color_333333))
            tvGirl.setTextColor(bActivity.getColorLegacy(R.color.color_999999))
            binding.viewPager.setCurrentItem(if (gender == Gender.GIRL.code) 1 else 0)
        }
    }

    private fun initViewPage(currentGender: Int) {
        fragments.clear()
        // The emitted gender's page opens on the rank RankActivity was started with.
        fragments.add(GenderRankFragment.newInstance(currentGender, bActivity.intent.getIntExtra("rank_id", 0)))
        // The other gender's page gets no rank id.
        fragments.add(
            GenderRankFragment.newInstance(
                if (currentGender == Gender.GIRL.code) Gender.BOY.code else Gender.GIRL.code
            )
        )
        val adapter = FragmentPager2Adapter(childFragmentManager, lifecycle, fragments)
        binding.viewPager.adapter = adapter
    }

    /**
     * Returns the last tapped gender, or the starting gender if no label has been tapped.
     */
    fun getTargetGender(): Int = targetGender

    fun setTargetGender(targetGender: Int) {
        this.targetGender = targetGender
    }

}
