/*
 * Shows one category's novel ranking as a paged list, with a tag row and a word-count popup that
 * pass filters to the presenter before it re-queries. LoadSir swaps the content area between
 * loading, empty, network-error, data-error and list views, driven by the presenter's
 * showNovels/onError callbacks. Scroll exposures and item clicks are reported through
 * PageLogRecorder, and EventBus links the fragment to a parent fragment. initPresenter must bind
 * mBinding before initViewAndData, and loadData needs the loadService built there.
 */
package com.hk.zalratec.module.library;

import analytics.PageLogRecorder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loadsir.DataErrorCallback;
import loadsir.NetErrorCallback;
import loadsir.EmptyDataCallback;

import app.presenter.ContentListPresenter;

import com.hk.draberex.bean.CategoryFilter;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.FilterAdapter;
import com.hk.zalratec.adapter.LibraryNovelsAdapter;
import com.hk.zalratec.databinding.FragmentLibraryNovelsBinding;
import com.hk.zalratec.widget.DividerF4Decoration;
import com.hk.zalratec.widget.ThrottleTrackingBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.NovelInfoListView;

import app.common.NovelHelper;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import app.common.LogUtils;
import app.util.NetworkUtils;

import app.config2.NamedConfig;
import app.image.JsonUtils;
import app.ui.OverlayBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MVP view, item click listener, filter button listener, load-more listener and
 * handler target, so every callback shares the fields below.
 */
public class RankNovelsFragment extends BaseMvpFragment<NovelInfoListView, ContentListPresenter> implements NovelInfoListView,
    LibraryNovelsAdapter.OnNovelClickListener, View.OnClickListener, OnLoadMoreListener, WeakHandler2.MessageListener {
  /**
   * Message code posted after the popup closes; handleMsg re-enables the filter button when it
   * arrives.
   */
  private static final int WHAT_ENABLE_COUNT = 2;
  private FragmentLibraryNovelsBinding mBinding;
  private int gender;
  private String categoryName;
  private int parentId;
  private LibraryNovelsAdapter libraryNovelsAdapter;
  private String parentName;
  private boolean isShowSkeletonScreen = false;
  private FilterAdapter categoryFilterAdapter;
  private OverlayBuilder filterPopup;
  /**
   * Reused for each exposure batch and cleared at the start of each scroll callback.
   */
  private StringBuffer trackBuffer = new StringBuffer();
  private Drawable filterUpDrawable;
  private Drawable filterDownDrawable;
  /**
   * Popup row last picked; marks the checked entry each time the popup is rebuilt, starting at row
   * 0 to match setSortOrder(0) in initData.
   */
  private int wordCountIndex = 0;
  private LoadService loadService;
  /**
   * Checked by the popup's dismiss listener and cleared by handleMsg.
   */
  private boolean isSendMessage = false;

  /**
   * Passes this fragment as listener, so posted messages reach handleMsg.
   */
  public final WeakHandler2 mHandler = new WeakHandler2( this);

  /**
   * The callback reads libraryNovelsAdapter lazily and checks it for null, so it can be registered
   * before initData creates the adapter.
   */
  private void addOnScroller() {
    // 用来监听滑动事件
    ThrottleTrackingBus trackingScrollListener = new ThrottleTrackingBus(data -> {
      // 处理开始曝光埋点
      trackBuffer.setLength(0);
      if (libraryNovelsAdapter == null || data == null || data.isEmpty())
        return;
      // Builds comma-separated "id|name|6" entries, e.g. positions holding novels 11 and 12 give
      // "11|A|6,12|B|6"; positions with no novel are skipped without adding a comma.
      for (Integer pos : data) {
        NovelInfo info = libraryNovelsAdapter.getNovel(pos);
        if (info != null) {
          if (trackBuffer.length() > 0) {
            trackBuffer.append(",");
          }
          trackBuffer.append(info.getId() + "|" + info.getName() + "|" + 6);
        }
      }
      doSaveLog();
    }, throwable -> {

    }, mBinding.rvNovels);
    mBinding.rvNovels.addOnScrollListener(trackingScrollListener);
  }

  /**
   * Sends only when the buffer is non-empty; handleEvent also calls it to resend the last batch
   * still in the buffer.
   */
  private void doSaveLog() {
    String detailInfo = trackBuffer.toString();
    if (!TextUtils.isEmpty(detailInfo)) {
      PageLogRecorder.getInstance().setAction("action_show");
      PageLogRecorder.getInstance().setShelfNovels(detailInfo);
      PageLogRecorder.getInstance().send();
    }
  }

  /**
   * With no arguments it returns before the adapter exists, so showNovels later skips the list
   * update.
   */
  private void initData() {
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }
    gender = bundle.getInt("gender");
    categoryName = bundle.getString("categoryName");
    parentId = bundle.getInt("parentId");
    parentName = bundle.getString("parentName");
    mPresenter.setFilter(categoryName, parentId, gender);
    mPresenter.setSortOrder(0);
    String[] status = getResources().getStringArray(R.array.serialFilter);
    mBinding.tagStatus.setTags(status);
    // The tapped tag's position becomes the sort type, and the list is re-queried behind the
    // loading view.
    mBinding.tagStatus.setOnTagClickListener((model, tag, position) -> {
      mPresenter.setSortType(position);
      loadService.showCallback(LibraryLoadingCallBack.class);
      mPresenter.queryList();
    });
    // Resets presenter paging state before the first query.
    mPresenter.resetValues();
    libraryNovelsAdapter = new LibraryNovelsAdapter(parentId, this);
    mBinding.rvNovels.setAdapter(libraryNovelsAdapter);
  }

  /**
   * Loading is the default callback, so the content area shows loading until showNovels calls
   * showSuccess.
   */
  private void initLoadSir() {
    loadService = new LoadSir.Builder()
        .addCallback(new EmptyDataCallback())
        .addCallback(new NetErrorCallback())
        .addCallback(new DataErrorCallback())
        .addCallback(new LibraryLoadingCallBack())
        .setDefaultCallback(LibraryLoadingCallBack.class)
        .build()
        .register(mBinding.flContent, (Callback.OnReloadListener) v -> {
          loadService.showCallback(LibraryLoadingCallBack.class);
          // Reload resets paging first, so a retry fetches from the start rather than the next
          // page.
          mPresenter.resetValues();
          mPresenter.queryList();
        });
  }

  /**
   * 显示字数筛选
   */
  private void showWordCountFilter() {
    // A tap while the popup is open just closes it.
    if (filterPopup != null && filterPopup.isShowing()) {
      filterPopup.dismiss();
      return;
    }
    filterPopup = OverlayBuilder.create()
        .setContentView(getContext(), R.layout.view_category_filter)
        .setFocusAndOutsideEnable( true)
        .setBackgroundDimEnable(false).apply();
    // Stays disabled until the delayed WHAT_ENABLE_COUNT message runs handleMsg after the popup is
    // dismissed.
    mBinding.btnFilter.setEnabled(false);
    RecyclerView recyclerView = (RecyclerView) filterPopup.findViewById( R.id.recycler_view_filter);
    String[] filters = getResources().getStringArray(R.array.novelFontCount);
    final List<CategoryFilter> categoryFilters = new ArrayList<>();
    for (int i = 0; i < filters.length; i++) {
      final String filter = filters[i];
      // Marks only the row equal to wordCountIndex as checked.
      categoryFilters.add(new CategoryFilter(filter, i, i == wordCountIndex ? true : false));
    }
    categoryFilterAdapter = new FilterAdapter(getActivity(), categoryFilters, (categoryFilter, position) -> {
      // Rows 0–2 map to sort orders 0–2 and later rows skip one value: row 3 gives 4, row 4 gives
      // 5.
      int sort = (position <= 2 ) ? position : position + 1;
      categoryFilterAdapter.selectFilter(sort);
      wordCountIndex = position;
      mBinding.btnFilter.setText(categoryFilter.getFilter());
      if (mPresenter != null) {
        mPresenter.setSortOrder(sort);
        mPresenter.queryList();
      }
      filterPopup.dismiss();
    });
    recyclerView.setAdapter(categoryFilterAdapter);
    // Swaps the arrow back to the down icon and schedules the button's re-enable 50 ms later.
    filterPopup.setOnDismissListener(() -> {
      if (!isSendMessage) {
        mBinding.btnFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, filterDownDrawable, null);
        mHandler.sendEmptyMessageDelayed(WHAT_ENABLE_COUNT, 50);
      }
    });
    filterPopup.showAtAnchorView(mBinding.btnFilter, 2, 4, 20, -30);
    mBinding.btnFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, filterUpDrawable, null);
  }

  /**
   * Arguments are stored in a Bundle and read back in initData under the same keys.
   */
  public static RankNovelsFragment newInstance(int gender, String categoryName, int parentId, String parentName) {
    Bundle args = new Bundle();
    args.putInt("gender", gender);
    args.putString("categoryName", categoryName);
    args.putInt("parentId", parentId);
    args.putString("parentName", parentName);
    RankNovelsFragment fragment = new RankNovelsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public JSONObject getTrackProperties() throws JSONException {
    JSONObject properties = new JSONObject();
    try {
      // A gender of 1 gives the male label; any other value gives the female label.
      properties.put("frequency", gender == 1 ? "male-frequency" : "female-frequency");
      properties.put("category_name", categoryName);
      // 筛选
      {
        Map<String, Object> filter = new HashMap<>();
        filter.put("rank_type", parentId);
        filter.put("words", mPresenter.getSortOrder());
        // Picks one of three labels from the sort order: 1, 2, or anything else.
        filter.put("completed", mPresenter.getSortOrder() == 1 ? "连载" : (mPresenter.getSortOrder() == 2 ? "完结" : "不限"));
        properties.put("filter_condition", JsonUtils.toJson(filter));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return properties;
  }

  /**
   * Ignores events addressed to other names; a String value equal to this fragment's categoryName
   * resends the buffered exposure log.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleEvent(final NamedConfig<?> event) {
    if (event == null)
      return;
    if (event.differsFrom(RankNovelsFragment.class.getSimpleName()))
      return;
    try {
      if (event.getValue() instanceof String) {
        String tabName = (String) event.getValue();
        if (TextUtils.equals(categoryName, tabName)) {
          doSaveLog();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void handleMsg(Message msg) {
    // Only WHAT_ENABLE_COUNT is handled; other codes are ignored.
    switch (msg.what) {
      case WHAT_ENABLE_COUNT:
        mBinding.btnFilter.setEnabled(true);
        isSendMessage = false;
        break;
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
  }

  @Override
  protected void initViewAndData() {
    try {
      LogUtils.logInfo("StackNewFragment", "novel initViewAndData ");

      // Guarded so a repeated init does not register twice; onDestroy unregisters.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }

      filterUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_filter_up);
      filterDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_filter_normal);

      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
      mBinding.rvNovels.setNestedScrollingEnabled(true);
      mBinding.rvNovels.setLayoutManager(linearLayoutManager);
      mBinding.rvNovels.addItemDecoration(new DividerF4Decoration(mActivity));
      mBinding.refreshLayout.setOnLoadMoreListener(this);
      mBinding.btnFilter.setOnClickListener(this);
      addOnScroller();

      initData();
      initLoadSir();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void loadData() {
    LogUtils.logInfo("StackNewFragment", "loadData ");
    loadService.showCallback(LibraryLoadingCallBack.class);
    mPresenter.queryList();
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_filter) {
      showWordCountFilter();
    }
    // The click is reported to SensorsData after the filter is handled, for any view.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onComplete() {
    super.onComplete();
    // Ends the load-more animation once the presenter finishes a request.
    mBinding.refreshLayout.finishLoadMore();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onError(BaseResult error) {
    super.onError(error);
    try {
      EventBus.getDefault().post(new NamedConfig<>(LibraryFragment.class.getSimpleName(), 3));
      if (!NetworkUtils.isNetworkAvailable()) {
        ToastUtils.showToast(getString(R.string.net_error), 1000);
        loadService.showCallback(NetErrorCallback.class);
      } else {
        loadService.showCallback(DataErrorCallback.class);
      }
      mBinding.refreshLayout.finishLoadMore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    mPresenter.queryList();
  }
  @Override
  public void onNovelClick(NovelInfo data, int position) {
    PageLogRecorder.getInstance().setPosition(position);
    PageLogRecorder.getInstance().setNovelId(data.getId());
    PageLogRecorder.getInstance().setNovelName(data.getName());
    PageLogRecorder.getInstance().setNovelAuthor(data.getAuthor());
    PageLogRecorder.getInstance().setAction("action_click");
    PageLogRecorder.getInstance().setEvent("ev.category.channel.book");
    PageLogRecorder.getInstance().appendPath(".book");
    PageLogRecorder.getInstance().send();

    // The reader's source tag depends on whether parentName equals the literal label; any other or
    // null name gives the second tag.
    String from = TextUtils.equals("最热", parentName) ? "library_hot_recommend" : "library_good_recommend";
    NovelHelper.openReaderFromContext(getContext(), data, from);
  }

  @Override
  public void resetList() {
    if (libraryNovelsAdapter != null) {
      libraryNovelsAdapter.notifyDataSetChanged();
    }
    mBinding.rvNovels.scrollToPosition(0);
  }

  @Override
  public void showNovels(List<NovelInfo> data, boolean hasMore) {
    if (libraryNovelsAdapter != null) {
      libraryNovelsAdapter.setNovels(data);
      if (!data.isEmpty()) {
        loadService.showSuccess();
      } else {
        loadService.showCallback(EmptyDataCallback.class);
      }
    }
    EventBus.getDefault().post(new NamedConfig<>(LibraryFragment.class.getSimpleName(), 3));
    mBinding.refreshLayout.finishRefresh();
    mBinding.refreshLayout.finishLoadMore(0);
    mBinding.refreshLayout.setEnableLoadMore(hasMore);
  }

  @Override
  public ContentListPresenter initPresenter() {
    mBinding = (FragmentLibraryNovelsBinding) mViewBinding;
    return new ContentListPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_library_novels;
  }
}
