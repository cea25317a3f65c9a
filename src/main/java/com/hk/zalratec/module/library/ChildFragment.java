/*
 * Shows one library category's sub-categories as a row of tabs over a swipeable pager. The
 * arguments set up the presenter, which loads the sub-category list and hands it back through
 * showLibChild; that method builds one novel page per entry and binds the tab strip to the pager.
 * Event-bus messages aimed at this class do one of two things: a String equal to DO_SAVE_LOG plus
 * this parentId logs the current tab, and an Integer reloads the list for that gender.
 * categoryInfoList and tabIndex are shared by showLibChild, the tab clicks and doSaveLog.
 * doSaveLog reads the entry at tabIndex, fills the page log, then posts the chosen id to the novel
 * pages.
 */
package com.hk.zalratec.module.library;

import analytics.PageLogRecorder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.TabPagerAdapter;
import com.hk.zalratec.databinding.FragmentLibraryChildBinding;
import com.hk.zalratec.module.stack.CategoryNovelsFragment;
import com.hk.zalratec.widget.PagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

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

import app.presenter.LibraryPresenter;

import analytics.Analytics;

import app.analytics2.AnalyticsHelper;

import app.mvp.view.LibChildView;

/**
 * The Library Child Fragment
 */
public class ChildFragment extends BaseMvpFragment<LibChildView, LibraryPresenter> implements LibChildView {
    /**
     * Prefix of the String event value. The parent id is appended, so only the instance whose
     * parentId matches reacts among all ChildFragments on the bus; for example, parentId 5 gives
     * "do_save_log_5".
     */
    public static final String DO_SAVE_LOG = "do_save_log_";

    /**
     * Cast from the base class binding in initPresenter; every view access in this class goes
     * through it.
     */
    private FragmentLibraryChildBinding mBinding;

    /**
     * Gender passed to each page and to the presenter; it comes from the arguments and is later
     * replaced by any Integer event.
     */
    private int suitGender;
    private int parentId;
    private String parentName;

    /**
     * Position of the sub-category tab to log. It is set from a tapped tab or from the pager's
     * current page, and doSaveLog skips logging unless it is below the list size.
     */
    private int tabIndex;

    /**
     * Null until the first showLibChild; doSaveLog does nothing while it is null or empty.
     */
    private List<CategoryInfo> categoryInfoList;


    /**
     * The values go into the argument Bundle so the system can rebuild the fragment with them; the
     * keys must match those read in initViewAndData.
     */
    public static ChildFragment newInstance(int suitGender, int parentId, String parentName) {
        Bundle args = new Bundle();
        args.putInt("parentId", parentId);
        args.putInt("suit_gender", suitGender);
        args.putString("parentName", parentName);
        ChildFragment fragment = new ChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library_child;
    }


    /**
     * Runs on the main thread because both branches touch views or the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> action) {
        // Events posted for another class name are dropped here, so one bus can serve both
        // fragments.
        if (action == null || action.differsFrom(ChildFragment.class.getSimpleName()))
            return;
        try {
            if (action.getValue() instanceof String) {
                // Each child gets the same broadcast, but only the one whose own parentId forms
                // the matching string logs.
                if (TextUtils.equals(DO_SAVE_LOG + parentId, (String) action.getValue())) {
                    // The page is read from the pager because the user may have swiped instead of
                    // tapping a tab.
                    tabIndex = mBinding.categoryPage.getCurrentItem();
                    doSaveLog();
                }
            } else if (action.getValue() instanceof Integer) {
                //切换性别
                showLoading();

                // An Integer value is the new gender posted by LibraryFragment's toggle. Every
                // ChildFragment receives it and reloads.
                suitGender = (int) action.getValue();
                // The presenter takes the new gender before the reload so the reloaded list
                // matches it. The result returns through showLibChild or onShowError.
                mPresenter.setSubId(suitGender);
                mPresenter.loadLibChildren();
            }
        } catch (Exception e) {
            // Any failure, such as a bad cast, is printed and swallowed, so the screen keeps its
            // current state.
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViewAndData() {

        // Without arguments the fields stay 0 or null and the presenter parameters are never set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            parentId = bundle.getInt("parentId");
            parentName = bundle.getString("parentName");
            suitGender = bundle.getInt("suit_gender");
            mPresenter.setLibraryParams(parentId, suitGender);
        }


        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The retry button sits on the error page; it shows the spinner and reloads, and a
        // successful load hides that page again in showLibChild.
        mBinding.btRetry.setOnClickListener(v -> {
            showLoading();
            mPresenter.loadLibChildren();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void loadData() {
        showLoading();

        //加载数据
        mPresenter.loadLibChildren();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and holding on to, a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowError() {
        // Error path: the spinner is removed and the retry page is shown in its place.
        hideLoading();

        showDefaultPage();
    }

    private void showDefaultPage() {
        mBinding.llDefault.setVisibility(View.VISIBLE);
    }

    private void hideDefaultPage() {
        mBinding.llDefault.setVisibility(View.GONE);
    }

    @Override
    public void showLibChild(List<CategoryInfo> categoryInfoList) {


        try {

            hideDefaultPage();

            hideLoading();

            //记录数据
            this.categoryInfoList = categoryInfoList;

            ArrayList<Fragment> fragments = new ArrayList<>();

            final ArrayList<String> mTitles = new ArrayList<>();
            for (CategoryInfo categoryInfo : categoryInfoList) {

                // Parent id 3 gets CategoryNovelsFragment pages, which also receive the tags and
                // the parent id as a String; every other parent gets RankNovelsFragment pages.
                if (parentId == 3) {
                    Fragment rf = CategoryNovelsFragment.newInstance(suitGender, categoryInfo.getId(), categoryInfo.getName(), categoryInfo.getTags(), String.valueOf(parentId), parentName);
                    fragments.add(rf);
                } else {
                    RankNovelsFragment rf = RankNovelsFragment.newInstance(suitGender, categoryInfo.getName(), parentId, parentName);
                    fragments.add(rf);
                }

                // Titles are added in the same loop as pages, so mTitles.get(i) always labels
                // fragments.get(i).
                mTitles.add(categoryInfo.getName());
            }

            // An empty list leaves the pager and tab strip as they were, with only the loading and
            // error views hidden.
            if (!fragments.isEmpty()) {
                // The child fragment manager makes these pages owned by this fragment rather than
                // the activity.
                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), mTitles, fragments);
                mBinding.categoryPage.setAdapter(adapter);

                //导航器
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return mTitles.size();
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
                        pagerTitleView.setText(mTitles.get(index));
                        pagerTitleView.setTextSize(14);
                        pagerTitleView.setNormalColor(Color.parseColor("#444444"));
                        pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_mm));
                        // A tap moves the pager, records the index and logs it at once, then
                        // reports the click to both analytics tools; a failure in the first report
                        // does not stop the second.
                        pagerTitleView.setOnClickListener(v -> {
                            mBinding.categoryPage.setCurrentItem(index);
                            tabIndex = index;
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
                mBinding.tabChildCategory.setNavigator(commonNavigator);

                // Binding keeps the tab strip's selection in step with swipes on the pager.
                ViewPagerHelper.bind(mBinding.tabChildCategory, mBinding.categoryPage);
            }


        } catch (Exception e) {
            // Exceptions are printed and swallowed; by this point the loading and error views were
            // already hidden.
            e.printStackTrace();
        }
    }

    @Override
    public LibraryPresenter initPresenter() {
        // The binding is taken here from the base class's view binding, before the presenter is
        // returned.
        mBinding = (FragmentLibraryChildBinding) mViewBinding;
        return new LibraryPresenter();
    }

    /**
     * 保存进入分类channel 子分类商品的用户行为
     */
    private void doSaveLog() {

        // Guards against a load that has not arrived, an empty list or a stale index from an
        // earlier, longer list.
        if (categoryInfoList == null || categoryInfoList.isEmpty() || tabIndex >= categoryInfoList.size()) {
            return;
        }

        AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", categoryInfoList.get(tabIndex).getName());

        // The shared PageLogRecorder instance is filled field by field and sent last. Position is
        // 1-based, so tabIndex 0 is logged as 1. The ".child" segment extends whatever path
        // LibraryFragment has already built.
        PageLogRecorder.getInstance().setAction("action_show");
        PageLogRecorder.getInstance().setEvent("ev.category.channel.child");
        PageLogRecorder.getInstance().appendPath(".child");
        PageLogRecorder.getInstance().setShelfNovels(null);
        PageLogRecorder.getInstance().setChildId(categoryInfoList.get(tabIndex).getId());
        PageLogRecorder.getInstance().setChildName(categoryInfoList.get(tabIndex).getName());
        PageLogRecorder.getInstance().setPosition(tabIndex + 1);
        PageLogRecorder.getInstance().send();

        // 更新排行榜中的数据
        EventBus.getDefault().post(new NamedConfig<>(RankNovelsFragment.class.getSimpleName(), categoryInfoList.get(tabIndex).getId()));
        // Both novel page types are sent the chosen sub-category id, one post each, so whichever
        // type showLibChild built receives it.
        EventBus.getDefault().post(new NamedConfig<>(CategoryNovelsFragment.class.getSimpleName(), categoryInfoList.get(tabIndex).getId()));


    }

}
