/*
 * Hosts the ranking screen. It asks EntryRankPresenter for the rank groups, then builds one
 * EntryRankFragment per group in a ViewPager tied to a TabLayout, moving the group named after the
 * preferred gender to the front. It keeps an EventLogger page stack in step with each visit. A
 * second after onResume it pushes ".rank" and ".channel" and posts an EventBus message, so the
 * fragment with the matching index pushes ".category". A tab switch pops two pages and pushes
 * again for the new tab, and a later resume or onDestroy pops three, but only when mPagesPushed
 * shows the pushes happened.
 */
package com.hk.zalratec.module.discovery.entry;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import base.common.app.event.EventMessage;
import app.common.PreferenceHelper;
import base.common.app.utils.ToastUtils;
import base.common.app.utils.LogUtils;
import app.util.NetworkUtils;

import com.google.android.material.tabs.TabLayout;
import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.EntryRankingBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.mvp.presenter.EntryRankPresenter;
import com.hk.zalratec.mvp.view.EntryRankView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EntryRankingActivity extends BaseMvpActivity<EntryRankView, EntryRankPresenter> implements EntryRankView, View.OnClickListener {


    private EntryRankingBinding mBinding;
    private MyPagerAdapter mMyPagerAdapter;
    /**
     * True only until the first onResume has made its check.
     */
    private boolean isFirstLoading=true;

    /**
     * mTitles, mFragments and mTabIndexes are parallel lists in display order, and mTabIndexes
     * maps a display position to the group's index in tabs. With tabs [A, B, C] and B preferred,
     * they become [B, A, C] and [1, 0, 2].
     */
    ArrayList<String> mTitles = new ArrayList<>();
    ArrayList<Fragment> mFragments = new ArrayList<>();
    ArrayList<Integer> mTabIndexes = new ArrayList<>();
    /**
     * The presenter's group list; doSaveChildLog reads it through mTabIndexes.
     */
    private List<CategoryInfo> tabs;
    private String preTabName;
    /**
     * Built with the activity on the main thread, so the delayed logging runs there. onPause
     * clears its queue.
     */
    private Handler handler = new Handler();
    /**
     * True once this visit's ".rank" and ".channel" pages were pushed, so pops are made only for
     * pages that were pushed.
     */
    private boolean mPagesPushed;
    /**
     * Display position of the selected tab, not the group's index in tabs.
     */
    private int tab_index;

    /**
     * Stores references to the activity's own title and fragment lists, not copies. The page count
     * comes from the fragment list, so getPageTitle needs a title list at least as long.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<String> mTitles;
        ArrayList<Fragment> mFragments;

        public MyPagerAdapter(FragmentManager fm, List<String> mTitles, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mTitles = mTitles;
            this.mFragments = mFragments;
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
    }

    /**
     * 隐藏加载错误页
     */
    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);

    }

    /**
     * 显示加载错误页面
     */
    private void showDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);

        if (NetworkUtils.isNetworkAvailable() ){
            mBinding.ivDefaultPage.setImageResource(2131231784);
            mBinding.tvDefaultPageHint.setText(getText(2131689645));
            mBinding.tvDefaultPageRefresh.setVisibility(View.GONE);
        }else{
            mBinding.ivDefaultPage.setImageResource(2131231787);
            mBinding.tvDefaultPageHint.setText(getText(2131689642));
        }


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewAndData() {
        mBinding.ivBack.setOnClickListener(this);
        // Tab name passed by the opening screen. It overrides the saved gender only for the two
        // gender names checked in showColunmsTabs.
        preTabName = getIntent().getStringExtra("pre_tab_name");
        // The groups come back through showColunmsTabs. A failure before any success shows the
        // error page in onError.
        mPresenter.queryRankTabs();

    }

    @Override
    public void onError(PageResult result) {
        super.onError(result);
        if (!mOnNexted){
            showDefaultPage();
        }
        ToastUtils.show(2131689807);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void showColunmsTabs(List<CategoryInfo> columnsModels, boolean isEmpty) {
        // Stored even when empty, so doSaveLog's check on tabs sees the latest reply.
        tabs = columnsModels;
        if (isEmpty) {
            showDefaultPage();
        } else {
            hideDefaultPage();
            //获取缓存的性别
            String prefGender = PreferenceHelper.getInstance().getString("key_gerden","");
            // A gender tab name from the Intent takes precedence over the saved gender.
            if("男生".equals(preTabName) || "女生".equals(preTabName)){
                prefGender = preTabName;
            }
            for (int i = 0; i < columnsModels.size(); i++) {
                CategoryInfo model = columnsModels.get(i);
                // A matching group is inserted at the front of all three lists. If several names
                // match, the last one found ends up first.
                if(TextUtils.equals(prefGender,model.getName())){
                    // Each fragment gets i, the group's index in tabs. That is the value
                    // doSaveChildLog later posts, so the fragment can recognise messages meant for
                    // it.
                    mFragments.add(0,EntryRankFragment.newInstance(model.getColumns_list(),i));
                    mTitles.add(0,model.getName());
                    mTabIndexes.add(0,i);
                }else{
                    mFragments.add(EntryRankFragment.newInstance(model.getColumns_list(),i));
                    mTitles.add(model.getName());
                    mTabIndexes.add(i);
                }
            }
            mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
            mBinding.viewPager.setAdapter(mMyPagerAdapter);
            // ViewPager keeps up to two pages on each side of the current one alive.
            mBinding.viewPager.setOffscreenPageLimit(2);
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
            // The first displayed tab is the one selected after setup, and it is the preferred
            // group when one matched.
            tab_index = 0;
            // Called after setupWithViewPager because the tabs to restyle exist only then.
            reduceMarginsInTabs(mTitles);
        }
    }

    @Override
    public void showRankNmovels(List<NovelInfo> novels) {
    }

    @Override
    public EntryRankPresenter initPresenter() {
        mBinding = DataBindingUtil.setContentView(this, 2131492906);
        return new EntryRankPresenter();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case 2131296690:
                finish();
                break;
            default:
                break;
        }
    }

    private boolean mOnNexted;
    @Override
    public void onSuccess(PageResult result) {
        super.onSuccess(result);
        mOnNexted = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * @param tabNames
     */
    public void reduceMarginsInTabs(List<String> tabNames) {

        // Nothing happens until the adapter exists and titles are present.
        if (mMyPagerAdapter == null || tabNames == null || tabNames.size() == 0) {
            return;
        }
        for (int i = 0; i < mMyPagerAdapter.getCount(); i++) {

            TabLayout.Tab tabAt = mBinding.tabLayout.getTabAt(i);
            // Each tab gets a custom view whose text and indicator replace the default label.
            tabAt.setCustomView(2131493309);
            //customView
            TextView tabTextView = tabAt.getCustomView().findViewById(R.id.tv_tabText);
            tabTextView.setText(mMyPagerAdapter.getPageTitle(i));
            //set child first item default
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.view_indicator).setSelected(true);
                tabTextView.setTextColor(PageStyle.color(this, 2131099751));
                tabTextView.getPaint().setFakeBoldText(true);
            }


        }
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab != null && tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tabText);
                    tabTextView.setTextColor(PageStyle.color(EntryRankingActivity.this, 2131099751));
                    tabTextView.getPaint().setFakeBoldText(true);
                    tab.getCustomView().findViewById(R.id.view_indicator).setSelected(true);

                }
                // Updated before the logging below, which reads it through doSaveChildLog.
                tab_index = tab.getPosition();
                // Pops the previous tab's ".channel" and ".category" pages before doSaveChildLog
                // pushes them for the newly selected tab. Before this visit's pages are pushed,
                // nothing is popped or pushed here; doSaveLog's next run logs the selected tab.
                if (mPagesPushed) {
                    EventLogger.getInstance().popPage();
                    EventLogger.getInstance().popPage();
                    doSaveChildLog();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected colour and clears the bold text and the indicator state.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tabText);
                    tabTextView.setTextColor(PageStyle.color(EntryRankingActivity.this, 2131099740));
                    tabTextView.getPaint().setFakeBoldText(false);
                    tab.getCustomView().findViewById(R.id.view_indicator).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips the pops because nothing has been pushed yet; later resumes pop
        // the previous visit's pages, if they were pushed, before doSaveLog pushes them again.
        if (!isFirstLoading && mPagesPushed){
            removeLastPage();
            mPagesPushed = false;
        }
        isFirstLoading =false;
        doSaveLog();
    }

    private void doSaveLog() {
        // The pushes run one second later. If onPause comes first, the queued work is removed and
        // mPagesPushed stays false, so nothing is popped for that visit.
        handler.postDelayed(() -> {
            if (tabs != null && !tabs.isEmpty() ){ //防止有越界的风险
                // If the tab reply has not arrived within the delay, this resume logs nothing.
                // tab_index must be a valid display position before doSaveChildLog reads
                // mTabIndexes.
                if (tab_index<mTabIndexes.size()){
                    LogUtils.e("RecordManager", "进入[" + "排行榜"+ "]");
                    //埋点处理
                    EventLogger.getInstance().setEventId("ev.rank");
                    EventLogger.getInstance().setAction("action_show");
                    EventLogger.getInstance().pushPage(".rank");
                    EventLogger.getInstance().report();
                    doSaveChildLog();
                    mPagesPushed = true;

                }
            }

        }, 1000);
    }

    private void doSaveChildLog() {
        // Precondition: tabs is non-null and tab_index < mTabIndexes.size(). doSaveLog checks
        // this; the tab-selection path does not.
        int index = mTabIndexes.get(tab_index);
        // Example with mTabIndexes [1, 0, 2]: tab_index 0 gives index 1, so the second group in
        // tabs is logged and 1 is posted.
        CategoryInfo categoryInfo = tabs.get(index);
        LogUtils.e("RecordManager", "进入[" + categoryInfo.getName() + "排行]");
        //埋点处理
        EventLogger.getInstance().setEventId("ev.rank.channel");
        EventLogger.getInstance().setAction("action_show");
        EventLogger.getInstance().setChannelId(categoryInfo.getId());
        EventLogger.getInstance().pushPage(".channel");
        EventLogger.getInstance().setChannelName(categoryInfo.getName());
        EventLogger.getInstance().report();
        // The message carries the tab's index in tabs under EntryRankFragment's tag;
        // EntryRankFragment.handleEvent acts only when it equals the fragment's own index.
        EventBus.getDefault().post(new EventMessage<>(EntryRankFragment.class.getSimpleName(), index));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops the visit's pages when the activity goes away, but only if the pushes happened.
        if (mPagesPushed){
            removeLastPage();
            mPagesPushed = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending doSaveLog work, so no push happens after the activity is paused.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Three pops, one each for ".rank", ".channel" and the ".category" pushed by the fragment's
     * handleEvent.
     */
    public void removeLastPage() {
        //埋点处理
        EventLogger.getInstance().popPage();
        EventLogger.getInstance().popPage();
        EventLogger.getInstance().popPage();

    }
}
