/*
 * Shows the reader's font picker as a full-width dialog anchored at the bottom, with the fonts in
 * a RecyclerView fed by a network query. init builds the adapter with an empty FontList, attaches
 * the list and its divider, and starts queryFontList. That query prepends a local "系统字体" entry to
 * the server's list before handing it to the adapter. onStop cancels a query still in flight and
 * raises mFontListInterrupted so the next onStart runs it again. show applies night or light
 * styling from the "isNight" preference, and each style swaps in its own divider through
 * replaceDivider.
 */
package com.hk.zalratec.module.read.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import com.hk.draberex.bean.FontList;
import com.hk.draberex.bean.FontModel;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.resp.QueryFontListResp;
import com.dalreto.base.ui.base.dialog.BaseDialog;

import api.ReaderApi;

import app.common.LogUtils;
import app.common.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * @describe：阅读器设置界面
 */
public class ReadSettingFontDialog extends BaseDialog {
    private static final String TAG = "ReadSettingDialog";

    private PageStyle pageStyle;
    private Activity mActivity;
    private RecyclerView recycleFontList;
    private FontTaskItemAdapter fontAdapter;
    private LinearLayout ll_reader_setting;
    private FontTaskItemAdapter.OnFontClickListener mOnFontClickListener;
    private DividerItemDecoration mDividerDecoration;
    /**
     * Non-null only while a font query is in flight: set in onSubscribe, cleared on error or
     * completion, so onStop can tell whether there is anything to cancel.
     */
    private Disposable mFontListDisposable;
    /**
     * Raised only by onStop when it cancels a pending query, and cleared by onStart before it
     * re-issues the query, so each cancellation causes one retry.
     */
    private boolean mFontListInterrupted;

    public ReadSettingFontDialog(Activity activity,FontTaskItemAdapter.OnFontClickListener onFontClickListener) {
        super(activity, R.style.blackDialog);
        this.mActivity = activity;
        this.mOnFontClickListener = onFontClickListener;
    }

    //查询字体列表
    private void queryFontList() {
        // An empty base request is sent because the font list query takes no parameters beyond
        // what BaseReq carries.
        BaseReq req = new BaseReq();
        ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);
        // Results are observed on the main thread because onNext updates the adapter. No
        // subscribeOn is applied here, so which thread runs the request depends on the Observable
        // the API returns.
        api.queryFontList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryFontListResp<FontList>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that onStop can dispose the request if the dialog stops before a
                        // response arrives.
                        mFontListDisposable = d;
                        if(d!=null){
                            LogUtils.logInfo(TAG, "Disposable:"+d.toString());
                        }
                    }

                    @Override
                    public void onNext(@NonNull QueryFontListResp<FontList> resp) {
                        // A null response or null data leaves the adapter on its current list,
                        // which is the empty list from init on the first load.
                        if (resp!=null && resp.getData()!=null){
                            LogUtils.logInfo(TAG, resp.getData().toString());
                            // The built-in font is added locally and inserted at index 0. In a
                            // loaded list, row 0 is therefore the system font and every server
                            // font moves down one position.
                            FontModel fontModel = new FontModel();
                            fontModel.setName("系统字体");
                            fontModel.setLocal(true);
                            resp.getData().add(0,fontModel);
                            fontAdapter.setBean(resp.getData());
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clearing the handle here means onStop will not mark the query
                        // interrupted, so a failed request is not retried when the dialog
                        // restarts.
                        mFontListDisposable = null;
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        mFontListDisposable = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a query that onStop cancelled is re-run here; the first load is started by init.
        if (mFontListInterrupted) {
            mFontListInterrupted = false;
            queryFontList();
        }
        /* 隐藏虚拟按键，并且全屏 */
        if (getWindow() == null) {
            // Without a window the immersive flags cannot be applied, but the retry above has
            // already run.
            return;
        }
        // Hides the navigation and status bars and keeps the layout stable, so the dialog content
        // does not jump when the bars appear or disappear. IMMERSIVE keeps them hidden until the
        // user swipes from a screen edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |// 隐藏导航栏
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE );
    }

    /**
     * Passes the stored page style to the adapter, then gives the blue theme one divider and
     * background and every other style another. The cast assumes the list still uses its default
     * item animator. Turning off change animations lets a re-selected row redraw in place without
     * a cross-fade.
     */
    public void setToLight() {
        pageStyle = SettingManager.getInstance().getPageStyle();
        fontAdapter.select(pageStyle);
        if(pageStyle==PageStyle.THEME_BLUE){
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(PageStyleKt.drawable(mActivity,R.color.color_101216));
            DefaultItemAnimator animator = (DefaultItemAnimator) recycleFontList.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            replaceDivider(dividerItemDecoration);
            ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.color_000000));
        } else {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(PageStyleKt.drawable(mActivity,R.color.color_f4f4f4));
            DefaultItemAnimator animator = (DefaultItemAnimator) recycleFontList.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            replaceDivider(dividerItemDecoration);

            ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.read_menu_bg));
        }
    }

    /**
     * Night styling always selects THEME_NIGHT in the adapter, whatever page style is stored. The
     * pageStyle field is still refreshed from SettingManager.
     */
    public void setToNight() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(PageStyleKt.drawable(mActivity,R.color.read_menu_divider_night));
        DefaultItemAnimator animator = (DefaultItemAnimator) recycleFontList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        replaceDivider(dividerItemDecoration);
        pageStyle = SettingManager.getInstance().getPageStyle();
        fontAdapter.select(PageStyle.THEME_NIGHT);
        ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.read_menu_bg_night));
    }

    /**
     * Keeps at most one divider on the list by removing the previous one first. Without this,
     * every show would stack another decoration and draw extra dividers between rows.
     */
    private void replaceDivider(DividerItemDecoration decoration) {
        if (mDividerDecoration != null) {
            recycleFontList.removeItemDecoration(mDividerDecoration);
        }
        mDividerDecoration = decoration;
        recycleFontList.addItemDecoration(decoration);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a query still pending is cancelled and flagged; a completed or failed one leaves
        // the flag down.
        if (mFontListDisposable != null) {
            mFontListDisposable.dispose();
            mFontListDisposable = null;
            mFontListInterrupted = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_read_font_setting;
    }

    @Override
    protected int getAnimationId() {
        return R.style.AnimBottom;
    }

    @Override
    protected float getWidthRate() {
        return 1.0f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The adapter starts on an empty FontList, so the list shows no rows until onNext delivers
        // the server data.
        fontAdapter = new FontTaskItemAdapter(mActivity, new FontList(), mOnFontClickListener);
        pageStyle = SettingManager.getInstance().getPageStyle();
        recycleFontList = findViewById(R.id.recycle_font_list);
        ll_reader_setting = findViewById(R.id.ll_reader_setting);
        recycleFontList.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(PageStyleKt.drawable(mActivity,R.color.read_menu_divider));
        // The initial divider uses read_menu_divider and is replaced on the next show by the light
        // or night one.
        replaceDivider(dividerItemDecoration);
        recycleFontList.setAdapter(fontAdapter);
        queryFontList();
    }

    @Override
    public void show() {
        super.show();
        // Night mode is read from preferences on every show, with false as the default, so the
        // styling follows changes made while the dialog was hidden.
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            setToNight();
        } else {
            setToLight();
        }
    }
}
