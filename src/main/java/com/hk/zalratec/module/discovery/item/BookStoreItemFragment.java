/*
 * Shows one discovery channel as a refreshable list of columns, with BookStoreItemPresenter
 * loading the data and DiscoveryAdapter drawing it. The lambda passed to refreshLayout.E reloads
 * the channel through queryList. The lambda passed to refreshLayout.D reveals more columns through
 * loadMore. The presenter answers through showColumns, setClassicList, onError and onComplete.
 * Clicks inside the adapter come back through the DiscoveryAdapterListener callbacks, which open a
 * detail, reader, web, ranking or more-list screen. Most of these callbacks also fill the shared
 * EventLogger singleton and call report(). The channel id and name must arrive as arguments from
 * newInstance, because initViewAndData hands them to both the presenter and the adapter.
 */
package com.hk.zalratec.module.discovery.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.c.a.f.ToastUtils;
import b.c.a.f.UserManager;
import app.util.NetworkUtils;

import com.hk.draberex.bean.BannerModel;
import com.hk.draberex.bean.ColumnsModel;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.i.DiscoveryAdapter;
import com.hk.zalratec.l.BookStoreItemBinding;
import com.hk.zalratec.log.ContentType;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.discovery.novels.NovelMoreActivity;
import com.hk.zalratec.module.discovery.ranking.RankingActivity;
import com.hk.zalratec.module.mine.WebViewActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.widget.SpaceItemDecoration;

import java.util.List;

public class BookStoreItemFragment extends BaseMvpFragment<BookStoreItemView, BookStoreItemPresenter> implements BookStoreItemView,
        View.OnClickListener, DiscoveryAdapter.DiscoveryAdapterListener {

    /**
     * Channel identity read from the arguments. It is passed to the adapter and reported as the
     * channel id and name in every logged click.
     */
    private String columnId, columnName;
    private BookStoreItemBinding mBinding;
    private DiscoveryAdapter discoveryAdapter;
    /**
     * Column whose classic list was last requested. It stays null until onClassicChangeClick
     * receives a non-empty id, and setClassicList drops any result while it is empty.
     */
    private String currColumnId;
    private String TAG = BookStoreItemFragment.class.getSimpleName();

    private void hideDefaultPage() {
        mBinding.layoutDefault.setVisibility(View.GONE);
    }

    /**
     * 通过栏目下面小说详情
     */
    private void intentNovelInfo(String columnsId, String columnsName, ColumnsModel columnsModel, int pwstion) {
        // Only related_type 1 navigates and logs; any other type makes the click do nothing. The
        // novel id is the model's related_id, turned into a string.
        if (columnsModel.getRelated_type() == 1) {
            Intent intent = new Intent(mActivity, NovelInfoActivity.class);
            intent.putExtra("novel_id", String.valueOf(columnsModel.getRelated_id()));
            intent.putExtra("columns_id", columnsId);
            mActivity.startActivity(intent);

            // 记录用户操作行为
            UserManager.onStartActivity(getActivity());
            // The logger is cleared before its fields are set. This overload and the NovelInfo
            // overload differ here: only this one calls reset().
            EventLogger.getInstance().reset();
            EventLogger.getInstance().setPosition(pwstion);
            EventLogger.getInstance().setColumnsId(columnsId);
            EventLogger.getInstance().setColumnsName(columnsName);
            EventLogger.getInstance().setEventId("ev.columns.channel.book");
            EventLogger.getInstance().setEventSuffix(".book");
            EventLogger.getInstance().setAction("action_click");
            // The channel fields come from this fragment's arguments, while the column and
            // source-column fields both come from the clicked column.
            EventLogger.getInstance().setChannelId(columnId);
            EventLogger.getInstance().setChannelName(columnName);
            EventLogger.getInstance().setSourceColumnsId(columnsId);
            EventLogger.getInstance().setSourceColumnsName(columnsName);
            EventLogger.getInstance().setNovelId(String.valueOf(columnsModel.getRelated_id()));
            EventLogger.getInstance().setContentType(ContentType.NOVEL.ordinal());
            EventLogger.getInstance().report();
        }
    }

    /**
     * 栏目下面小说点击，type 为 2 时直接打开阅读页，否则进入详情
     */
    private void intentNovelInfo(String columnsId, String columnsName, NovelInfo novelInfo, int position, int type) {
        // Classic items pass their own type, and type 2 opens the reader directly with the label
        // "书城栏目". Hot items always pass 0, so they always open the detail page. Both branches then
        // report the same click event, which adds the novel's name and author.
        if (type == 2) {
            ReaderActivity.startActivity(getContext(), novelInfo, "书城栏目");
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, NovelInfoActivity.class);
            intent.putExtra("novel_id", novelInfo.getId());
            intent.putExtra("columns_id", columnsId);
            mActivity.startActivity(intent);
        }

        // 记录用户操作行为
        UserManager.onStartActivity(getActivity());
        EventLogger.getInstance().setPosition(position);
        EventLogger.getInstance().setContentType(ContentType.NOVEL.ordinal());
        EventLogger.getInstance().setColumnsId(columnsId);
        EventLogger.getInstance().setColumnsName(columnsName);
        EventLogger.getInstance().setEventId("ev.columns.channel.book");
        EventLogger.getInstance().setEventSuffix(".book");
        EventLogger.getInstance().setAction("action_click");
        EventLogger.getInstance().setChannelId(columnId);
        EventLogger.getInstance().setChannelName(columnName);
        EventLogger.getInstance().setSourceColumnsId(columnsId);
        EventLogger.getInstance().setSourceColumnsName(columnsName);
        EventLogger.getInstance().setNovelName(novelInfo.getName());
        EventLogger.getInstance().setNovelAuthor(novelInfo.getAuthor());
        EventLogger.getInstance().setNovelId(novelInfo.getId());
        EventLogger.getInstance().report();
    }

    /**
     * Both strings go into the argument Bundle under the keys "columnId" and "columnName".
     * initViewAndData reads them back under those same keys, so the keys must stay in sync.
     */
    public static BookStoreItemFragment newInstance(String columnsId,String columnName) {
        Bundle args = new Bundle();
        args.putSerializable("columnId", columnsId);
        args.putSerializable("columnName", columnName);
        BookStoreItemFragment bookStoreItemFragment = new BookStoreItemFragment();
        bookStoreItemFragment.setArguments(args);
        return bookStoreItemFragment;
    }

    /**
     * 显示缺省页
     */
    private void showDefaultPage() {
        // Used when loading fails and when the presenter delivers a null or empty column list. The
        // image and text are set from fixed resource ids each time.
        mBinding.layoutDefault.setVisibility(View.VISIBLE);
        mBinding.ivDefault.setImageResource(2131231787);
        mBinding.tvDefault.setText(getText(2131689642));
    }

    /***
     * 轮播图详情
     */
    private void toBannerNovelDetail(int linkId, String novelId, String bannerName, int pwstion) {
        // Banner type 2 opens the detail page with no column id extra. The banner's related id is
        // both the novel id sent to the page and the novel id reported.
        Intent intent = new Intent(mActivity, NovelInfoActivity.class);
        intent.putExtra("novel_id", novelId);
        mActivity.startActivity(intent);
        // 记录用户操作行为
        UserManager.onStartActivity(mActivity);
        EventLogger.getInstance().setNovelId(novelId);
        EventLogger.getInstance().setBannerId(linkId);
        EventLogger.getInstance().setBannerName(bannerName);
        EventLogger.getInstance().setEventId("ev.columns.channel.banner");
        EventLogger.getInstance().setAction("action_click");
        EventLogger.getInstance().setEventSuffix(".banner");
        EventLogger.getInstance().setChannelId(columnId);
        EventLogger.getInstance().setChannelName(columnName);
        EventLogger.getInstance().setContentType(ContentType.BANNER.ordinal());
        EventLogger.getInstance().setPosition(pwstion);
        EventLogger.getInstance().report();
    }

    /**
     * 轮播图链接
     */
    private void toLink(int linkId, String link_url, String bannerName, int pwstion) {
        // Banner type 1 opens WebViewActivity with the banner's link URL. The banner name is used
        // as the page title.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("web_url", link_url);
        intent.putExtra("web_title", bannerName);
        startActivity(intent);

        //记录用户点击行为
        UserManager.onStartActivity(getActivity());
        EventLogger.getInstance().setBannerId(linkId);
        EventLogger.getInstance().setBannerName(bannerName);
        EventLogger.getInstance().setEventId("ev.columns.channel.banner");
        EventLogger.getInstance().setAction("action_click");
        EventLogger.getInstance().setEventSuffix(".banner");
        EventLogger.getInstance().setContentType(ContentType.BANNER.ordinal());
        EventLogger.getInstance().setPosition(pwstion);
        EventLogger.getInstance().setChannelId(columnId);
        EventLogger.getInstance().setChannelName(columnName);
        EventLogger.getInstance().report();
    }

    /**
     * 轮播图跳转精选小说列表
     */
    private void toNovelBannerList(int linkId, String columnsId, String columnsName, int pwstion) {
        // Banner type 3 opens the more-novels list for the column whose id is the banner's related
        // id. The banner name is used both as the column name extra and as the reported banner
        // name.
        Intent intent = new Intent(getActivity(), NovelMoreActivity.class);
        intent.putExtra("columns_id", columnsId);
        intent.putExtra("columns_name", columnsName);
        startActivity(intent);

        //记录用户点击行为
        UserManager.onStartActivity(getActivity());
        EventLogger.getInstance().setBannerId(linkId);
        EventLogger.getInstance().setColumnsId(columnsId);
        EventLogger.getInstance().setBannerName(columnsName);
        EventLogger.getInstance().setEventId("ev.columns.channel.banner");
        EventLogger.getInstance().setAction("action_click");
        EventLogger.getInstance().setEventSuffix(".banner");
        EventLogger.getInstance().setContentType(ContentType.BANNER.ordinal());
        EventLogger.getInstance().setPosition(pwstion);
        EventLogger.getInstance().setChannelId(columnId);
        EventLogger.getInstance().setChannelName(columnName);
        EventLogger.getInstance().report();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2F);
        mImmersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return 2131493198;
    }

    @Override
    protected void initViewAndData() {
        // With no arguments, columnId stays null and the presenter never receives it. The
        // presenter's queryList then returns without sending a request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getString("columnId");
            columnName = bundle.getString("columnName");
            mPresenter.setColumnId(columnId);
        }
        // The adapter is built after the arguments are read so it gets the channel id and name.
        discoveryAdapter = new DiscoveryAdapter(mActivity,columnId,columnName);
        discoveryAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // The list does not scroll on its own and takes no focus. With fixed size and a cache of
        // 20 views, bound column views are kept while the user scrolls.
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.setFocusable(false);
        mBinding.recyclerView.setFocusableInTouchMode(false);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setItemViewCacheSize(20);
        mBinding.recyclerView.requestFocus();
        mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
        mBinding.recyclerView.setAdapter(discoveryAdapter);
        mBinding.tvRetry.setOnClickListener(this);
        mBinding.layoutDefault.setOnClickListener(this);
        // A refresh reloads the whole channel from the server, starting again at page 1. A
        // load-more sends no request; it only shows more of the columns already fetched.
        mBinding.refreshLayout.E(refreshLayout -> {
            mPresenter.queryList();
        });
        mBinding.refreshLayout.D(refreshLayout -> {
            mPresenter.loadMore();
        });
    }

    @Override
    public void loadData() {
        // Calls refreshLayout.j(), the same call the retry button makes after hiding the default
        // page.
        mBinding.refreshLayout.j();
    }

    @Override
    public void onBannerClick(BannerModel bannerInfo,int position) {
        // The banner type picks the target: 2 opens a novel detail, 3 opens a column list and 1
        // opens a web link. Any other type is ignored. The banner id is parsed with
        // Integer.parseInt, so a non-numeric id throws NumberFormatException.
        if (bannerInfo.getType() == 2) {
            toBannerNovelDetail(Integer.parseInt(bannerInfo.getId()), bannerInfo.getRelated_id(),bannerInfo.getName(),position);
        } else if (bannerInfo.getType() == 3) {
            toNovelBannerList(Integer.parseInt(bannerInfo.getId()), bannerInfo.getRelated_id(),bannerInfo.getName(),position);
        } else if (bannerInfo.getType() == 1) {
            toLink(Integer.parseInt(bannerInfo.getId()), bannerInfo.getLink_url(),bannerInfo.getName(),position);
        }
    }

    @Override
    public void onClassicChangeClick(String columnId, String typeName,int position) {
        // An empty column id is ignored. Otherwise the id is remembered so setClassicList can pass
        // the returned list to the adapter under that column, and the position is forwarded to the
        // request.
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        this.currColumnId = columnId;
        mPresenter.queryClassicList(columnId,position);
    }

    @Override
    public void onClassicItemClick(String columnsId, String columnsName, NovelInfo novelInfo,int positon, int type) {
        intentNovelInfo(columnsId, columnsName, novelInfo, positon, type);
    }

    @Override
    public void onHotItemClick(String columnsId, String columnsName, NovelInfo novelInfo,int position) {
        intentNovelInfo(columnsId, columnsName, novelInfo, position, 0);
    }

    @Override
    public void onNewBookItemClick(String columnsId, String columnsName, ColumnsModel columnsModel,int position) {
        intentNovelInfo(columnsId, columnsName, columnsModel, position);
    }

    @Override
    public void onRanClick(String columnsId, String columnsName, int position) {
        // Unlike the other click handlers, this one reports no event and does not call
        // UserManager.onStartActivity.
        Intent intent = new Intent(getContext(), RankingActivity.class);
        intent.putExtra("columns_id", columnsId);
        intent.putExtra("columns_name", columnsName);
        startActivity(intent);
    }

    @Override
    public void onSelectedItemClick(String columnsId, String columnsName, ColumnsModel columnsModel) {
        // The screen is opened with the model's own id and name, not the columnsId and columnsName
        // parameters. No click event is reported.
        Intent intent = new Intent(getActivity(), NovelMoreActivity.class);
        intent.putExtra("columns_id", columnsModel.getId()+"");
        intent.putExtra("columns_name", columnsModel.getName());
        startActivity(intent);

        UserManager.onStartActivity(getActivity());

    }

    @Override
    public void onClick(View v) {
        // Only the view with id tv_retry triggers a reload; clicks from any other registered view
        // do nothing here.
        if (v.getId() == R.id.tv_retry) {
            hideDefaultPage();
            mBinding.refreshLayout.j();
        }
    }

    @Override
    public BookStoreItemPresenter initPresenter() {
        // Besides building the presenter, this caches the binding by casting mViewBinding. Every
        // later mBinding access depends on the base class having created that binding before it
        // calls initPresenter.
        mBinding = (BookStoreItemBinding) mViewBinding;
        return new BookStoreItemPresenter();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.refreshLayout.finishRefresh();

    }

    @Override
    public void onError(PageResult result) {
        super.onError(result);
        // On failure the adapter is emptied, both refresh indicators stop and the default page is
        // shown. A toast is added only when NetworkUtils reports no network.
        discoveryAdapter.setData(null);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        showDefaultPage();
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(2131689807), 1000);
        }
    }

    @Override
    public void showColumns(List<ColumnsModel> columnsModelList, boolean has_more) {
        //更新adapter
        discoveryAdapter.setData(columnsModelList);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        mBinding.refreshLayout.B(has_more);
        if (columnsModelList == null || columnsModelList.isEmpty()) {
            showDefaultPage();
        } else {
            hideDefaultPage();
        }
    }

    @Override
    public void setClassicList(NovelList list) {
        // The result is applied only when a column was chosen and the list is non-null and
        // non-empty. Otherwise the adapter keeps its current classic list.
        if (!TextUtils.isEmpty(currColumnId) && list != null && !list.isEmpty()) {
            discoveryAdapter.setClassicList(currColumnId, list);
        }
    }

    @Override
    public void onSuccess(PageResult result) {
        super.onSuccess(result);
        // Any success clears the base class flag mIsFirst.
        mIsFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
