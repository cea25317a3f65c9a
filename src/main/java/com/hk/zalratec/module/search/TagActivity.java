/*
 * Shows a filterable, pageable list of novels for one tag column, opened with the column's id,
 * name, comma-separated tag list and an optional preselected tag and sort type. Each tag row's
 * click writes one filter into FilterNovelListPresenter, shows a shimmer skeleton and calls
 * queryList; results come back through showNovels, onSuccess or onError. The isShowSkeletonScreen
 * flag is shared between these callbacks to decide whether a failure should replace the list with
 * the default page and its retry button. mBinding is assigned only in initPresenter, so that must
 * run before anything touches the binding.
 */
package com.hk.zalratec.module.search;

import skeleton.SkeletonFactory;
import skeleton.SkeletonSwitcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.CategoryNovelsAdapter;
import com.hk.zalratec.databinding.ActivityTagBinding;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.stack.StackNewFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics.PageLogRecorder;

import app.analytics2.AnalyticsHelper;
import app.common.LogUtils;
import app.common.ToastUtils;
import app.config2.NamedConfig;
import app.mvp.view.NovelListView;
import app.presenter.FilterNovelListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as its own presenter view, novel click target, retry click handler and load-more listener.
 */
public class TagActivity extends BaseMvpActivity<NovelListView, FilterNovelListPresenter> implements
        NovelListView, CategoryNovelsAdapter.OnNovelClickListener, View.OnClickListener, OnLoadMoreListener {
    private final String TAG = TagActivity.class.getSimpleName();
    private ActivityTagBinding mBinding;
    private CategoryNovelsAdapter categoryNovelsAdapter;
    private SkeletonSwitcher skeletonScreen;
    /**
     * category, font and status hold the text of the last chosen tag in their rows; only font is
     * read back, for analytics.
     */
    private String category;
    private String font;
    private String status;
    /**
     * True from showSkeletonScreen until the next hideSkeletonScreen, so it marks a load that
     * started with an empty, shimmering list.
     */
    private boolean isShowSkeletonScreen = false;


    private void hideDefaultPage() {
        mBinding.llDefault.setVisibility(View.GONE);
    }

    /**
     * The flag check makes repeated calls harmless: after the first hide, later calls from
     * showNovels or onError do nothing until the skeleton is shown again.
     */
    private void hideSkeletonScreen() {
        if (isShowSkeletonScreen) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            isShowSkeletonScreen = false;
        }
    }

    private void showDefaultPage() {
        mBinding.llDefault.setVisibility(View.VISIBLE);
    }

    private void showSkeletonScreen() {
        // Each call builds a new switcher over rvNovels with 10 placeholder rows and an 800 ms
        // shimmer at a 20 degree angle, wrapping the same adapter the list uses.
        skeletonScreen = SkeletonFactory.forRecyclerView(mBinding.rvNovels)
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViewAndData() {
        // Without extras the method returns before the adapter is created, so
        // categoryNovelsAdapter stays null and no query is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        final String parentId = bundle.getString("parentId");
        final String parentName = bundle.getString("parentName");
        final String mColumnsTags = bundle.getString("mColumnsTags");
        final String matchTag = bundle.getString("matchTag");
        final int sortType = bundle.getInt("sortType");
        // mColumnsTags must be present or split throws; "a,b,c" gives three tags, and an empty
        // string still gives one empty tag, so logHot[0] always exists.
        String[] logHot = mColumnsTags.split(",");
        final String[] stringArray = getResources().getStringArray(R.array.novelFontCount);
        final String[] stringArray1 = getResources().getStringArray(R.array.serialFilter);
        List<TagCateModel> mSortTypes = mPresenter.getTagCateModels();
        //获取基础信息
        mBinding.tvTitle.setText(parentName);
        mBinding.tagPopularity.setTags(mSortTypes);
        mBinding.tagFonts.setTags(stringArray);
        mBinding.tagStatus.setTags(stringArray1);
        mBinding.tagThirdCategory.setTags(logHot);

        //事件
        mBinding.ivBack.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        mBinding.tagFonts.setOnTagClickListener((tag, reason, position) -> {
            mPresenter.setmSortType(tag.getCateId());
            mPresenter.queryList();
        });
        mBinding.tagFonts.setOnTagClickListener((tag, reason, position) -> {
            // indices after the third one are shifted by one
            if (position > 2) {
                position = position + 1;
            }
            // Positions 0 to 2 become tag ids 0 to 2, while position 3 becomes 4 and position 4
            // becomes 5, so id 3 is never sent from this row.
            mPresenter.setTagId(position);
            font = reason;
            AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", font);
            showSkeletonScreen();
            mPresenter.queryList();
        });
        mBinding.tagStatus.setOnTagClickListener((tag, reason, position) -> {
            // The list position of the status tag is used directly as the presenter's order value.
            mPresenter.setOrder(position);
            status = reason;
            AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", reason);
            showSkeletonScreen();
            mPresenter.queryList();
        });
        mBinding.tagThirdCategory.setOnTagClickListener((tag, reason, position) -> {
            mPresenter.setKeyword(reason);
            category = reason;
            AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", reason);
            showSkeletonScreen();
            mPresenter.queryList();
        });
        mBinding.tagPopularity.setOnTagClickListener((tag, reason, position) -> {
            try {
                // Unlike the other rows, this one sends the tag's category id rather than its
                // position or text.
                mPresenter.setmSortType(tag.getCateId());
                AnalyticsHelper.trackEventValues("sorting", "分类", parentName, "标签", reason);
                showSkeletonScreen();
                mPresenter.queryList();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        mBinding.filterGroup.setOnClickListener(this);
        mBinding.btRetry.setOnClickListener(this);
        // The adapter reads the presenter's own novel list, so presenter updates show up after
        // notifyDataSetChanged or setNovelList.
        categoryNovelsAdapter = new CategoryNovelsAdapter(mPresenter.getNovelList(), this);
        mPresenter.setmColumnsId(parentId);
        // Minus one means no sort tag has matched yet.
        int position = -1;

        if (!TextUtils.isEmpty(matchTag)) {
            int tagPosition = -1;
            for (int i = 0; i < logHot.length; i++) {
                if (TextUtils.equals(logHot[i], matchTag)) {
                    tagPosition = i;
                    break;
                }
            }

            // An unmatched matchTag falls back to the first tag, so both the highlight and the
            // keyword stay valid; with tags "x,y" and matchTag "y", index 1 is checked and "y"
            // becomes the keyword.
            if (tagPosition < 0) tagPosition = 0;

            mBinding.tagThirdCategory.setCheckedTagIndex(tagPosition);
            mPresenter.setKeyword(logHot[tagPosition]);
        } else {
            mPresenter.setKeyword(logHot[0]);
        }
        this.category = logHot[0];
        this.font = stringArray[0];
        this.status = stringArray1[0];
        mPresenter.setTagId(0);
        // getInt returns 0 for a missing key, so 0 is read as no requested sort; a value matching
        // the third sort model highlights index 2, and an unmatched value highlights index 0 but
        // is still sent to the presenter.
        if (sortType != 0) {
            for (int i = 0; i < mSortTypes.size(); i++) {
                if (sortType == mSortTypes.get(i).getCateId()) {
                    position = i;
                    break;
                }
            }
            if (position < 0) position = 0;
            mPresenter.setmSortType(sortType);
            mBinding.tagPopularity.setCheckedTagIndex(position);
        } else {
            // With no sort models the sort type falls back to 1.
            if (!mSortTypes.isEmpty())
                mPresenter.setmSortType(mSortTypes.get(0).getCateId());
            else
                mPresenter.setmSortType(1);
        }
        mPresenter.setOrder(0);
        // The presenter is reset after all filters are set and before the first query.
        mPresenter.resetValues();
        // The adapter is attached before the skeleton is built, since the skeleton wraps that same
        // adapter.
        mBinding.rvNovels.setAdapter(categoryNovelsAdapter);
        showSkeletonScreen();
        mPresenter.queryList();
        // Logs the page view once per setup, after the first query is issued.
        PageLogRecorder.getInstance().setAction("action_show");
        PageLogRecorder.getInstance().setEvent("ev.search.tag.more");
        PageLogRecorder.getInstance().appendPath(".more");
        PageLogRecorder.getInstance().send();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Retry restores the skeleton, hides the default page and resets the presenter before
        // querying again; the filter group click only gets tracked.
        if (view.getId() == R.id.bt_retry) {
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
        // Ends a pending pull-to-refresh when the presenter reports completion.
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(BaseResult result) {
        super.onError(result);
        try {
            EventBus.getDefault().post(new NamedConfig<>(StackNewFragment.class.getSimpleName(), 3));
            ToastUtils.showToast(getString(R.string.net_error), 1000);
            // The flag is read before hideSkeletonScreen clears it, so the default page appears
            // only when the failed load had started with the skeleton, not when a load-more fails
            // under an existing list.
            boolean wasShowingSkeleton = isShowSkeletonScreen;
            hideSkeletonScreen();
            if (wasShowingSkeleton) {
                showDefaultPage();
            }
            // Both indicators are finished so neither spinner stays active after a failure.
            mBinding.refreshLayout.finishLoadMore();
            mBinding.refreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Unlike retry, no resetValues call is made, so the presenter keeps its current filters
        // and state.
        mPresenter.queryList();
    }

    @Override
    public void onNovelClick(NovelInfo novelInfo, int pos) {
        // Position and book details go to the page log before the detail screen opens with the
        // novel id.
        PageLogRecorder.getInstance().setPosition(pos);
        PageLogRecorder.getInstance().setNovelId(novelInfo.getId());
        PageLogRecorder.getInstance().setNovelName(novelInfo.getName());
        PageLogRecorder.getInstance().setNovelAuthor(novelInfo.getAuthor());
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().appendPath(".book");
        PageLogRecorder.getInstance().send();
        Intent intent = new Intent(this, NovelInfoActivity.class);
        intent.putExtra("novel_id", novelInfo.getId());
        startActivity(intent);
    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        EventBus.getDefault().post(new NamedConfig<>(StackNewFragment.class.getSimpleName(), 3));
        mBinding.refreshLayout.finishLoadMore();
        mBinding.refreshLayout.finishRefresh();
        LogUtils.logInfo("onSuccess", "data size is " + result.getCode());
        hideDefaultPage();
        // Further loading stays enabled only while the presenter reports a successful result.
        mBinding.refreshLayout.setEnableLoadMore(result.isSuccess());

    }

    @Override
    public void resetList() {
        categoryNovelsAdapter.notifyDataSetChanged();
        // Scrolls back to the top once the list has been replaced, such as after a filter change.
        mBinding.rvNovels.scrollToPosition(0);
    }

    @Override
    public void showNovels(NovelList novelList) {
        // The null check covers the early return in initViewAndData, where the adapter is never
        // created.
        if (categoryNovelsAdapter != null)
            categoryNovelsAdapter.setNovelList(novelList);
        hideSkeletonScreen();
    }

    @Override
    public FilterNovelListPresenter initPresenter() {
        // Inflates the layout and assigns mBinding here, before the presenter exists, so later
        // view setup can use the binding.
        mBinding = (ActivityTagBinding) DataBindingUtil.setContentView(this, R.layout.activity_tag);
        return new FilterNovelListPresenter();
    }


}
