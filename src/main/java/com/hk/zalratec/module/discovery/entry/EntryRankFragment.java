/*
 * One page of the ranking screen: a list of rank categories and the books of the selected
 * category, loaded through EntryRankPresenter into a pull-to-refresh layout. The categories and
 * the page's index arrive as fragment arguments built by newInstance. Tapping a category sets the
 * presenter's column id, resets it and queries again. Pull-to-refresh resets and queries,
 * load-more queries without resetting, and the success and error callbacks close the loading
 * indicators. An EventBus message carrying this page's index makes it report a show event for the
 * selected category, and mOnNexted decides whether a failure shows the error page.
 */
package com.hk.zalratec.module.discovery.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.common.app.event.EventMessage;
import base.common.app.utils.ToastUtils;
import base.common.app.utils.LogUtils;
import app.util.NetworkUtils;
import base.common.app.utils.UserManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.RankCategoryAdapter;
import com.hk.zalratec.adapter.RankNovelAdapter;
import com.hk.zalratec.databinding.EntryRankFragmentBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.mvp.presenter.EntryRankPresenter;
import com.hk.zalratec.mvp.view.EntryRankView;
import com.hk.zalratec.widget.RankDividerDecoration;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntryRankFragment extends BaseMvpFragment<EntryRankView, EntryRankPresenter> implements EntryRankView, View.OnClickListener,
        RankCategoryAdapter.OnCategoryClickListener, RankNovelAdapter.OnNovelClickListener, OnRefreshListener, OnLoadMoreListener {

    private String TAG = EntryRankFragment.class.getSimpleName();
    private EntryRankFragmentBinding mBinding;
    private List<CategoryInfo> categoryModels;
    private RankCategoryAdapter rankCategoryAdapter;
    private RankNovelAdapter entryRankAdapter;
    /**
     * Position of the selected category in categoryModels. It is also reported as the click
     * position on a category tap.
     */
    private int tabIndex = 0;
    /**
     * Page position given by the host through newInstance. handleEvent compares the EventBus
     * payload with it.
     */
    private int index = 0;


    public static EntryRankFragment newInstance(List<CategoryInfo> columnsModels, int index) {
        // The category list travels through the Bundle as a Gson JSON string and is read back in
        // initViewAndData. A null list is written as "null" and read back as null, which the later
        // null checks cover.
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("categoryModels", gson.toJson(columnsModels));
        bundle.putInt("index", index);
        EntryRankFragment fragment = new EntryRankFragment();
        fragment.setArguments(bundle);
        return fragment;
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
    private void showDefaultPage(boolean isFirst) {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);

        // When offline, or when the failed request was for the first page, the error page shows
        // one image and hint. Otherwise it shows the other pair and hides the refresh button.
        if (!NetworkUtils.isNetworkAvailable() || isFirst) {//需要首次加载，显示缺省页
            mBinding.ivDefaultPage.setImageResource(2131231787);
            mBinding.tvDefaultPageHint.setText(getText(2131689642));
        } else {
            mBinding.ivDefaultPage.setImageResource(2131231784);
            mBinding.tvDefaultPageHint.setText(getText(2131689645));
            mBinding.tvDefaultPageRefresh.setVisibility(View.GONE);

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
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<CategoryInfo> element type, which
        // erasure would otherwise lose, so Gson builds CategoryInfo objects.
        Type type = new TypeToken<List<CategoryInfo>>() {
        }.getType();

        mBinding.refreshLayout.E(this);
        mBinding.refreshLayout.D(this);

        mBinding.rvNovels.addItemDecoration(new RankDividerDecoration(mActivity));
        mBinding.rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvNovels.setLayoutManager(new LinearLayoutManager(getContext()));

        categoryModels = gson.fromJson(bundle.getString("categoryModels"), type);
        index = bundle.getInt("index");
        rankCategoryAdapter = new RankCategoryAdapter(getActivity(), categoryModels, this);
        mBinding.rvCategory.setAdapter(rankCategoryAdapter);
        mBinding.tvDefaultPageRefresh.setOnClickListener(this);

        mBinding.refreshLayout.B(true);

        //书籍
        entryRankAdapter = new RankNovelAdapter(getActivity(), mPresenter.getNovelList(), this);
        // The adapter was built on the list returned by mPresenter.getNovelList(), and
        // showRankNmovels only notifies it. The rows therefore come from that list, not from the
        // callback's argument.
        mBinding.rvNovels.setAdapter(entryRankAdapter);
        if (categoryModels != null && !categoryModels.isEmpty()) {
            // With categories present, the one at tabIndex becomes the presenter's column before
            // the first load.
            mPresenter.setmColumnsId(categoryModels.get(tabIndex).getId());
        }
        tabIndex = 0;
        if (categoryModels != null && !categoryModels.isEmpty()) {
            mBinding.refreshLayout.j();
        }
        // A new view starts as if nothing had loaded, so a first failure shows the error page.
        mOnNexted = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> event) {
        // Only messages aimed at this class name get through. getData() is cast to int, so the
        // payload must be an Integer, and a page whose index differs returns without reporting.
        if (event == null || event.isNotTarget(EntryRankFragment.class.getSimpleName())) return;
        int page_index = (int) event.getData();
        if (page_index != index) {
            return;
        }
        if (categoryModels == null || categoryModels.isEmpty()) {
            return;
        }
        // Reports the category currently selected in this page, which is not necessarily the first
        // one.
        CategoryInfo categoryInfo = categoryModels.get(tabIndex);
        LogUtils.e("RecordManager", "进入[" + categoryInfo.getName() + "排行]");
        //埋点处理
        EventLogger.getInstance().setCategoryId(categoryInfo.getId());
        EventLogger.getInstance().setCategoryName(categoryInfo.getName());
        EventLogger.getInstance().setEventId("ev.rank.channel.category");
        EventLogger.getInstance().setAction("action_show");
        EventLogger.getInstance().setRankId(categoryInfo.getId());
        EventLogger.getInstance().setRankId(categoryInfo.getId());
        // This ".category" page goes on top of the host activity's ".rank" and ".channel" pages.
        // The host's pops remove it again on tab switches and when the visit ends.
        EventLogger.getInstance().pushPage(".category");
        EventLogger.getInstance().setRankName(categoryInfo.getName());
        EventLogger.getInstance().report();
    }

    @Override
    public void showColunmsTabs(List<CategoryInfo> columnsModels, boolean isEmpty) {

    }

    @Override
    public void showRankNmovels(List<NovelInfo> novels) {
        entryRankAdapter.notifyDataSetChanged();
    }

    @Override
    public EntryRankPresenter initPresenter() {
        // mViewBinding comes from the base class. mBinding is taken from it here, so
        // initViewAndData can use it only after initPresenter has run.
        mBinding = (EntryRankFragmentBinding) mViewBinding;
        return new EntryRankPresenter();
    }


    @Override
    protected int getLayoutId() {
        return 2131493200;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_default_page_refresh:
                mPresenter.resetValues();
                mPresenter.queryRankNovels();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(CategoryInfo categoryInfo, int position) {
        // Any exception while switching or logging is printed and swallowed. A tap that fails
        // partway can therefore leave tabIndex and the presenter on the new category without a
        // reload.
        try {
            //切换导航
            tabIndex = position;
            //重置offset
            mPresenter.setmColumnsId(categoryInfo.getId());
            mBinding.refreshLayout.B(true);
            // Order: the new column id comes first, then the reset, then an adapter refresh so the
            // rows match the shared list after the reset, and only then the query.
            mPresenter.resetValues();
            entryRankAdapter.notifyDataSetChanged();
            mPresenter.queryRankNovels();
            //埋点处理
            LogUtils.e("RecordManager", " 点击选择[榜单-" + categoryInfo.getName() + "]");
            EventLogger.getInstance().setCategoryId(categoryInfo.getId());
            EventLogger.getInstance().setCategoryName(categoryInfo.getName());
            EventLogger.getInstance().setEventId("ev.rank.channel.category");
            EventLogger.getInstance().setAction("action_click");
            EventLogger.getInstance().setRankName(categoryInfo.getName());
            EventLogger.getInstance().setRankId(categoryInfo.getId());
            EventLogger.getInstance().setPosition(tabIndex);
            EventLogger.getInstance().report();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNovelItemClick(NovelInfo novelInfo, int position) {
        LogUtils.e("RecordManager", " 点击选择[书籍-" + novelInfo.getName() + "]");
        // Only the book id is sent to the detail screen, with no column id. The click is reported
        // before the screen starts.
        Intent intent = new Intent(mActivity, NovelInfoActivity.class);
        intent.putExtra("novel_id", novelInfo.getId());
        //埋点处理
        EventLogger.getInstance().setPosition(position);
        EventLogger.getInstance().setBookId(novelInfo.getId());
        EventLogger.getInstance().setBookName(novelInfo.getName());
        EventLogger.getInstance().setAuthor(novelInfo.getAuthor());
        EventLogger.getInstance().setEventId("ev.rank.channel.category.book");
        EventLogger.getInstance().setAction("action_click");
        EventLogger.getInstance().pushPage(".book");
        EventLogger.getInstance().setPosition(position);
        EventLogger.getInstance().report();
        mActivity.startActivity(intent);
        UserManager.onStartActivity(mActivity);
    }


    @Override
    public void loadData() {
        mBinding.refreshLayout.j();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more skips resetValues, so the presenter carries on from its current paging state.
        mPresenter.queryRankNovels();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the reset-then-query sequence of a category switch without changing the column.
        mBinding.refreshLayout.B(true);
        mPresenter.resetValues();
        mPresenter.queryRankNovels();
    }

    /**
     * Set by the first success. While it is false, onError shows the error page.
     */
    private boolean mOnNexted;

    @Override
    public void onSuccess(PageResult result) {
        super.onSuccess(result);
        // mIsFirst is a base-class flag, cleared once any page has loaded.
        mIsFirst = false;
        mOnNexted = true;
        hideDefaultPage();
        //更新上拉加载状态
        mBinding.refreshLayout.B(result.hasMore());
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onError(PageResult result) {
        super.onError(result);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // Once a page has loaded, errors leave the list in place. Before that, isFirstPage picks
        // which error page appears.
        if (!mOnNexted) {
            showDefaultPage(result.isFirstPage());
        }
        // The toast appears only when offline, for 1000 ms.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showForDuration(getString(2131689807), 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
