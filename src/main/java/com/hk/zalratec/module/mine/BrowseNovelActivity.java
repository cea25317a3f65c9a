/*
 * Shows the reading history kept in the local database. BrowseHistoryPresenter loads the records
 * and hands them to onShowBrowseNovels, which shows either the list or an empty default page and
 * enables the clear button only when there are records. The activity is registered on the EventBus
 * from initViewAndData until onDestroy, so an update event addressed to it reloads the list.
 * Clearing deletes every record and reloads; the default page's button posts an event to
 * MainActivity and closes this screen.
 */
package com.hk.zalratec.module.mine;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityBrowseNovelsBinding;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;
import com.hk.zalratec.ui.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.BrowseNovelsView;

import app.database.DatabaseManager2;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import adapters.BrowseHistoryAdapter;
import app.presenter.BrowseHistoryPresenter;
import app.codes.EventType;
import app.config2.NamedConfig;
import app.analytics2.AnalyticsHelper;
import org.greenrobot.eventbus.EventBus;

public class BrowseNovelActivity extends BaseMvpActivity<BrowseNovelsView, BrowseHistoryPresenter> implements BrowseNovelsView, View.OnClickListener {
    /**
     * Integer that, sent in a NamedConfig addressed to this class's simple name, makes handleEvent
     * reload the history.
     */
    public static final int EVENT_UPDATE_SHELF_NOVEL = 0x1102;

    private ActivityBrowseNovelsBinding mBinding;
    //浏览记录
    private BrowseHistoryAdapter browseNovelAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, with the content laid out to fit the system windows.
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViewAndData() {
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        mBinding.backImage.setOnClickListener(this);
        mBinding.clearBrowseButton.setOnClickListener(this);
        mBinding.defaultPageButton.setOnClickListener(this);
        mPresenter.loadBrowseNovels();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AnalyticsHelper.trackEventValues("browse_back", "浏览记录", "返回");
                finish();
                break;
            case R.id.tv_default_page_reloading:
                // Addressed by MainActivity's simple name and carrying the EventType.跳转到推荐页面
                // value; finish then returns the user to that screen.
                EventBus.getDefault().post(new NamedConfig<>(
                        MainActivity.class.getSimpleName(), EventType.跳转到推荐页面.getValue()));
                AnalyticsHelper.trackEventValues("browse_novel_find", "浏览记录", "去找书");
                finish();
                break;
            case R.id.tv_clear_browse:
                // Deletes first and then reloads, so the presenter reports an empty list; that
                // shows the default page and disables the clear button.
                DatabaseManager2.getInstance().getBrowseNovelManager().deleteAll();
                mPresenter.loadBrowseNovels();
                AnalyticsHelper.trackEventValues("browse_clear", "浏览记录", "清空");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> event) {
        if (event == null) {
            return;
        }
        // Events for other screens are dropped, as are null values and non-Integer values below;
        // only EVENT_UPDATE_SHELF_NOVEL triggers a reload.
        if (event.differsFrom(BrowseNovelActivity.class.getSimpleName())) {
            return;
        }
        if (event.getValue() == null) {
            return;
        }
        if (event.getValue() instanceof Integer) {
            int value = ((Integer) event.getValue()).intValue();
            switch (value) {
                case EVENT_UPDATE_SHELF_NOVEL:
                    mPresenter.loadBrowseNovels();
                    break;
            }
        }
    }

    @Override
    public void onShowBrowseNovels(List<DbBrowseNovel> novels) {
        // Null and empty lists both take the else branch; each non-empty load builds a fresh
        // adapter instead of updating the old one.
        if (null != novels && !novels.isEmpty()) {
            hideDefaultPage();
            browseNovelAdapter = new BrowseHistoryAdapter(novels, this);
            mBinding.novelList.setAdapter(browseNovelAdapter);
        } else {
            browseNovelAdapter = null;
            mBinding.novelList.setAdapter(null);
            showDefaultPage();
        }
        // The clear button is enabled only while history exists.
        mBinding.clearBrowseButton.setEnabledPlus(novels != null && !novels.isEmpty());
    }

    private void showDefaultPage() {
        mBinding.defaultPage.setVisibility(View.VISIBLE);
    }

    private void hideDefaultPage() {
        mBinding.defaultPage.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public BrowseHistoryPresenter initPresenter() {
        // The layout is inflated here, so mBinding is set before initViewAndData uses it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_browse_novels);
        return new BrowseHistoryPresenter();
    }
}
