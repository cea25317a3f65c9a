/*
 * Shows a ranking screen split into tabs for one gender. It asks RankGenderViewModel for rank
 * labels and watches labelData. On success it builds one RankPageFragment per label group and puts
 * them in a ViewPager2 through FragmentPager2Adapter, then links the slide tab layout to that
 * pager. loadSirService switches among success, empty, data-error and network-error states based
 * on the posted pair. A retry shows the loading state and sends the same query again. targetGender
 * starts from the session and is then overridden by the "rank_gender" argument before the first
 * query.
 */
package com.hk.zalratec.module.rank.gender

import analytics.Analytics
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.common.AppSession
import app.util.NetworkUtils
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentGenderRankBinding
import com.hk.zalratec.module.rank.gender.page.RankPageFragment
import com.hk.zalratec.service.resp.TypeRankLabel
import com.dalreto.base.ui.base.MvvmView
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import loadsir.DataErrorCallback
import loadsir.EmptyDataCallback
import app.loadsir.LoadingCallback
import loadsir.NetErrorCallback
import tabbar.OnTabSelectListener

class GenderRankFragment : BaseMvvmFragment<RankGenderViewModel, FragmentGenderRankBinding, MvvmView>() {
    private var pagerAdapter: FragmentPager2Adapter? = null
    /**
     * Session value used only until initForSave reads "rank_gender"; after that it is the gender
     * sent with every label query and passed to each page.
     */
    var targetGender = AppSession.getInstance().gardenFlag

    /**
     * Tabs follow the map's iteration order, and the view model supplies a LinkedHashMap, so tab
     * order matches insertion order. Only the first page receives rank_id, so a preselected label
     * applies only to the first tab. For keys A, B, C, tab A gets rankId and tabs B and C fall
     * back to 0.
     */
    private fun fetchData(map: MutableMap<String, TypeRankLabel>) {
        val titles: MutableList<String> = ArrayList()
        val fragments: MutableList<Fragment> = ArrayList()
        val arguments = arguments
        val rankId = arguments?.getInt("rank_id", 0) ?: 0
        // Keeps one page on each side of the current page alive when swiping.
        binding!!.viewPager.setOffscreenPageLimit(1)
        var index = 0
        for ((key, rankLabel) in map) {
            titles.add(key)
            if (index == 0) {
                fragments.add(RankPageFragment.newInstance(rankLabel, targetGender, rankId))
            } else {
                fragments.add(RankPageFragment.newInstance(rankLabel, targetGender))
            }
            index++
        }
        val mTabLayout = binding!!.slideTabLayout
        pagerAdapter = FragmentPager2Adapter(childFragmentManager, lifecycle, fragments)
        binding!!.viewPager.setAdapter(pagerAdapter)
        // titles and fragments are filled in the same loop, so titles[position] in the tab
        // listener names the page at that index.
        mTabLayout.setViewPager(binding!!.viewPager, titles)
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding!!.viewPager.setCurrentItem(position, true)
                // The page switch above has already happened; a failure in tracking is only
                // printed, so it never stops tab selection.
                try {
                    Analytics.trackEvent(
                        "ranking",
                        mutableMapOf<String, Any>("click_type" to "ranking", "\$element_content" to titles[position])
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        loadSirService.toString()
        // The observer is registered before the query below, so the first result is not missed.
        // The pair's first value marks success and its second holds the grouped labels. A success
        // with an empty map shows the empty state, and a failure picks the error view based on
        // current network availability.
        viewModel?.labelData?.observe(this) { result ->
            if (result.first) {
                if (!result.second.isEmpty()) {
                    fetchData(result.second)
                    loadSirService.showSuccess()
                } else {
                    loadSirService.showCallback(EmptyDataCallback::class.java)
                }
            } else {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadSirService.showCallback(DataErrorCallback::class.java)
                } else {
                    loadSirService.showCallback(NetErrorCallback::class.java)
                }
            }
        }
        val arguments = arguments
        // If no arguments are set, or the key is absent, the session value is kept.
        targetGender = arguments?.getInt("rank_gender", targetGender) ?: targetGender
        //加载排行榜数据
        viewModel?.doQueryRankLabel(targetGender)
    }

    override val layoutId: Int
        get() = R.layout.fragment_gender_rank

    /**
     * Shows loading first because the observer replaces it only when a new result is posted.
     */
    override fun onLoadRetryClick() {
        loadSirService.showCallback(LoadingCallback::class.java)
        viewModel?.doQueryRankLabel(targetGender)
    }

    override fun getLoadSirTarget(): ConstraintLayout {
        return binding!!.content
    }

    companion object {
        /**
         * rankId defaults to 0, the same value the fragment reads when the key is missing.
         */
        fun newInstance(gender: Int, rankId: Int = 0): GenderRankFragment {
            val fragment = GenderRankFragment()
            val bundle = Bundle()
            bundle.putInt("rank_gender", gender)
            bundle.putInt("rank_id", rankId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
