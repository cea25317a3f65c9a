/*
 * Builds the book-store tab strip from a preference string of comma-separated id|title entries,
 * with one BookStoreItemFragment per entry. The same TopTabModel list feeds both a
 * FragmentStatePagerAdapter and a MagicIndicator navigator bound to the pager. Teen mode reads a
 * different preference key and hides the search entry. EventBus messages aimed at this class
 * either rebuild the tabs or save a show-event for the current tab through the shared EventLogger
 * instance. Registration happens in initViewAndData and is undone in onDestroy.
 */
package com.hk.zalratec.module.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import base.common.app.event.EventMessage;
import app.util.NetworkUtils;
import lib.common.core.util.PhoneNumberValidator;
import app.common.PreferenceHelper;
import lib.common.core.util.UserManager;

import com.hk.draberex.bean.TopTabModel;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import analytics.Analytics;
import com.hk.zalratec.constant.EventType;
import com.hk.zalratec.databinding.BookStoreTabBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.discovery.item.BookStoreItemFragment;
import com.hk.zalratec.module.search.SearchActivity;
import com.hk.zalratec.mvp.presenter.DiscoverPresenter;
import com.hk.zalratec.mvp.view.DiscoverView;
import com.hk.zalratec.widget.PagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookStoreTabFragment extends BaseMvpFragment<DiscoverView, DiscoverPresenter> implements View.OnClickListener {

    private BookStoreTabBinding mBinding;

    private MyPagerAdapter mMyPagerAdapter;
    /**
     * Index of the tab last logged: doSaveLog overwrites it from the pager, title clicks set it,
     * and initTab resets it to 0.
     */
    private int tab_index = 0;
    /**
     * Integer payloads for handleEvent: SAVE_LOG saves a log and INIT_TAB rebuilds the tabs.
     */
    public static final int SAVE_LOG = 1;
    public static final int INIT_TAB = 2;

    public static BookStoreTabFragment getInstance() {
        return new BookStoreTabFragment();
    }

    /**
     * Shared by reference with each pager adapter and the navigator, so initTab clears and refills
     * this one list instead of replacing it.
     */
    private List<TopTabModel> tabModels = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return 2131493199;
    }

    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> event) {
        // Only messages targeted at this class with an Integer payload are handled, and other
        // integer values have no effect. The teen-mode switch event value rebuilds the tabs just
        // as INIT_TAB does.
        if (null != event && !event.isNotTarget(BookStoreTabFragment.class.getSimpleName()) && event.getData() instanceof Integer) {
            int i = (int) event.getData();
            if (i == SAVE_LOG) {
                doSaveLog();
            } else if (i == INIT_TAB || i == EventType.切换青少年模式.getValue()){ //更新tab
                initTab();
            }
        }
    }

    private void doSaveLog() {
        if (null != tabModels && !tabModels.isEmpty()) {
            // The pager's current page is read here, so a log saved from an event reflects what is
            // on screen rather than the last clicked tab.
            tab_index = mBinding.viewPager.getCurrentItem();
            // Guards against a pager position that no longer exists after the tab list has shrunk.
            if (tab_index < tabModels.size()) {
                EventLogger.getInstance().setColumnId(tabModels.get(tab_index).getColumnId());
                EventLogger.getInstance().setColumnName(tabModels.get(tab_index).getTitle());
                // Every field is set on the singleton logger before save(), and column and channel
                // both carry this tab's id and title.
                EventLogger.getInstance().setEventId("ev.columns.channel");
                EventLogger.getInstance().setAction("action_show");
                EventLogger.getInstance().setSuffix(".channel");
                EventLogger.getInstance().setChannelId(tabModels.get(tab_index).getColumnId());
                EventLogger.getInstance().setChannelName(tabModels.get(tab_index).getTitle());
                EventLogger.getInstance().setChannelIndex(tab_index);
                EventLogger.getInstance().save();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected void initViewAndData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = (BookStoreTabBinding) mViewBinding;
        mBinding.tvRetry.setOnClickListener(this);
        mBinding.searchEntry.setOnClickListener(this);
        // Keeps three pages alive on each side of the current one, so with the three default tabs
        // every page stays loaded.
        mBinding.viewPager.setOffscreenPageLimit(3);
        initTab();
    }

    private void initTab() {
        String tabs;
        if (UserManager.getInstance().isTeenagerMode()) {
            mBinding.searchEntry.setVisibility(View.GONE);
            tabs = PreferenceHelper.getInstance().getString("teenagers_rec_tabs", "1|男,3|女,5|选");
        } else {
            mBinding.searchEntry.setVisibility(View.VISIBLE);
            tabs = PreferenceHelper.getInstance().getString("rec_tabs", "1|男生推荐,3|女生推荐,5|排行榜");
        }
        // A blank preference leaves the placeholder visible, and no adapter or navigator is built.
        if (PhoneNumberValidator.isEmpty(tabs)) {
            showDefaultPage(false);
            return;
        }
        hideDefaultPage();
        // Without a comma the whole untrimmed string becomes one entry. Because the test is
        // indexOf > 0, a string whose only comma is its first character is also treated as one
        // entry.
        String[] tabST = tabs.indexOf(",") > 0 ? tabs.trim().split(",") : new String[]{tabs};
        tabModels.clear();
        String perUserGender = PreferenceHelper.getInstance().getString("key_gerden", "");
        for (String t : tabST) {
            // Entries without a bar are skipped. Example: "3|女生推荐" splits into id "3" and title
            // "女生推荐", with the bar escaped because split takes a regex. An entry with nothing
            // after the bar yields a one-element array, so record[1] throws.
            if (t.contains("|")) {
                // The stored value "男生" or "女生" is rewritten to "男频" or "女频" before titles are
                // compared; after the first pass it matches neither and stays as it is.
                if (TextUtils.equals(perUserGender, "男生")) {
                    perUserGender = "男频";
                } else if (TextUtils.equals(perUserGender, "女生")) {
                    perUserGender = "女频";
                }
                String[] record = t.split("\\|");
                String title = record[1];
                String columnId = record[0];
                BookStoreItemFragment fragment = BookStoreItemFragment.newInstance(columnId, title);
                TopTabModel model = new TopTabModel(title, columnId, fragment);
                // The tab matching the user's preferred gender goes first
                if (TextUtils.equals(perUserGender, title)) {
                    // If several titles match, each is inserted at index 0, so the last match in
                    // the string ends up first.
                    tabModels.add(0, model);
                } else {
                    tabModels.add(model);
                }
            }
        }
        // The pager is detached from the old adapter first, because that adapter holds the same
        // list that was just cleared and refilled.
        if (null != mMyPagerAdapter) {
            mMyPagerAdapter = null;
            mBinding.viewPager.setAdapter(null);
        }
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabModels);
        mBinding.viewPager.setAdapter(mMyPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabModels == null ? 0 : tabModels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50f);
                indicator.setColors(Color.parseColor("#007AFF"));
                indicator.setRoundRadius(5f);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                PagerTitleView titleView = new PagerTitleView(context);
                titleView.setText(tabModels.get(i).getTitle());
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#444444"));
                titleView.setSelectedColor(Color.parseColor("#007AFF"));
                // Within this class, tab_index follows the pager's current page when a log is
                // saved, and a click logs the chosen tab at once.
                titleView.setOnClickListener(v -> {
                    mBinding.viewPager.setCurrentItem(i);
                    tab_index = i;
                    doSaveLog();
                });
                return titleView;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator, so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
        // Reset after each rebuild, since the newly attached pager starts at page 0.
        tab_index = 0;
    }

    /**
     * Called here only with false, so the choice rests on network availability alone; the
     * connected branch hides the retry view.
     */
    private void showDefaultPage(boolean isTeen) {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable() && !isTeen) {
            mBinding.ivDefaultPage.setImageResource(2131231784);
            mBinding.tvDefaultPage.setText(getText(2131689645));
            mBinding.tvRetry.setVisibility(View.GONE);
        } else {
            mBinding.ivDefaultPage.setImageResource(2131231787);
            mBinding.tvDefaultPage.setText(getText(2131689642));
        }
    }

    @Override
    public DiscoverPresenter initPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding and mapped to the case ids, so the
        // cases run whatever id each view carries.
        switch (v == mBinding.tvRetry ? R.id.tv_page_click_to_retry
                : v == mBinding.searchEntry ? R.id.search : v.getId()) {
            case R.id.tv_page_click_to_retry:
                mPresenter.queryList();
                break;
            case R.id.search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                UserManager.onActivityOpened(getActivity());
                Analytics.onEvent("event_search_entry", "书城");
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

        // Pairs with the guarded register call in initViewAndData, so the bus stops delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<TopTabModel> topTabModels;

        public MyPagerAdapter(FragmentManager fm, List<TopTabModel> tabModels) {
            super(fm);
            this.topTabModels = tabModels;
        }

        @Override
        public int getCount() {
            return topTabModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            return topTabModels.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topTabModels.get(position).getTitle();
        }

        /**
         * Swaps in a new list and refreshes the pager. Because getItemPosition returns
         * POSITION_NONE, every existing page is treated as removed and recreated.
         */
        public void notifyDataSetChanged(List<TopTabModel> data) {
            this.topTabModels = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
