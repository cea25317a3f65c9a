/*
 * Shows three record tabs in a ViewPager2, with a MagicIndicator tab strip above it. There is one
 * AccountDetailFragment per entry in titles, and each is created with its position. initForSave
 * wires the back button and then calls initMagicIndicator. That method reads DEFAULT_INDEX from
 * the launching intent and clamps it. It selects that tab only after the adapter, page callback
 * and navigator exist. Pager events are forwarded to the indicator, and title taps move the pager,
 * so the two stay in step.
 */
package com.hk.zalratec.module.mine.account

import android.content.Context
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import analytics.ActivityPageMap
import ad.util.getColorLegacy
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityAccountDetailBinding
import com.hk.zalratec.module.mine.account.fragment.AccountDetailFragment
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.FragmentPager2Adapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.image.ScreenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.json.JSONObject

class AccountDetailActivity : BaseMvvmNoVmActivity<ActivityAccountDetailBinding>(),
    ScreenAutoTracker {

    /**
     * Set in initMagicIndicator and null before it runs.
     */
    private var tabPagerAdapter: FragmentPager2Adapter? = null

    /**
     * Tab labels in display order. A label's position is also the argument given to
     * AccountDetailFragment.newInstance. MyAccountActivity passes 0, 1 or 2 to open the matching
     * tab.
     */
    val titles = arrayOf("充值记录", "赠送记录", "消费记录")

    private fun initMagicIndicator() {
        // Clamps the requested tab to 0..titles.size-1. With three titles, an extra of 5 or -1
        // falls back to 0, as does a missing extra.
        val defaultIndex = intent.getIntExtra(DEFAULT_INDEX, 0).let {
            if (it < 0 || it > titles.size - 1) {
                0
            } else {
                it
            }
        }
        val adapter = ArrayList<Fragment>()
        val tabTitles = mutableListOf<String>()
        // Labels and fragments are added in the same order, so tab i and page i always refer to
        // the same record type.
        titles.indices.forEach {
            tabTitles.add(titles[it])
            adapter.add(AccountDetailFragment.newInstance(it))
        }

        tabPagerAdapter = FragmentPager2Adapter(this, adapter)
        binding.viewPager.offscreenPageLimit = 1

        // Relays every scroll state, offset and selection to the indicator, so the underline and
        // title colors follow swipes as well as taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }
        })
        binding.viewPager.adapter = tabPagerAdapter
        val navigator = CommonNavigator(bActivity)
        navigator.isAdjustMode = true  // 自适应
        navigator.leftPadding = ScreenUtils.dp2pxWithContext(10.0f, bActivity)
        navigator.rightPadding = ScreenUtils.dp2pxWithContext(10.0f, bActivity)
        // Draws one bold title per label, grey when idle and darker when selected. Tapping a title
        // sets the pager's current item, and that change reaches the indicator through
        // onPageSelected above.
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.paint.isFakeBoldText = true
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.textSize = 17f
                simplePagerTitleView.normalColor =
                    context.resources.getColor(R.color.color_999999)
                simplePagerTitleView.selectedColor =
                    context.resources.getColor(R.color.color_333333)
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Draws a fixed 20dp by 3dp rounded underline; MODE_EXACTLY sizes it by lineWidth
                // instead of the title width. The accelerate and decelerate interpolators move its
                // leading and trailing edges at different rates during a swipe.
                indicator.lineHeight = ScreenUtils.dp2pxWithContext(3.0f, context).toFloat()
                indicator.lineWidth = ScreenUtils.dp2pxWithContext(20.0f, context).toFloat()
                indicator.roundRadius = ScreenUtils.dp2pxWithContext(2.0f, context).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(context.getColorLegacy(R.color.color_mm))
                return indicator
            }
        }

        binding.magicIndicator.navigator = navigator

        // Done last, so the jump to the default tab goes through the adapter and callback already
        // registered.
        binding.viewPager.currentItem = defaultIndex
    }

    /**
     * The class name is used only when the lookup throws; a lookup that yields null is returned as
     * is.
     */
    override fun getScreenUrl(): String? {
        return try {
            ActivityPageMap.pageNames[this::class.java.name]
        } catch (e: Exception) {
            e.printStackTrace()
            javaClass.name
        }
    }

    /**
     * No extra properties are attached to screen events.
     */
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_detail
    }

    /**
     * Back closes this screen, then the tabs are built.
     */
    override fun initForSave(bundle: Bundle?) {
        binding.ivBack.setClickDebounced { finish() }
        initMagicIndicator()
    }


}
