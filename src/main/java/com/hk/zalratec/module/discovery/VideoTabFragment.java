/*
 * Builds the video tab strip from the rec_video_tabs preference, with one DiscoverVideoFragment
 * per id|title entry. A title-only navigator and a FragmentStatePagerAdapter share one TopTabModel
 * list. A page-change listener and title clicks keep tab_index current. EventBus messages aimed at
 * this class either save a show-event for that tab or rebuild the tabs, and after saving, a
 * delayed message asks the video column to save its own log. The adapter tracks the primary page
 * so that hiding or showing this fragment can be passed on to it as a user-visible hint.
 */
package com.hk.zalratec.module.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.common.app.event.EventMessage;
import lib.common.core.util.LogUtils;
import lib.common.core.util.PhoneNumberValidator;
import app.common.PreferenceHelper;
import lib.common.core.util.UserManager;

import com.hk.draberex.bean.TopTabModel;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import analytics.Analytics;
import com.hk.zalratec.databinding.VideoTabBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.discovery.item.DiscoverVideoFragment;
import com.hk.zalratec.module.search.SearchActivity;
import com.hk.zalratec.mvp.presenter.DiscoverPresenter;
import com.hk.zalratec.mvp.view.DiscoverView;
import com.hk.zalratec.widget.PagerAlphaTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoTabFragment extends BaseMvpFragment<DiscoverView, DiscoverPresenter> implements View.OnClickListener {

    private MyPagerAdapter mMyPagerAdapter;

    public static VideoTabFragment getInstance() {
        return new VideoTabFragment();
    }

    private List<TopTabModel> tabModels = new ArrayList<>();
    private VideoTabBinding mBinding;
    /**
     * Updated by onPageSelected and by title clicks but not reset by initTab, so doSaveLog checks
     * it against the list size.
     */
    private int tab_index = 0;
    /**
     * Payload posted to DiscoverVideoFragment so the video column saves its log.
     */
    public static final int SAVE_LOG = 1;

    @Override
    protected int getLayoutId() {
        return 2131492992;
    }

    @Override
    public void loadData() {

    }

    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> event) {
        // Any non-null payload saves a log and a null payload rebuilds the tabs; the payload's
        // value is never inspected.
        if (null != event && !event.isNotTarget(VideoTabFragment.class.getSimpleName())) {
            if (null != event.getData()) {
                doSaveLog();
            } else {
                initTab();
            }
        }
    }

    private void doSaveLog() {
        LogUtils.e("RecordManager", "视频tab通知视频栏目开始保存日志");
        if (null != tabModels && !tabModels.isEmpty()) {
            if (tab_index < tabModels.size()) {
                EventLogger.getInstance().setColumnId(tabModels.get(tab_index).getColumnId());
                EventLogger.getInstance().setColumnName(tabModels.get(tab_index).getTitle());
                EventLogger.getInstance().setEventId("ev.video");
                EventLogger.getInstance().setAction("action_show");
                EventLogger.getInstance().setSuffix(".channel");
                EventLogger.getInstance().setChannelId(tabModels.get(tab_index).getColumnId());
                EventLogger.getInstance().setChannelName(tabModels.get(tab_index).getTitle());
                // Source fields are nulled so this record carries none, whatever an earlier caller
                // left on the shared logger.
                EventLogger.getInstance().setSourceId(null);
                EventLogger.getInstance().setSourceName(null);
                EventLogger.getInstance().setSourceType(null);
                EventLogger.getInstance().setChannelIndex(tab_index);
                // save() runs before the 800 ms delayed post below, so the channel record is
                // written first. new Handler() uses the calling thread's looper, which is the main
                // thread for both callers.
                EventLogger.getInstance().save();
                // Let the video column save its own log as well
                new Handler().postDelayed(() ->
                        EventBus.getDefault().post(new EventMessage<>(DiscoverVideoFragment.class.getSimpleName(), SAVE_LOG)), 800);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // false asks ImmersionBar for light status-bar text over this screen.
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected void initViewAndData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = (VideoTabBinding) mViewBinding;
        mBinding.tvRetry.setOnClickListener(this);
        mBinding.searchEntry.setOnClickListener(this);
        // Keeps two pages alive on each side, so with the two default tabs both stay loaded.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps tab_index equal to the page shown after a swipe; doSaveLog relies on this
                // because it never reads the pager itself.
                tab_index = position;
            }
        });
        initTab();
    }

    private void initTab() {
        // The default yields two entries, with ids 1 and 2. There is no teen-mode key here, and
        // the stored gender is not rewritten before titles are compared.
        String tabs = PreferenceHelper.getInstance().getString("rec_video_tabs", "1|男生,2|女生");
        if (PhoneNumberValidator.isEmpty(tabs)) {
            showDefaultPage();
            return;
        }
        hideDefaultPage();

        // Any comma, even a leading one, causes the trimmed string to be split; otherwise the raw
        // string is a single entry.
        String[] tabST = tabs.contains(",") ? tabs.trim().split(",") : new String[]{tabs};
        tabModels.clear();
        String perUserGender = PreferenceHelper.getInstance().getString("key_gerden", "");
        for (String t : tabST) {
            if (t.contains("|")) {
                // An entry with nothing after the bar yields a one-element array, so record[1]
                // throws.
                String[] record = t.split("\\|");
                String title = record[1];
                String columnId = record[0];
                DiscoverVideoFragment fragment = DiscoverVideoFragment.newInstance(columnId, title);
                TopTabModel model = new TopTabModel(title, columnId, fragment);
                // The tab matching the user's preferred gender goes first
                if (TextUtils.equals(perUserGender, title)) {
                    // If several titles match, each is inserted at index 0, so the last match ends
                    // up first.
                    tabModels.add(0, model);
                } else {
                    tabModels.add(model);
                }
            }
        }
        // The old adapter shares the list that was just cleared and refilled, so the pager is
        // detached before reduceMarginsInTabs attaches a new one.
        if (null != mMyPagerAdapter) {
            mMyPagerAdapter = null;
            mBinding.viewPager.setAdapter(null);
        }
        reduceMarginsInTabs(tabModels);
    }

    /**
     * Always shows the same image and text, with no network check.
     */
    private void showDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);
        mBinding.ivDefaultPage.setImageResource(2131231787);
        mBinding.tvDefaultPage.setText(getText(2131689642));
    }

    @Override
    public DiscoverPresenter initPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v == mBinding.tvRetry ? R.id.tv_page_click_to_retry
                : v == mBinding.searchEntry ? R.id.search : v.getId()) {
            case R.id.tv_page_click_to_retry:
                mPresenter.queryList();
                break;
            case R.id.search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                UserManager.onActivityOpened(getActivity());
                Analytics.onEvent("event_search_entry", "视频");
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is inverted, so the current video page is told it is visible exactly when this
        // fragment is shown.
        updateImmersionStatus(!hidden);
    }

    private void updateImmersionStatus(boolean show) {
        // Does nothing until an adapter exists and the pager has reported a primary page.
        if (null != mMyPagerAdapter && mMyPagerAdapter.getCurrentFragment() instanceof DiscoverVideoFragment) {
            DiscoverVideoFragment fragment = (DiscoverVideoFragment) mMyPagerAdapter.getCurrentFragment();
            if (null != fragment) {
                fragment.setUserVisibleHint(show);
            }
        }
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<TopTabModel> topTabModels;
        private Fragment mCurrentFragment;

        MyPagerAdapter(FragmentManager fm, List<TopTabModel> tabModels) {
            super(fm);
            this.topTabModels = tabModels;
        }

        @Override
        public int getCount() {
            return topTabModels.size();
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return topTabModels.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topTabModels.get(position).getTitle();
        }

        public void notifyDataSetChanged(List<TopTabModel> data) {
            this.topTabModels = data;
            notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this with the page it is showing, so mCurrentFragment tracks the
            // visible fragment.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds the navigator and pager adapter only for a non-empty list; with an empty one the
     * pager stays without an adapter after initTab detached it. Titles are white whether selected
     * or not, and getIndicator returns null, so no indicator line is drawn.
     */
    public void reduceMarginsInTabs(List<TopTabModel> topTabModels) {
        if (!(null == topTabModels || topTabModels.isEmpty())) {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return topTabModels.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int i) {
                    PagerAlphaTitleView titleView = new PagerAlphaTitleView(context);
                    titleView.setText(topTabModels.get(i).getTitle());
                    titleView.setTextSize(18);
                    titleView.setNormalColor(Color.parseColor("#ffffff"));
                    titleView.setSelectedColor(Color.parseColor("#ffffff"));
                    titleView.setOnClickListener(v -> {
                        mBinding.viewPager.setCurrentItem(i);
                        tab_index = i;
                        // The shared logger is reset before a click's log so no field from an
                        // earlier event carries over; saves triggered by events skip this reset.
                        EventLogger.getInstance().reset();
                        doSaveLog();
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return null;
                }
            });
            mBinding.magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);

            // The adapter gets the tabModels field, while the navigator above uses the parameter,
            // so the two agree only when the field itself is passed in, as initTab does.
            mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabModels);
            mBinding.viewPager.setAdapter(mMyPagerAdapter);
        }
    }
}
