/*
 * Shows the category screen: it asks CategoryListPresenter for the category list, turns each
 * top-level CategoryInfo into a ChildCategoryFragment page in a ViewPager with a matching tab
 * strip, and reports the shown tab through PageLogRecorder. Data arrives through the CategoryView
 * callbacks setList, onSuccess and onError. Other screens steer it through EventBus NamedConfig
 * events addressed by this class's simple name, which can rebuild the tabs, hide the loader, send
 * the page log or re-query. categoryList is kept in the same order as the pager pages so that
 * doSaveLog can map the current page index back to its category. mBinding is set in
 * initViewAndData, and initTab and doSaveLog dereference it.
 */
package com.hk.zalratec.module.stack;

import analytics.PageLogRecorder;

import app.codes.EventType;
import app.common.AppSession;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.common.ToastUtils;
import app.config2.NamedConfig;
import app.mvp.view.CategoryView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import app.presenter.CategoryListPresenter;
import app.analytics2.AnalyticsHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.FragmentStackBinding;
import com.hk.zalratec.module.search.v2.SearchBookActivity;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.PagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StackNewFragment extends BaseMvpFragment<CategoryView, CategoryListPresenter> implements CategoryView, View.OnClickListener {
    private static final String TAG = StackNewFragment.class.getSimpleName();
    /**
     * Cleared by the first HIDE_LOADING event, so later HIDE_LOADING events do nothing;
     * SINGLE_HIDE_LOADING hides the loader every time.
     */
    protected boolean isFirstLoading = true;
    private FragmentStackBinding mBinding;
    /**
     * Index of the shown page. doSaveLog re-reads it from the pager, so a value set elsewhere only
     * lasts until the next log.
     */
    private int tabIndex = 0;
    private CategoryModel categoryModel;
    /**
     * Kept in pager order, with the saved category first, and rebuilt by each initTab. doSaveLog
     * indexes it by page position.
     */
    private List<CategoryInfo> categoryList = new ArrayList<>();
    /**
     * Set on the first successful result and never cleared, so later errors leave the loaded tabs
     * on screen instead of the error page.
     */
    private boolean mOnSuccess;
    /**
     * Integer values carried by NamedConfig events to handleEvent. They share that Integer space
     * with the EventType value checked there.
     */
    public static final int SAVE_LOG = 1;
    public static final int INIT_TAB = 2;
    public static final int HIDE_LOADING = 3;
    public static final int SINGLE_HIDE_LOADING = 4;

    /**
     * Returns a new fragment on each call; no instance is shared.
     */
    public static StackNewFragment getInstance() {
        return new StackNewFragment();
    }

    public void setInfo(CategoryInfo info, int position) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public CategoryListPresenter initPresenter() {
        return new CategoryListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stack;
    }

    @Override
    protected void initViewAndData() {
        // EventBus throws if the same subscriber registers twice, so this check lets the method
        // run again without failing. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = (FragmentStackBinding) mViewBinding;
        mBinding.reloadingText.setOnClickListener(this);
        mBinding.searchIcon.setOnClickListener(this);
        LogUtils.logInfo(TAG, "initViewAndData " + getUserVisibleHint());
        // The loader is hidden later by handleEvent, onError, onPause or hiding. onSuccess only
        // hides the error page.
        showLoading();
        mPresenter.queryList();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Compares the clicked view with the binding's views and maps them to fixed ids, so the
        // cases match whatever id the layout gives those views. Any other view falls back to its
        // own id.
        switch (v == mBinding.reloadingText ? R.id.tv_default_page_reloading
                : v == mBinding.searchIcon ? R.id.iv_search : v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchBookActivity.class));
                AnalyticsHelper.trackEventValues("event_search_entry", "分类");
                break;
            case R.id.tv_default_page_reloading:
                // Retry only re-queries; the error page stays until onSuccess hides it.
                mPresenter.queryList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        mIsFirst = false;
        mOnSuccess = true;
        hideDefaultPage();
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onError(BaseResult result) {
        super.onError(result);
        if (!mOnSuccess) {
            showDefaultPage();
        }
        hideLoading();
        // The toast appears only when the device has no network. Other failures show just the
        // error page, and only while nothing has loaded yet.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getString(R.string.net_error), 1000);
        }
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
        // Only hiding drops the loader; becoming visible again does not show it.
        if (hidden) {
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> event) {
        // Events whose name differsFrom reports as different from this class's simple name are
        // ignored, as are null events.
        if (event == null || event.differsFrom(StackNewFragment.class.getSimpleName())) {
            return;
        }

        try {
            Object object = event.getValue();
            // Only Integer values are acted on; other values fall through. Any exception from a
            // handler is printed and swallowed, so it never reaches EventBus.
            if (object instanceof Integer) {
                int type = (int) object;
                if (type == SAVE_LOG) {
                    doSaveLog();
                } else if (type == INIT_TAB) {
                    initTab();
                } else if (type == HIDE_LOADING) {
                    if (isFirstLoading) {
                        hideLoading();
                        // Cleared before posting, so MainActivity gets the load-finished event at
                        // most once per fragment instance.
                        isFirstLoading = false;
                        //加载完一次数据
                        EventBus.getDefault().post(new NamedConfig<>(MainActivity.class.getSimpleName(), EventType.分类加载完成.getValue()));
                    }
                } else if (type == SINGLE_HIDE_LOADING) {
                    hideLoading();
                } else if (type == EventType.切换青少年模式.getValue()) {
                    if (mPresenter != null) {
                        mPresenter.queryList();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setList(CategoryModel list) {
        // A null list keeps the current model and tabs.
        if (list == null) {
            return;
        }
        categoryModel = list;
        initTab();
    }

    private void initTab() {
        // INIT_TAB events can arrive before any list has loaded; in that case nothing happens.
        if (categoryModel == null) {
            return;
        }
        // Search icon visibility is re-read from AppSession on every rebuild.
        if (AppSession.getInstance().isSearchHidden()) {
            mBinding.searchIcon.setVisibility(View.GONE);
        } else {
            mBinding.searchIcon.setVisibility(View.VISIBLE);
        }
        List<CategoryInfo> stringList = categoryModel.getCategory_list();
        categoryList.clear();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        String gardenName = PreferenceHelper.getInstance().getString("key_gerden", "");
        // titles, fragments and categoryList are inserted at the same index so they stay aligned.
        // Example: names [A, B, C] with saved name B give [A], then [B, A], then [B, A, C]. If two
        // names match, the later one ends up first.
        for (int i = 0; i < stringList.size(); i++) {
            CategoryInfo info = stringList.get(i);
            String title = info.getName();
            String id = info.getId();
            ArrayList<CategoryInfo> list = stringList.get(i).getCategory_list();
            // the category matching the saved name is placed first
            if (TextUtils.equals(title, gardenName)) {
                titles.add(0, title);
                fragments.add(0, ChildCategoryFragment.newInstance(list, id, title));
                categoryList.add(0, info);
            } else {
                titles.add(title);
                fragments.add(ChildCategoryFragment.newInstance(list, id, title));
                categoryList.add(info);
            }
        }
        LogUtils.logInfo(TAG, "the category fragment count is " + fragments.size());
        // An empty category list keeps the old adapter and tabs.
        if (!fragments.isEmpty()) {
            // The old adapter's fragments are removed from the child FragmentManager before the
            // new adapter attaches pages. MyPagerAdapter's empty destroyItem never removes them,
            // so without this step they would stay attached.
            if (mBinding.viewPager.getAdapter() instanceof MyPagerAdapter) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment old : ((MyPagerAdapter) mBinding.viewPager.getAdapter()).mFragments) {
                    transaction.remove(old);
                }
                // Runs synchronously and is allowed after state is saved, so removal finishes
                // before setAdapter.
                transaction.commitNowAllowingStateLoss();
            }
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), titles, fragments);
            mBinding.viewPager.setAdapter(adapter);
            // Reports the first title, which is the page the new adapter opens on; the list holds
            // at least one page here.
            AnalyticsHelper.trackEventValues("classification", "分类", adapter.getPageTitle(0).toString());
            // Reset to match the new adapter, which starts at page 0.
            tabIndex = 0;
            reduceMarginsInTabs(titles);
        }
    }

    /**
     * Builds the tab strip with one title per entry. A tap switches the page, records tabIndex and
     * restarts the page-log path before doSaveLog appends to it. doSaveLog also syncs tabIndex
     * with the pager's current page.
     */
    private void reduceMarginsInTabs(ArrayList<String> titles) {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(ContextCompat.getColor(context, R.color.color_mm));
                indicator.setRoundRadius(5f);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                PagerTitleView titleView = new PagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#444444"));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_mm));
                titleView.setOnClickListener(view -> {
                    mBinding.viewPager.setCurrentItem(index);
                    tabIndex = index;
                    PageLogRecorder.getInstance().clear();
                    PageLogRecorder.getInstance().appendPath("ev.category");
                    doSaveLog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return titleView;
            }
        });
        mBinding.tabIndicator.setNavigator(navigator);
        // Binding makes swipes move the indicator, but a swipe alone does not call doSaveLog.
        ViewPagerHelper.bind(mBinding.tabIndicator, mBinding.viewPager);
    }

    private void doSaveLog() {
        // Read from the pager so a swipe since the last tap is picked up.
        tabIndex = mBinding.viewPager.getCurrentItem();
        // Returns without logging when no categories are loaded or the page index is past the
        // list. For example, page 3 with 3 categories returns early.
        if (categoryList == null || categoryList.isEmpty() || tabIndex >= categoryList.size()) {
            return;
        }
        CategoryInfo info = categoryList.get(tabIndex);
        PageLogRecorder.getInstance().setAction("action_show");
        PageLogRecorder.getInstance().setEvent("ev.category.channel");
        PageLogRecorder.getInstance().appendPath(".channel");
        PageLogRecorder.getInstance().setColumnsId(info.getId());
        PageLogRecorder.getInstance().setColumnsName(info.getName());
        PageLogRecorder.getInstance().setParentId(info.getId());
        PageLogRecorder.getInstance().setParentName(info.getName());
        // Position is 1-based: the first tab reports 1.
        PageLogRecorder.getInstance().setPosition(tabIndex + 1);
        PageLogRecorder.getInstance().send();
        // Sends this category's id to ChildCategoryFragment through a name-addressed event.
        EventBus.getDefault().post(new NamedConfig<>(ChildCategoryFragment.class.getSimpleName(), "do_save_log_" + info.getId()));
    }

    /**
     * Its mFragments list is what initTab removes from the child FragmentManager when it replaces
     * this adapter.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<String> mTitles;
        ArrayList<Fragment> mFragments;

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> mTitles, ArrayList<Fragment> fragments) {
            super(fm);
            this.mTitles = mTitles;
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }


    private void hideDefaultPage() {
        mBinding.defaultPageLayout.setVisibility(View.GONE);
    }

    /**
     * Always shows the network-error picture and text, whatever caused the failure.
     */
    private void showDefaultPage() {
        mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
        mBinding.defaultPageImage.setImageResource(R.mipmap.pic_network_error);
        mBinding.defaultPageTipText.setText(getText(R.string.default_empty_network_error));
    }

}
