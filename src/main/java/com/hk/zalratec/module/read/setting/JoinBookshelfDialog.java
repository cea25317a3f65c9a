/*
 * Shows a themed confirmation dialog that asks whether to keep the current book on the shelf
 * before leaving the reader, and logs both the showing and each choice. Cancel deletes the book's
 * shelf row and posts a BookShelfChangeEvent, while confirm adds the book through NovelHelper.
 * Both buttons fill the shared PageLogRecorder singleton with close type, name, action and event,
 * send it, call the subclass's exitReader, then dismiss. The dismiss listener set in initView
 * resets those recorder fields and drops the path suffix added on show, so the recorder's dialog
 * state lasts only as long as the dialog.
 */
package com.hk.zalratec.module.read.setting;

import analytics.PageLogRecorder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.database.DatabaseManager2;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.zalratec.R;
import com.hk.zalratec.log.ButtonAction;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.widget.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics.Analytics;

import event.DialogAction;

public abstract class JoinBookshelfDialog extends BaseDialog implements View.OnClickListener {

    private Activity mActivity;
    private           TextView       tvCancel;
    private           TextView       tvSure;
    private           TextView       tvSubTitle;
    private           TextView       tvTitle;
    private LinearLayout flJoinLayout;
    /**
     * Read once in initView; the night preference takes precedence over it when colors are chosen.
     */
    private PageStyle    pageStyle;
    /**
     * Book whose shelf entry the buttons remove or add; cancel reads its id, so it must be
     * non-null by then.
     */
    private NovelInfo    mNovelInfo;

    public JoinBookshelfDialog(@NonNull Activity mActivity, NovelInfo mNovelInfo) {
        super(mActivity);
        this.mNovelInfo = mNovelInfo;
        this.mActivity = mActivity;
    }

    @Override
    protected void initData() {
        // Reports the show to Analytics, separately from the PageLogRecorder show log that
        // initView sends.
        Analytics.reporter.track("add_bookshelf_dialog", DialogAction.show);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_join_bookshelf;
    }

    @Override
    protected void initView() {
        pageStyle = SettingManager.getInstance().getPageStyle();
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        flJoinLayout = findViewById(R.id.fl_join_layout);
        // The night preference wins over the page style, so in night mode THEME_BLUE is ignored;
        // any non-blue style falls to the last branch.
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            flJoinLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_night_rounded_corners));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_606060));
            tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.color_606060));
            tvCancel.setTextColor(ContextCompat.getColor(context, R.color.color_394B65));
            tvSure.setTextColor(ContextCompat.getColor(context, R.color.color_394B65));
        } else {
            if (pageStyle == PageStyle.THEME_BLUE) {
                flJoinLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_corners));
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_6E7C91));
                tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.color_6E7C91));
                tvCancel.setTextColor(ContextCompat.getColor(context, R.color.color_3B5F94));
                tvSure.setTextColor(ContextCompat.getColor(context, R.color.color_3B5F94));
            } else {
                flJoinLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_while_rounded_corners));
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
                tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.color_B0AFB8));
                tvCancel.setTextColor(ContextCompat.getColor(context, R.color.color_639FF7));
                tvSure.setTextColor(ContextCompat.getColor(context, R.color.color_639FF7));
            }
        }

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Logs the show under the path suffix ".dialog"; the dismiss listener below removes that
        // suffix again, pairing each show with its dismiss.
        PageLogRecorder.getInstance().setAction("action_show");
        PageLogRecorder.getInstance().setEvent("ev.book.index.dialog");
        PageLogRecorder.getInstance().appendPath(".dialog");
        PageLogRecorder.getInstance().send();

        // Runs on every dismiss, including back press or an outside tap, and clears the close type,
        // name and shelf recommend flag so they do not carry over into later logged events.
        setOnDismissListener(dialog -> {
            PageLogRecorder.getInstance().setDialogCloseType(null);
            PageLogRecorder.getInstance().setDialogCloseName(null);
            PageLogRecorder.getInstance().setIsShelfRecommend(null);
            PageLogRecorder.getInstance().removePathSuffix();
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                Analytics.reporter.track("add_bookshelf_dialog", DialogAction.cancle);
                // Cancel means the book should not stay on the shelf, so its row is deleted and
                // RxBus subscribers are told the shelf changed.
                DatabaseManager2.getInstance().getBookshelfManager().deleteByBookId(mNovelInfo.getId());
                RxBus.getInstance().post(new BookShelfChangeEvent());
                // The close fields are set before send so they go out with this click event; the
                // later dismiss clears them.
                PageLogRecorder.getInstance().setDialogCloseType(ButtonAction.CANCEL.ordinal());
                PageLogRecorder.getInstance().setDialogCloseName("取消");
                PageLogRecorder.getInstance().setAction("action_click");
                PageLogRecorder.getInstance().setEvent("ev.book.index.dialog.cancel");
                PageLogRecorder.getInstance().send();
                // exitReader runs before dismiss, so the subclass leaves the reader while the
                // dialog is still showing.
                exitReader();
                dismiss();
                break;
            case R.id.tv_sure:
                Analytics.reporter.track("add_bookshelf_dialog", DialogAction.click);
                joinToShelf();
                break;
        }
        // Runs after either branch, and also for any other clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 加入书架
     */
    private void joinToShelf() {

        // Adds the book with an empty string as the second argument; unlike cancel, this path
        // posts no BookShelfChangeEvent.
        NovelHelper.INSTANCE.addToBookshelf(mNovelInfo, "");
        PageLogRecorder.getInstance().setDialogCloseType(ButtonAction.CONFIRM.ordinal());
        PageLogRecorder.getInstance().setDialogCloseName("确认");
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().setEvent("ev.book.index.dialog.ok");
        // Only the confirm path sets the shelf recommend flag, to 1; the dismiss listener sets it
        // back to null.
        PageLogRecorder.getInstance().setIsShelfRecommend(1);
        PageLogRecorder.getInstance().send();
        exitReader();
        dismiss();
    }

    /**
     * Hook called by both buttons after their log is sent and before dismiss; subclasses decide
     * how the reader is left.
     */
    public abstract void exitReader();
}
