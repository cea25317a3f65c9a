/*
 * Top library screen: the presenter loads the library entries, and onShowLibrary turns each one
 * into a ChildFragment page under a tab strip. The gender comes from AppSession, with 0 and 3
 * mapped to 1. It is passed to every child, and the toggle button flips it, saves it and
 * broadcasts it to the children. Integer event codes reload the tabs, log the current tab or
 * report the first load to MainActivity once. doSaveLog logs the current entry and then posts
 * DO_SAVE_LOG plus that entry's id, so the matching child logs its own tab on the same page-log
 * path.
 */
package com.hk.zalratec.module.library;

import analytics.PageLogRecorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.codes.EventType;
import app.codes.Gender;

import com.hk.draberex.bean.LibraryEntity;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.FragmentLibraryBinding;
import com.hk.zalratec.module.search.v2.SearchBookActivity;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.PagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.ToastUtils;

import app.config2.NamedConfig;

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
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.LibraryTabsPresenter;

import analytics.Analytics;

import app.analytics2.AnalyticsHelper;

import app.mvp.view.LibraryView;

/**
 * The Library Fragment
 */
public class LibraryFragment extends BaseMvpFragment<LibraryView, LibraryTabsPresenter> implements LibraryView, View.OnClickListener {
    /**
     * Log tag for LogUtils output.
     */
    private static final String TAG = LibraryFragment.class.getSimpleName();

    private FragmentLibraryBinding mBinding;

    /**
     * True until the first HIDE_LOADING event, which flips it and notifies MainActivity; later
     * HIDE_LOADING events do nothing.
     */
    protected boolean isFirstLoading = true;

    /**
     * Index of the library tab to log. onShowLibrary resets it to 0, tab taps set it, and
     * doSaveLog refreshes it from the pager.
     */
    private int tabIndex = 0;
    //性别标志
    private int gender;

    /**
     * Page the pager is moved to once the tab strip is bound in reduceMarginsInTabs.
     */
    private int defaultTab;

    /**
     * Entries from the last onShowLibrary; null before the first load, and doSaveLog reads them by
     * tabIndex.
     */
    private List<LibraryEntity> libs;

    /**
     * Integer codes handled by handleEvent when the event is addressed to this class.
     */
    public static final int SAVE_LOG = 1;
    public static final int INIT_TAB = 2;
    public static final int HIDE_LOADING = 3;
    public static final int SINGLE_HIDE_LOADING = 4;

    /**
     * A fresh instance each call, with no arguments; all state is read in initViewAndData.
     */
    public static LibraryFragment getInstance() {
        return new LibraryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> action) {
        if (action == null || action.differsFrom(LibraryFragment.class.getSimpleName()))
            return;
        try {
            if (action.getValue() instanceof Integer) {

                int what = (int) action.getValue();

                if (what == SAVE_LOG) {
                    doSaveLog();
                } else if (what == INIT_TAB) {
                    // Reloads the tab list; onShowLibrary then replaces the old pages with new
                    // ones.
                    mPresenter.loadLibraryTabs();
                } else if (what == HIDE_LOADING) {
                    if (isFirstLoading) {
                        isFirstLoading = false;

                        // 通知主页，这个Fragment已经加载完成
                        EventBus.getDefault().post(new NamedConfig<>(MainActivity.class.getSimpleName(), EventType.分类加载完成.getValue()));
                    }

                } else if (what == SINGLE_HIDE_LOADING) {
                } else if (what == EventType.切换青少年模式.getValue()) {
                    //切换青少年模式之后再次请求数据
                    if (mPresenter != null) {
                        // Youth-mode switch also reloads the tabs; the presenter is checked
                        // because the event may arrive before initPresenter has run.
                        mPresenter.loadLibraryTabs();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gender 1 reports "male-frequency"; any other value reports "female-frequency".
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        try {
            properties.put("frequency", gender == 1 ? "male-frequency" : "female-frequency");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return properties;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViewAndData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The binding is cast here, before any view below is touched.
        mBinding = (FragmentLibraryBinding) mViewBinding;
        if (AppSession.getInstance().shouldShowInterstitial()) {
            defaultTab = 0;
        } else {
            defaultTab = 0;
        }

        mBinding.ivSearch.setOnClickListener(this);
        mBinding.tvChangeGender.setOnClickListener(this);

        // Stored values 3 and 0 fall back to 1; changeGender afterwards only ever produces 1 or 2.
        gender = AppSession.getInstance().getGardenFlag();
        if (gender == 3 || gender == 0) {
            gender = 1;
        }

        // Keeps three pages on each side of the current one alive in the pager.
        mBinding.viewPager.setOffscreenPageLimit(3);

        mBinding.tvChangeGender.setText(gender == 1 ? R.string.lib_boy : R.string.lib_girl);

        // The load starts here rather than in loadData, which is empty.
        mPresenter.loadLibraryTabs();
    }

    @Override
    public void loadData() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            //搜索
            startActivity(new Intent(getActivity(), SearchBookActivity.class));
            AnalyticsHelper.trackEventValues("event_search_entry", "分类");
        } else if (v.getId() == R.id.tv_change_gender) {
            //切换性别
            changeGender();
            // Posted after changeGender, so every ChildFragment receives the new value and reloads
            // with it.
            EventBus.getDefault().post(new NamedConfig<>(ChildFragment.class.getSimpleName(), gender));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtils.logInfo(TAG, "hidden " + hidden);

        // The spinner is dropped whenever this fragment is hidden or paused, so it cannot stay
        // visible over another screen.
        if (hidden) {
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        hideLoading();
    }

    @Override
    public void onShowLibrary(List<LibraryEntity> libList) {

        this.libs = libList;

        //判断是否显示搜索
        if (AppSession.getInstance().shouldHideSearch()) {
            mBinding.ivSearch.setVisibility(View.GONE);
        } else {

            if (PreferenceHelper.getInstance().getBoolean("key_new_user_hide_search")) {
                mBinding.ivSearch.setVisibility(View.GONE);
            } else {
                mBinding.ivSearch.setVisibility(View.VISIBLE);
            }
        }

        //填充数据
        ArrayList<String> allTabList = new ArrayList<>();
        ArrayList<Fragment> allFragmentList = new ArrayList<>();
        for (LibraryEntity entity : libList) {
            String tabName = entity.getName();
            int parentId = entity.getId();
            allTabList.add(tabName);
            // Each child gets the current gender, the entry id as its parentId and the entry name
            // as its title.
            allFragmentList.add(ChildFragment.newInstance(gender, parentId, tabName));
        }

        LogUtils.logInfo(TAG, "the category fragment count is " + allFragmentList.size());

        if (!allFragmentList.isEmpty()) {
            // MyPagerAdapter never destroys its pages, so before a reload swaps adapters, the old
            // pages are removed in one transaction. It runs synchronously, even after the state is
            // saved, so they are gone before the new adapter attaches its own.
            if (mBinding.viewPager.getAdapter() instanceof MyPagerAdapter) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment old : ((MyPagerAdapter) mBinding.viewPager.getAdapter()).mFragments) {
                    transaction.remove(old);
                }
                transaction.commitNowAllowingStateLoss();
            }
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), allTabList, allFragmentList);
            mBinding.viewPager.setAdapter(adapter);

            //显示第一个分类被阅读
            AnalyticsHelper.trackEventValues("classification", "分类", String.valueOf(adapter.getPageTitle(0)));

            tabIndex = 0;

            reduceMarginsInTabs(allTabList);
        }
    }


    @Override
    public LibraryTabsPresenter initPresenter() {
        return new LibraryTabsPresenter();
    }

    /**
     * 切换性别
     */
    private void changeGender() {
        // Toggle: 1 becomes 2, and any other value becomes 1.
        if (gender == 1) {
            gender = 2;
        } else {
            gender = 1;
        }
        mBinding.tvChangeGender.setText(gender == 1 ? R.string.lib_boy : R.string.lib_girl);

        // Saves the choice both as a preference label and in the session, so later reads of
        // getGardenFlag see it.
        PreferenceHelper.getInstance().putString("key_gerden", gender == 1 ? Gender.BOY.getLabel() : Gender.GIRL.getLabel());
        AppSession.getInstance().setGardenFlag(gender);

        ToastUtils.showCenterToast("已设置阅读偏好：" + (gender == 1 ? "男频" : "女频") + "小说");
    }


    /**
     * Builds the tab strip for the given titles, binds it to the pager and selects defaultTab;
     * titles here use size 18, against 14 in the child strips.
     */
    private void reduceMarginsInTabs(ArrayList<String> viewTabs) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list shows no tabs instead of failing.
                return viewTabs == null ? 0 : viewTabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(50);
                indicator.setColors(ContextCompat.getColor(context, R.color.color_mm));
                indicator.setRoundRadius(5);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                PagerTitleView pagerTitleView = new PagerTitleView(context);
                pagerTitleView.setText(viewTabs.get(index));
                pagerTitleView.setTextSize(18);
                pagerTitleView.setNormalColor(Color.parseColor("#444444"));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_mm));
                pagerTitleView.setOnClickListener(v -> {
                    mBinding.viewPager.setCurrentItem(index);
                    tabIndex = index;

                    // A tap starts a fresh page-log path at "ev.category". doSaveLog then adds
                    // ".channel", and the matching child adds ".child".
                    PageLogRecorder.getInstance().clear();
                    PageLogRecorder.getInstance().appendPath("ev.category");
                    doSaveLog();
                    try {
                        Analytics.reporter.trackViewEvent(pagerTitleView, "tag_click", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return pagerTitleView;
            }
        });
        mBinding.tabIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mBinding.tabIndicator, mBinding.viewPager);

        mBinding.viewPager.setCurrentItem(defaultTab);
    }

    /**
     * 保存进入分类页面的用户行为
     */
    private void doSaveLog() {

        // The guard checks the stale index; the value is then replaced by the pager's page, which
        // is always within the adapter built from libs.
        if (libs == null || libs.isEmpty() || tabIndex >= libs.size() ) {
            return;
        }

        // The pager can also change page by swiping, so the index is taken from it here.
        tabIndex = mBinding.viewPager.getCurrentItem();

        LibraryEntity lib = libs.get(tabIndex);

        // Column and parent fields both describe the same entry; position is 1-based, so the first
        // tab is 1.
        PageLogRecorder.getInstance().setAction("action_show");
        PageLogRecorder.getInstance().setEvent("ev.category.channel");
        PageLogRecorder.getInstance().appendPath(".channel");
        PageLogRecorder.getInstance().setColumnsId(String.valueOf(lib.getId()));
        PageLogRecorder.getInstance().setColumnsName(lib.getName());
        PageLogRecorder.getInstance().setParentId(String.valueOf(lib.getId()));
        PageLogRecorder.getInstance().setParentName(lib.getName());
        PageLogRecorder.getInstance().setPosition(tabIndex + 1);

        // After sending, the recorder state is left for the child, whose broadcast is built from
        // the entry id, for example "do_save_log_7" for id 7.
        PageLogRecorder.getInstance().send();

        //发送消息通知子分类
        EventBus.getDefault().post(new NamedConfig<>(ChildFragment.class.getSimpleName(), ChildFragment.DO_SAVE_LOG + lib.getId()));

    }

    /**
     * Pager adapter over a fixed list of pages and titles, both built together in onShowLibrary.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<String> mTitles;
        ArrayList<Fragment> mFragments;


        public MyPagerAdapter(FragmentManager fm, ArrayList<String> viewTabs, ArrayList<Fragment> allFragmentList) {
            super(fm);
            this.mTitles = viewTabs;
            this.mFragments = allFragmentList;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        /**
         * Pages are kept when they scroll out of range, so their views and loaded data survive.
         * For the same reason, onShowLibrary removes the old pages by hand.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //分类这一块，不释放位置
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Title lookup by index; onShowLibrary reads title 0 for its first analytics event.
            return mTitles.get(position);
        }
    }

}
