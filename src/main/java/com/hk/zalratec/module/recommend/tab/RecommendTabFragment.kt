/*
 * Builds the recommend page's top tabs as a ViewPager2 of child fragments driven by a
 * MagicIndicator navigator. initMagicIndicatorGender chooses the tab titles from two preference
 * flags and rebuilds the fragments in the same order. It wires up the title views and the
 * indicator line, forwards page changes to the indicator, tracks each selection, and opens on the
 * tab that matches the session gender. initForSave shows or hides the search button and runs the
 * tab build once at start, then again on every PersonalPrivacyEvent.
 */
package com.hk.zalratec.module.recommend.tab

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.hk.draberex.bean.rxbus.PersonalPrivacyEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentHomeBinding
import com.hk.zalratec.module.recommend.tab.top_tab.RecType
import com.hk.zalratec.module.recommend.tab.top_tab.RecommendGenderFragment
import com.hk.zalratec.module.recommend.tab.top_tab.RecommendOtherFragment
import com.hk.zalratec.module.search.v2.SearchBookActivity
import com.hk.zalratec.widget.ScalePagerTitleView
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import analytics.ActivityPageMap
import app.common.AppSession
import app.common.PrefsHelper
import app.common.RxBus
import app.codes.Gender
import config.AdKeys
import analytics.Analytics
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.toPx
import ad.util.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.json.JSONObject

class RecommendTabFragment : BaseMvvmNoVmFragment<FragmentHomeBinding>(), ScreenAutoTracker {
    private var tabPagerAdapter: FragmentPager2Adapter? = null
    private val fragmentList = ArrayList<Fragment>()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    /**
     * Maps each tab index to its title view as the navigator creates it; onPageSelected looks up
     * the selected title here for analytics, and a rebuild overwrites entries by index rather than
     * clearing the map.
     */
    val titleMap=mutableMapOf<Int,TextView>()
    private fun initMagicIndicatorGender() {
        // There are three possible tab sets. Both flags true gives five tabs starting with 推荐. The
        // other-tab flag on with the personal-recommend flag off gives four. The other-tab flag
        // off gives only 男生 and 女生. The personal-recommend flag defaults to true when unset.
        val tabList = if (PrefsHelper.getBoolean("key_show_recommend_other_top_tab")) {
            if(PrefsHelper.getBoolean(AdKeys.KEY_PERSONAL_RECOMMEND, true)){
                listOf("推荐", "男生", "女生", "完结","新书")
            }else{
                listOf("男生", "女生", "完结","新书")
            }
        } else listOf("男生", "女生")
        // Fragments from an earlier build are removed from childFragmentManager before the list is
        // cleared, so a rebuild leaves no old pages attached; commitAllowingStateLoss lets this
        // run even after the state has been saved.
        childFragmentManager.beginTransaction().run {
            fragmentList.forEach {
                remove(it)
            }
            commitAllowingStateLoss()
        }
        fragmentList.clear()
        // Fragments must be added in the same order as tabList, because navigator index i selects
        // page i; a size above 2 means the extended set, and the 推荐 page is added only when that
        // title is present.
        if (tabList.size > 2) {
            if (tabList.contains("推荐")) {
                fragmentList.add(RecommendOtherFragment.newInstance(RecType.推荐))
            }
            fragmentList.add(RecommendGenderFragment.newInstance(Gender.BOY))
            fragmentList.add(RecommendGenderFragment.newInstance(Gender.GIRL))
            fragmentList.add(RecommendOtherFragment.newInstance(RecType.完结))
            fragmentList.add(RecommendOtherFragment.newInstance(RecType.新书))
        } else {
            fragmentList.add(RecommendGenderFragment.newInstance(Gender.BOY))
            fragmentList.add(RecommendGenderFragment.newInstance(Gender.GIRL))
        }
        tabPagerAdapter = FragmentPager2Adapter(this, fragmentList)
        binding.viewPager.offscreenPageLimit = 1

        // The pager keeps none of its own saved state, so after recreation the pages come from
        // this fresh list and adapter only.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = tabPagerAdapter
        val commonNavigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                // Tapping a title moves the pager to that index and reports the click to Sensors
                // auto-tracking.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ScalePagerTitleView(context).apply {
                        text = tabList[index]
                        textSize = 20f
                        minScale=0.9f
                        normalColor = context.getColorLegacy(R.color.color_999999)
                        selectedColor = context.getColorLegacy(R.color.color_333333)
                        this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        setOnClickListener { v ->
                            binding.viewPager.currentItem = index
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                        titleMap[index]=this
                    }
                }

                // The indicator is a fixed 16-unit-wide, 3-high line with radius 2, each converted
                // with toPx, accelerating at its start and decelerating at its end.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = 3.toPx().toFloat()
                        lineWidth = 16.toPx().toFloat()
                        roundRadius = 2.toPx().toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(context.getColorLegacy(R.color.color_333333))
                    }
                }
            }
        }

        binding.magicIndicator.navigator = commonNavigator

        // The previous callback is unregistered first so that repeated builds don't stack
        // callbacks, which would forward each scroll to the indicator and track each selection
        // several times.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                titleMap[position]?.let {
                    Analytics.track(
                        it,
                        mapOf("click_type" to "recommend_top_tab")
                    )
                }
            }
        }.also { pageChangeCallback = it })
        // Chooses the start page by gender: a gardenFlag equal to Gender.BOY.code selects 男生,
        // anything else 女生. For example, a boy on the five-tab set starts at index 1, and a girl
        // on the two-tab set also at 1. Both titles are in every set, so indexOf finds them.
        binding.viewPager.currentItem = if (AppSession.getInstance().gardenFlag == Gender.BOY.code)
            tabList.indexOf("男生")
        else tabList.indexOf("女生")
    }

    override val layoutId: Int get() = R.layout.fragment_home

    override fun getScreenUrl(): String? {
        // Looks up a page name by class name in ActivityPageMap and falls back to the class name
        // itself.
        val pageName = ActivityPageMap.getPageNames()[this::class.java.name]
        return pageName ?: this::class.java.name
    }

    override fun initForSave(bundle: Bundle?) {
        binding.imSearch.run {
            // Search is hidden when it is disabled, or when the new-user-hide flag is set and
            // shouldShowInterstitial is true; otherwise the button is shown and opens
            // SearchBookActivity.
            if (AppSession.getInstance().isSearchDisabled()
                || (PrefsHelper.getBoolean("key_new_user_hide_search")
                            && AppSession.getInstance().shouldShowInterstitial())
            ) {
                gone()
            } else {
                visible()
                setClickDebounced {
                    startActivity(Intent(bActivity, SearchBookActivity::class.java))
                }
            }
        }
        // The subscription goes through addReqDisposable, and each PersonalPrivacyEvent reruns the
        // whole tab build with freshly read flags.
        addReqDisposable(RxBus.getInstance().toObservable(PersonalPrivacyEvent::class.java)
            .subscribe {
                initMagicIndicatorGender()
            })
        initMagicIndicatorGender()
    }

    /**
     * No extra tracking properties are supplied for this screen.
     */
    override fun getTrackProperties(): JSONObject? {

        return null
    }

}
