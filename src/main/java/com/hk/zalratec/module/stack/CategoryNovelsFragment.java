/*
 * Shows one category column's novels in a paged list, with a collapsible filter panel of four tag
 * rows, and sends exposure and click logs. initData reads the arguments set by newInstance and
 * seeds the presenter's starting filters. It also wires each tag row so that a tap updates one
 * presenter filter, rewrites the filter button text, shows the skeleton and queries again. The
 * presenter callbacks showNovels, onSuccess, onError and onComplete hide the skeleton, close
 * load-more and show or hide the retry page. Scroll exposures are collected into trackBuffer and
 * sent by doSaveLog, either after throttled scrolling or when an event bus config carries this
 * column's id.
 */
package com.hk.zalratec.module.stack;

import skeleton.SkeletonFactory;
import skeleton.SkeletonSwitcher;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.CategoryNovelsAdapter;
import com.hk.zalratec.databinding.FragmentCategoryNovelsBinding;
import com.hk.zalratec.module.library.LibraryFragment;
import com.hk.zalratec.widget.DividerF4Decoration;
import com.hk.zalratec.widget.ThrottleTrackingBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.NovelListView;
import app.presenter.FilterNovelListPresenter;
import app.common.LogUtils;
import app.common.NovelHelper;
import app.common.ToastUtils;
import app.image.JsonUtils;
import app.analytics2.AnalyticsHelper;
import app.config2.NamedConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import analytics.PageLogRecorder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryNovelsFragment extends BaseMvpFragment<NovelListView, FilterNovelListPresenter>
    implements NovelListView, CategoryNovelsAdapter.OnNovelClickListener, View.OnClickListener, OnLoadMoreListener {
  /**
   * True from showSkeletonScreen until hideSkeletonScreen. onError reads it to tell a full load
   * apart from a load-more.
   */
  private boolean isShowSkeletonScreen = false;
  private SkeletonSwitcher skeletonScreen;
  private FragmentCategoryNovelsBinding mBinding;
  private CategoryNovelsAdapter categoryNovelsAdapter;
  private int gender;

  private String mColumnsId;
  private String parentId;
  private String parentName;
  private String categoryName;
  /**
   * Arrow icons for the filter button. initViewAndData sets their bounds so that
   * setCompoundDrawables can draw them.
   */
  private Drawable filterUpDrawable, filterDownDrawable;
  /**
   * Current labels of the selected tag in the category, font and status rows. displayFilter
   * compares each one with all.
   */
  private String category, font, status;

  /**
   * Label that the three selections and the column name are compared with.
   */
  private String all = "全部";
  /**
   * Reused to build the filter button text, and cleared at the start of each displayFilter.
   */
  private StringBuffer buffer = new StringBuffer();
  /**
   * Holds the exposure string of the last throttled batch. It is cleared at the start of each
   * batch and read by doSaveLog, so an event that arrives between batches sends the last batch
   * again.
   */
  private StringBuffer trackBuffer = new StringBuffer();

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_category_novels;
  }

  /**
   * Registers throttled exposure tracking and closes the filter panel whenever the list is
   * touched. The bus hands back adapter positions, and each position that maps to a novel adds
   * 'id|name|6', joined by commas. For example, positions 0 and 1 holding novels 11 'A' and 12 'B'
   * give '11|A|6,12|B|6'.
   */
  private void addOnScroller() {
    ThrottleTrackingBus bus = new ThrottleTrackingBus(list -> {
      trackBuffer.setLength(0);
      if (categoryNovelsAdapter != null) {
        if (list != null && !list.isEmpty()) {
          for (Integer integer : list) {
            NovelInfo book = categoryNovelsAdapter.getNovel(integer);
            if (book != null) {
              if (trackBuffer.length() > 0) {
                trackBuffer.append(",");
              }
              trackBuffer.append(book.getId() + "|" + book.getName() + "|6");
            }
          }
          // Called only for a non-empty position list. doSaveLog also skips an empty buffer, for
          // example when no position mapped to a novel.
          doSaveLog();
        }
      }
    }, t -> {}, mBinding.novelsRecyclerView);
    mBinding.novelsRecyclerView.addOnScrollListener(bus);
    mBinding.novelsRecyclerView.setOnTouchListener((v, event) -> {
      hideFilter();
      // Returning false leaves the touch event to the list, so scrolling still works after the
      // panel closes.
      return false;
    });
  }

  private void hideFilter() {
    if (mBinding.filterGroupLayout.getVisibility() == View.VISIBLE) {
      mBinding.filterGroupLayout.setVisibility(View.GONE);
    }
  }

  private void hideSkeletonScreen() {
    // The flag makes hide run once per showSkeletonScreen, so a later success or error is
    // harmless.
    if (isShowSkeletonScreen) {
      if (skeletonScreen != null) {
        skeletonScreen.hide();
      }
      isShowSkeletonScreen = false;
    }
  }

  /**
   * Rebuilds the button text from the three row selections, leaving out any that equal all.
   * Category 'A', font equal to all and status 'B' give 'A B'; all three equal to all give the 筛选
   * text. The text starts with a space when category equals all but font or status does not,
   * because only those two prepend one.
   */
  private void displayFilter() {
    buffer.setLength(0);
    if (!TextUtils.equals(category, all)) {
      buffer.append(category);
    }
    if (!TextUtils.equals(font, all)) {
      buffer.append(" ");
      buffer.append(font);
    }
    if (!TextUtils.equals(status, all)) {
      buffer.append(" ");
      buffer.append(status);
    }
    int length = buffer.length();
    if (length == 0) {
      buffer.append("筛选");
    }

    mBinding.filterButton.setText(buffer.toString());
  }

  /**
   * Sends the exposure batch as action_show through the shared PageLogRecorder. Other recorder
   * fields keep whatever earlier calls set.
   */
  private void doSaveLog() {
    String s = trackBuffer.toString();
    if (!TextUtils.isEmpty(s)) {
      PageLogRecorder.getInstance().setAction("action_show");
      PageLogRecorder.getInstance().setShelfNovels(s);
      PageLogRecorder.getInstance().send();
    }
  }

  /**
   * Reads the arguments, fills the four tag rows, wires their listeners and seeds the presenter's
   * starting filters before attaching the adapter. A missing Bundle returns before anything is set
   * and leaves the adapter null, which the null checks in showNovels and the scroll callback
   * cover.
   */
  private void initData() {
    Bundle arguments = getArguments();
    LogUtils.logInfo("StackNewFragment", "novel loadData " + arguments);
    if (arguments == null) {
      return;
    }
    this.gender = arguments.getInt("gender");

    this.parentId = arguments.getString("parentId");
    this.parentName = arguments.getString("parentName");
    this.mColumnsId = arguments.getString("mColumnsId");
    this.categoryName = arguments.getString("mColumnsName");
    String tags = arguments.getString("mColumnsTags");

    String[] mColumnsTags = tags.split(",");
    String[] fonts = getResources().getStringArray(R.array.novelFontCount);
    String[] serialFilter = getResources().getStringArray(R.array.serialFilter);

    // The sort row takes its tags from the presenter, and the first cateId becomes the starting
    // sort type further down.
    List<TagCateModel> models = mPresenter.getTagCateModels();

    mBinding.popularityTagGroup.setTags(models);
    mBinding.fontsTagGroup.setTags(fonts);
    mBinding.statusTagGroup.setTags(serialFilter);
    mBinding.thirdCategoryTagGroup.setTags(mColumnsTags);
    mBinding.fontsTagGroup.setOnTagClickListener((tagId, tagName, position) -> {
      mPresenter.setmSortType(tagId.getCateId());
      mPresenter.queryList();
      showSkeletonScreen();
    });

    mBinding.fontsTagGroup.setOnTagClickListener((tagId, tagName, position) -> {

      // Positions above 2 skip one id: positions 0, 1 and 2 map to 0, 1 and 2, and position 3 maps
      // to 4.
      int sortStatus = position > 2 ? (position + 1) : position;
      mPresenter.setTagId(sortStatus);
      font = tagName;

      AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", font);
      displayFilter();
      showSkeletonScreen();
      mPresenter.queryList();
    });

    mBinding.statusTagGroup.setOnTagClickListener((tagId, tagName, position) -> {
      mPresenter.setOrder(position);
      status = tagName;

      AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", tagName);
      displayFilter();
      showSkeletonScreen();
      mPresenter.queryList();
    });

    mBinding.thirdCategoryTagGroup.setOnTagClickListener((tagId, tagName, position) -> {
      mPresenter.setKeyword(tagName);
      category = tagName;

      AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", tagName);
      displayFilter();
      showSkeletonScreen();
      mPresenter.queryList();
    });

    // Sort-type row. Unlike the other rows it changes none of the label fields, so the button text
    // it rebuilds stays the same.
    mBinding.popularityTagGroup.setOnTagClickListener((tagId, tagName, position) -> {
      try {
        mPresenter.setmSortType(tagId.getCateId());

        AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", tagName);
        displayFilter();
        showSkeletonScreen();
        mPresenter.queryList();
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

    mBinding.refreshLayout.setOnLoadMoreListener(this);
    mBinding.filterButton.setOnClickListener(this);
    mBinding.filterGroupLayout.setOnClickListener(this);
    mBinding.retryButton.setOnClickListener(this);

    // The adapter is given the presenter's novel list, which resetList redraws with
    // notifyDataSetChanged.
    categoryNovelsAdapter = new CategoryNovelsAdapter(mPresenter.getNovelList(), this);
    mPresenter.setmColumnsId(this.mColumnsId);
    // The column's first tag starts out as both the presenter keyword and the category label.
    mPresenter.setKeyword(mColumnsTags[0]);
    category = mColumnsTags[0];

    font = fonts[0];
    status = serialFilter[0];
    mPresenter.setTagId(0);

    // Falls back to sort type 1 when the presenter offers no sort tags.
    if (!models.isEmpty()) {
      mPresenter.setmSortType(models.get(0).getCateId());
    } else {
      mPresenter.setmSortType(1);
    }
    // A column whose name equals all hides the third-category row together with its divider.
    if (TextUtils.equals(categoryName, all)) {
      mBinding.thirdCategoryTagGroup.setVisibility(View.GONE);
      mBinding.thirdLineView.setVisibility(View.GONE);
    } else {
      mBinding.thirdCategoryTagGroup.setVisibility(View.VISIBLE);
      mBinding.thirdLineView.setVisibility(View.VISIBLE);
    }

    mPresenter.setOrder(0);
    // resetValues runs after every filter is set and before the first queryList in loadData.
    mPresenter.resetValues();
    mBinding.novelsRecyclerView.setAdapter(categoryNovelsAdapter);
  }

  /**
   * Packs the column data into arguments that initData reads back. The name is stored under
   * mColumnsName and becomes categoryName.
   */
  public static CategoryNovelsFragment newInstance(int type, String mColumnsId, String name, String tags, String parentId,
      String parentName) {
    Bundle arguments = new Bundle();
    arguments.putInt("gender", type);
    arguments.putString("mColumnsId", mColumnsId);
    arguments.putString("mColumnsName", name);
    arguments.putString("parentId", parentId);
    arguments.putString("parentName", parentName);
    arguments.putString("mColumnsTags", tags);
    CategoryNovelsFragment categoryNovelsFragment = new CategoryNovelsFragment();
    categoryNovelsFragment.setArguments(arguments);
    return categoryNovelsFragment;
  }

  private void showDefaultPage() {
    mBinding.defaultLayout.setVisibility(View.VISIBLE);
  }

  private void hideDefaultPage() {
    mBinding.defaultLayout.setVisibility(View.GONE);
  }

  /**
   * Each call builds a new switcher over the list with ten shimmer rows of the skeleton item
   * layout, replacing any earlier reference. The flag then tells hideSkeletonScreen it has work to
   * do.
   */
  private void showSkeletonScreen() {
    skeletonScreen = SkeletonFactory.forRecyclerView(mBinding.novelsRecyclerView)
        .setAdapter(categoryNovelsAdapter)
        .setAnimated(true)
        .setAngle(20)
        .setItemCount(10)
        .setDuration(800)
        .setShimmerColor(R.color.color_edeeef)
        .setFreezeLayout(false)
        .setItemLayout(R.layout.item_category_novel_skeleton)
        .build();
    isShowSkeletonScreen = true;
  }

  /**
   * Gender 1 maps to male-frequency and any other value to female-frequency. parentId goes in as
   * rank_type inside a JSON-encoded filter_condition. A failing put is caught, and whatever was
   * added before it is returned.
   */
  @Override
  public JSONObject getTrackProperties() throws JSONException {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("frequency", this.gender == 1 ? "male-frequency" : "female-frequency");
      jsonObject.put("category_name", categoryName);

      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("rank_type", parentId);
      jsonObject.put("filter_condition", JsonUtils.toJson(hashMap));
    } catch (Exception e) {
      e.printStackTrace();
    }

    return jsonObject;
  }

  /**
   * Sends the current exposure batch when a config aimed at this class's simple name carries this
   * fragment's column id, as ChildCategoryFragment posts for its current tab. Non-string values
   * and other ids are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleEvent(NamedConfig<?> namedConfig) {
    if (namedConfig == null) {
      return;
    }
    if (!namedConfig.differsFrom(CategoryNovelsFragment.class.getSimpleName())) {
      try {
        if (namedConfig.getValue() instanceof String) {
          String key = (String) namedConfig.getValue();
          if (TextUtils.equals(mColumnsId, key)) {
            doSaveLog();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
  }

  /**
   * Registration is guarded because EventBus rejects registering the same subscriber twice.
   * addOnScroller runs before initData, which attaches the adapter. Any exception is caught and
   * leaves the screen only partly set up.
   */
  @Override
  protected void initViewAndData() {
    try {
      LogUtils.logInfo("StackNewFragment", "novel initViewAndData ");
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      filterUpDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_filter_up);
      filterUpDrawable.setBounds(0, 0, filterUpDrawable.getMinimumWidth(), filterUpDrawable.getMinimumHeight());
      filterDownDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_filter_normal);
      filterDownDrawable.setBounds(0, 0, filterDownDrawable.getMinimumWidth(), filterDownDrawable.getMinimumHeight());

      LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
      mBinding.novelsRecyclerView.setNestedScrollingEnabled(true);
      mBinding.novelsRecyclerView.setLayoutManager(mLinearLayoutManager);
      mBinding.novelsRecyclerView.addItemDecoration(new DividerF4Decoration(mActivity));

      addOnScroller();
      initData();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * First page load. The skeleton is shown before the query so that the success or error callbacks
   * have something to hide.
   */
  @Override
  public void loadData() {
    LogUtils.logInfo("StackNewFragment", "loadData ");
    showSkeletonScreen();
    mPresenter.queryList();
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View view) {
    int id = view.getId();
    // The filter button toggles the panel and swaps the arrow icon to match.
    if (id == mBinding.filterButton.getId()) {
        if (this.mBinding.filterGroupLayout.getVisibility() == View.GONE) {
          this.mBinding.filterGroupLayout.setVisibility(View.VISIBLE);
          this.mBinding.filterButton.setCompoundDrawables(null, null, filterUpDrawable, null);
        } else {
          this.mBinding.filterGroupLayout.setVisibility(View.GONE);
          this.mBinding.filterButton.setCompoundDrawables(null, null, filterDownDrawable, null);
        }
    } else if (id == mBinding.retryButton.getId()) {
        showSkeletonScreen();
        hideDefaultPage();
        mPresenter.resetValues();
        mPresenter.queryList();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onComplete() {
    super.onComplete();
    // Closes any pending load-more spinner when the presenter reports completion.
    this.mBinding.refreshLayout.finishLoadMore();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onError(BaseResult result) {
    // Every failure posts value 3 to LibraryFragment's config, shows a network-error toast and
    // ends load-more.
    super.onError(result);
    try {
      EventBus.getDefault().post(new NamedConfig<Integer>(LibraryFragment.class.getSimpleName(), 3));
      ToastUtils.showToast(getString(R.string.net_error), 1000);
      // The flag must be read before hideSkeletonScreen clears it. Only a failed skeleton load
      // (first page, filter change or retry) swaps in the error page; a failed load-more keeps the
      // list visible.
      boolean wasShowingSkeleton = isShowSkeletonScreen;
      hideSkeletonScreen();
      if (wasShowingSkeleton) {
        showDefaultPage();
      }
      this.mBinding.refreshLayout.finishLoadMore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Queries again without resetValues, unlike retry, and without the skeleton, so a failure here
    // does not show the error page.
    mPresenter.queryList();
  }

  @Override
  public void onNovelClick(NovelInfo book, int position) {
    // Fills the shared recorder with the tapped novel, its position and a click event, appends
    // .book to the path and sends. It then opens the reader with its source tag.
    PageLogRecorder.getInstance().setPosition(position);
		PageLogRecorder.getInstance().setNovelId(book.getId());
		PageLogRecorder.getInstance().setNovelName(book.getName());
		PageLogRecorder.getInstance().setNovelAuthor(book.getAuthor());
		PageLogRecorder.getInstance().setAction("action_click");
		PageLogRecorder.getInstance().setEvent("ev.category.channel.book");
		PageLogRecorder.getInstance().appendPath(".book");
		PageLogRecorder.getInstance().send();

    NovelHelper.openReaderFromContext(getContext(), book, "library_category_recommend");
  }

  @Override
  public void onSuccess(BaseResult result) {
    super.onSuccess(result);
    // Sends the same value 3 to LibraryFragment as onError does. Load-more then stays enabled only
    // while results report success.
    EventBus.getDefault().post(new NamedConfig<Integer>(LibraryFragment.class.getSimpleName(), 3));
    mBinding.refreshLayout.finishRefresh();
    mBinding.refreshLayout.finishLoadMore(0);
    LogUtils.logInfo("onSuccess", "data size is " + result.getCode());
    hideDefaultPage();
    mBinding.refreshLayout.setEnableLoadMore(result.isSuccess());
  }

  @Override
  public void resetList() {
    // Redraws from the list the adapter was given and jumps back to the top.
    categoryNovelsAdapter.notifyDataSetChanged();
    mBinding.novelsRecyclerView.scrollToPosition(0);
  }

  @Override
  public void showNovels(NovelList result) {
    if (categoryNovelsAdapter != null) {
      categoryNovelsAdapter.setNovelList(result);
    }
    // Runs even when the adapter is null, so the skeleton still goes away.
    hideSkeletonScreen();
  }

  @Override
  public FilterNovelListPresenter initPresenter() {
    // mBinding is taken from the base class's binding here, and every other method uses it.
    mBinding = (FragmentCategoryNovelsBinding) mViewBinding;
    return new FilterNovelListPresenter();
  }
}
