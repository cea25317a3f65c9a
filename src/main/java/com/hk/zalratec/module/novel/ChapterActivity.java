/*
 * Lists a novel's chapters and opens the reader at the chapter the user picks. The novel arrives
 * as a parcelable extra and is handed to the presenter, which loads the chapters and answers
 * through setList or onError. setList opens the list at the saved reading position, taken from the
 * stored book record or, failing that, from SettingManager. A tap writes the chosen chapter into
 * both the book record and the reading progress with page 0, then starts the reader and closes
 * this screen. A checkbox flips the list order.
 */
package com.hk.zalratec.module.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import app.presenter.ChapterListPresenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityNovelChapterBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ChapterListView;

import app.common.NovelHelper;
import app.common.ToastUtils;

import app.database.DatabaseManager2;

import java.util.List;

import adapters.ChapterOrderAdapter;

public class ChapterActivity extends BaseMvpActivity<ChapterListView, ChapterListPresenter> implements ChapterListView, View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = ChapterActivity.class.getSimpleName();

    private ActivityNovelChapterBinding mBinding;
    private ChapterOrderAdapter novelChapterAdapter;
    private NovelInfo mNovelInfo;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();  //初始化immersionBar
    }

    @Override
    protected void initViewAndData() {
        // Without a novel no load is started, and only the placeholder is shown.
        mNovelInfo = getIntent().getParcelableExtra("novel_chapters");
        if (mNovelInfo != null) {
            mBinding.tvTitle.setText(mNovelInfo.getName());
            mPresenter.setNovelInfo(mNovelInfo);

            // The loading indicator is cleared by setList or onError, whichever the presenter
            // calls.
            showLoading();
            mPresenter.loadChapters();
        } else {
            mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public ChapterListPresenter initPresenter() {
        return new ChapterListPresenter();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_default_back:
                finish();
                break;
            // Retry hides the placeholder and repeats the same presenter load with a fresh loading
            // indicator.
            case R.id.tv_default_page_reloading:
                mBinding.defaultPageLayout.setVisibility(View.GONE);
                showLoading();
                mPresenter.loadChapters();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel_chapter);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivDefaultBack.setOnClickListener(this);
        mBinding.tvDefaultPageReloading.setOnClickListener(this);
        mBinding.chapterListView.setOnItemClickListener(this);
        // The adapter gets !isChecked as its sort flag. Unchecking scrolls back to the adapter's
        // selected chapter, and checking scrolls to the top. Nothing happens until setList has
        // installed an adapter.
        mBinding.cbSort.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mBinding.chapterListView.getAdapter() != null) {
                ChapterOrderAdapter adapter = (ChapterOrderAdapter) mBinding.chapterListView.getAdapter();
                adapter.sortChapters(!isChecked);
                if (!isChecked) {
                    mBinding.chapterListView.setSelection(adapter.getSelectedIndex());
                } else {
                    mBinding.chapterListView.setSelection(0);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // The binding and listeners are set up before super.onCreate, so mBinding is ready if the
        // base class calls initViewAndData from there.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError() {
        // Shows the placeholder, whose reload button retries the load.
        mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mBinding.chapterListView.getAdapter() != null) {
            // Without a novel id no record can be keyed, so a toast is shown and the click is only
            // tracked.
            if (mNovelInfo == null || mNovelInfo.getId() == null) {
                ToastUtils.showToast(getString(R.string.novel_info_error), 1000);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            ChapterOrderAdapter adapter = (ChapterOrderAdapter) mBinding.chapterListView.getAdapter();
            Chapter chapter = adapter.getItem(position);
            // The chapter's own index is saved rather than the list position, so the choice stays
            // correct when the order is flipped; for example, in a reversed list, position 0 may
            // hold the last chapter.
            int index = chapter.getIndex();

            BookRecordBean record = DatabaseManager2.getInstance().getBookStore().getBookRecord(mNovelInfo.getId());
            // A new record gets the same fields that an existing one is overwritten with: chapter
            // index, book id, chapter id and name, and page 0 so that reading starts at the
            // chapter's first page.
            if (null == record) {
                record = new BookRecordBean();
                record.setIndex(index);
                record.setBookId(mNovelInfo.getId());
                record.setChapterId(chapter.getChapter_id());
                record.setChapterName(chapter.getName());
                record.setPage(0);
            } else {
                record.setIndex(index);
                record.setBookId(mNovelInfo.getId());
                record.setChapterId(chapter.getChapter_id());
                record.setChapterName(chapter.getName());
                record.setPage(0);
            }
            DatabaseManager2.getInstance().getBookStore().saveBookRecord(record);

            // Progress is also saved as (book, index, page 0) to match the record, because setList
            // falls back to this store when no record exists.
            SettingManager.getInstance().saveReadProgress(mNovelInfo.getId(), index, 0);
            NovelHelper.openReader(mNovelInfo, this, "章节书籍", 0);
            // This list is closed once the reader has been started.
            finish();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setList(List<Chapter> list) {
        hideLoading();
        // The start position is the record's index when a record exists, otherwise the first
        // element of the saved progress array.
        int sPosition;
        BookRecordBean record = DatabaseManager2.getInstance().getBookStore().getBookRecord(mNovelInfo.getId());
        if (null == record) {
            sPosition = SettingManager.getInstance().getReadProgress(mNovelInfo.getId())[0];
        } else {
            sPosition = record.getIndex();
        }
        // Only the first list builds an adapter; a later call with the adapter already set leaves
        // the list unchanged.
        if (novelChapterAdapter == null) {
            novelChapterAdapter = new ChapterOrderAdapter(this, list, mNovelInfo, sPosition);
            mBinding.chapterListView.setAdapter(novelChapterAdapter);
            // Scrolls so that the starting chapter sits 10 pixels below the top of the list.
            mBinding.chapterListView.setSelectionFromTop(sPosition, 10);
        }
    }

    @BindingAdapter({"novel_chapter_items"})
    public static void bindNovelChapter(ListView listView, ObservableArrayList<Chapter> items) {
    }
}
