/*
 * Shows a full-width dialog anchored to the bottom of the reader screen for reading settings: font
 * size steps, a horizontal list of page backgrounds, the page-turn mode, volume-key paging,
 * keeping the screen on, and an entry to the font picker. initView sizes the window, binds both
 * groups of widgets while loading their current values from SettingManager, then paints the dialog
 * with the night or light palette. User actions are pushed to the PageLoader, to SettingManager or
 * to the host activity's window, and most of them also log an Analytics event. The pageStyle field
 * is shared state: changeTheme updates it and toLight reads it to choose between its two light
 * palettes.
 */
package com.hk.zalratec.module.read.setting;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.android.util.KeyboardUtils;

import com.hk.zalratec.R;
import analytics.Analytics;
import com.hk.zalratec.listener.NightModeListener;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.widget.BaseDialog;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageMode;

import java.util.List;

public class ReadSettingDialog extends BaseDialog
        implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {

    private static final String TAG = "ReadSettingDialog";

    /**
     * Filled from the saved font size only to seed tv_font_size; onClick reads the current size
     * back from that TextView, not from this field.
     */
    private int mTextSize;
    private ReaderThemeAdapter mAdapter;
    /**
     * Passed to the adapter; onThemeItemClick resolves a tapped position back to a style through
     * the adapter rather than through this list.
     */
    private List<PageStyle> mThemeList;

    private ReaderActivity mActivity;
    private PageLoader mPageLoader;
    private NightModeListener nightModeChangeListener;

    private TextView tv_font, tv_bg, tv_flip;
    private View v_divider;

    private RecyclerView gv_theme;
    private ImageView tv_font_reduce, tv_font_increase;
    private TextView tv_font_size;
    private RadioButton rv_simulation, rv_cover, rv_scroll, rv_none;
    private RadioGroup rg_flip;

    private CheckBox tg_volume_paging, tv_lock_screen;
    private TextView curr_tv_font;

    private OnFontShowClickListener mOnFontShowClickListener;

    /**
     * Currently selected background; toLight compares it with THEME_BLUE, so it must be set before
     * any repaint, which changeTheme does.
     */
    private PageStyle pageStyle;
    private LinearLayout ll_reader_setting;

    //--------------------------------------init start -------------------------------------------
    public ReadSettingDialog(ReaderActivity activity, PageLoader pageLoader, NightModeListener nightModeChangeListener) {
        super(activity, 2131755013);
        // The constructor only stores collaborators; no view is bound until initPagerOne and
        // initPagerTwo run, so the palette methods cannot be called before then.
        this.mActivity = activity;
        this.mPageLoader = pageLoader;
        this.nightModeChangeListener = nightModeChangeListener;
    }


    /**
     * Binds the font size, background list and page-turn widgets, seeds them from SettingManager
     * and attaches their listeners.
     */
    private void initPagerOne() {

        tv_font = findViewById(R.id.tv_font);
        tv_bg = findViewById(R.id.tv_bg);
        tv_flip = findViewById(R.id.tv_flip);
        v_divider = findViewById(R.id.v_divider);

        gv_theme = findViewById(R.id.gv_theme);
        rg_flip = findViewById(R.id.rg_flip);
        ll_reader_setting = findViewById(R.id.ll_reader_setting);

        rv_simulation = findViewById(R.id.rv_simulation);
        rv_cover = findViewById(R.id.rv_cover);
        rv_scroll = findViewById(R.id.rv_scroll);
        rv_none = findViewById(R.id.rv_none);
        tv_font_size = findViewById(R.id.tv_font_size);
        tv_font_reduce = findViewById(R.id.tv_font_reduce);
        tv_font_increase = findViewById(R.id.tv_font_increase);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        gv_theme.setLayoutManager(linearLayoutManager);
        // The list's own size does not depend on its items, so item changes such as a new
        // selection do not relayout the whole RecyclerView.
        gv_theme.setHasFixedSize(true);
        // Keeps the horizontal list from passing scroll events to any scrolling parent in the
        // dialog layout.
        gv_theme.setNestedScrollingEnabled(false);

        tv_font_reduce.setOnClickListener(this);
        tv_font_increase.setOnClickListener(this);

        mTextSize = SettingManager.getInstance().getReadFontSize();
        // Stored as plain digits because onClick parses this text with Integer.parseInt; for
        // example, a saved size of 20 shows as "20".
        tv_font_size.setText(mTextSize + "");

        mThemeList = PageStyle.getReaderThemeList();
        pageStyle = SettingManager.getInstance().getPageStyle();
        // The saved style goes to the adapter so it can mark the current background when the list
        // first appears.
        mAdapter = new ReaderThemeAdapter(mActivity, mThemeList, pageStyle);
        // The lambda's pageStyle parameter shadows the field and is ignored; only the position is
        // used, and onThemeItemClick looks the style up again.
        mAdapter.setOnThemeItemClickListener((pageStyle, position) -> {
            onThemeItemClick(position);
        });
        gv_theme.setAdapter(mAdapter);
        // The listener is attached before checkPageMode, so the setChecked call there reaches
        // onCheckedChanged; the isPressed guards make that call return without changing the mode.
        rg_flip.setOnCheckedChangeListener(this);
        checkPageMode();
    }


    /**
     * Binds the volume paging and keep-screen-on toggles and the current font row, seeding each
     * from SettingManager.
     */
    private void initPagerTwo() {
        tg_volume_paging = findViewById(R.id.tg_volume_paging);
        tv_lock_screen = findViewById(R.id.tv_lock_screen);
        curr_tv_font = findViewById(R.id.curr_tv_font);

        boolean volumeFlipEnable = SettingManager.getInstance().isVolumeFlipEnable();
        boolean lockScreen = SettingManager.getInstance().isLockScreen();
        tg_volume_paging.setChecked(volumeFlipEnable);
        tv_lock_screen.setChecked(lockScreen);
        curr_tv_font.setText(SettingManager.getInstance().getFontName());
        // The new state is saved as soon as the box is toggled; the dialog keeps no pending copy.
        tg_volume_paging.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingManager.getInstance().saveVolumeFlipEnable(isChecked);
            Analytics.logEvent("reader_settings", "阅读器设置", isChecked ? "打开音量键翻页" : "关闭音量键翻页");
        });

        tv_lock_screen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            lockScreen(isChecked);
            Analytics.logEvent("reader_keepSystemLight", "阅读器设置", isChecked ? "开启阅读时不锁屏" : "关闭阅读时不锁屏");
        });

        // The listener is notified first and the dialog is then dismissed, so the dialog closes
        // even when no listener has been set.
        curr_tv_font.setOnClickListener(v -> {
            if (null != mOnFontShowClickListener) {
                mOnFontShowClickListener.onFontShowClick();
            }
            dismiss();
        });
    }

    /**
     * Saves the choice, then adds or clears FLAG_KEEP_SCREEN_ON on the reader activity's window
     * through the public overloads below.
     */
    private void lockScreen(boolean isLockScreen) {
        SettingManager.getInstance().saveLockScreen(isLockScreen);
        if (isLockScreen) {
            lockScreen(mActivity);
        } else {
            unlockScreen(mActivity);
        }
    }


    /**
     * Applies one of two light palettes: one when the current style is THEME_BLUE, the other for
     * every other non-night style. It touches views from both init methods, so both must have run
     * first.
     */
    private void toLight() {
        if (pageStyle == PageStyle.THEME_BLUE) {
            ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity, 2131099707));

            tv_font_reduce.setBackgroundResource(2131231820);
            tv_font_increase.setBackgroundResource(2131231820);

            tv_font_size.setTextColor(ContextCompat.getColor(context, 2131099743));

            tv_font_reduce.setImageDrawable(ContextCompat.getDrawable(context, 2131231177));
            tv_font_increase.setImageDrawable(ContextCompat.getDrawable(context, 2131231174));

            rv_simulation.setBackgroundResource(2131231828);
            rv_simulation.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100126));
            rv_cover.setBackgroundResource(2131231828);
            rv_cover.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100126));
            rv_scroll.setBackgroundResource(2131231828);
            rv_scroll.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100126));
            rv_none.setBackgroundResource(2131231828);
            rv_none.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100126));

            tv_font.setTextColor(ContextCompat.getColor(mActivity, 2131099743));
            tv_bg.setTextColor(ContextCompat.getColor(mActivity, 2131099743));
            tv_flip.setTextColor(ContextCompat.getColor(mActivity, 2131099743));
            tg_volume_paging.setTextColor(ContextCompat.getColor(mActivity, 2131099743));
            tv_lock_screen.setTextColor(ContextCompat.getColor(mActivity, 2131099743));
            curr_tv_font.setTextColor(ContextCompat.getColor(mActivity, 2131099743));

            tg_volume_paging.setButtonDrawable(2131231878);
            tv_lock_screen.setButtonDrawable(2131231878);
            v_divider.setBackgroundColor(ContextCompat.getColor(mActivity, 2131099743));


        } else {
            ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity, 2131100069));
            tv_font_reduce.setBackgroundResource(2131231820);
            tv_font_increase.setBackgroundResource(2131231820);

            tv_font_size.setTextColor(ContextCompat.getColor(context, 2131099740));
            tv_font_reduce.setImageDrawable(ContextCompat.getDrawable(context, 2131231176));
            tv_font_increase.setImageDrawable(ContextCompat.getDrawable(context, 2131231173));

            rv_simulation.setBackgroundResource(2131231827);
            rv_simulation.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100125));
            rv_cover.setBackgroundResource(2131231827);
            rv_cover.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100125));
            rv_scroll.setBackgroundResource(2131231827);
            rv_scroll.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100125));
            rv_none.setBackgroundResource(2131231827);
            rv_none.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100125));

            tv_font.setTextColor(ContextCompat.getColor(mActivity, 2131100085));
            tv_bg.setTextColor(ContextCompat.getColor(mActivity, 2131100085));
            tv_flip.setTextColor(ContextCompat.getColor(mActivity, 2131100085));
            tg_volume_paging.setTextColor(ContextCompat.getColor(mActivity, 2131100085));
            tv_lock_screen.setTextColor(ContextCompat.getColor(mActivity, 2131100085));
            curr_tv_font.setTextColor(ContextCompat.getColor(mActivity, 2131100085));

            tg_volume_paging.setButtonDrawable(2131231877);
            tv_lock_screen.setButtonDrawable(2131231877);
            v_divider.setBackgroundColor(ContextCompat.getColor(mActivity, 2131100083));
        }
    }

    /**
     * A single palette is used for night, whatever light style was active before.
     */
    private void toNight() {
        ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity, 2131100071));

        tv_font_reduce.setBackgroundResource(2131231826);
        tv_font_size.setTextColor(ContextCompat.getColor(context, 2131099744));
        tv_font_increase.setBackgroundResource(2131231826);
        tv_font_reduce.setImageDrawable(ContextCompat.getDrawable(context, 2131231178));
        tv_font_increase.setImageDrawable(ContextCompat.getDrawable(context, 2131231175));

        rv_simulation.setBackgroundResource(2131231829);
        rv_simulation.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100127));
        rv_cover.setBackgroundResource(2131231829);
        rv_cover.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100127));
        rv_scroll.setBackgroundResource(2131231829);
        rv_scroll.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100127));
        rv_none.setBackgroundResource(2131231829);
        rv_none.setTextColor(ContextCompat.getColorStateList(mActivity, 2131100127));

        tv_font.setTextColor(ContextCompat.getColor(mActivity, 2131100087));
        tv_bg.setTextColor(ContextCompat.getColor(mActivity, 2131100087));
        tv_flip.setTextColor(ContextCompat.getColor(mActivity, 2131100087));
        tg_volume_paging.setTextColor(ContextCompat.getColor(mActivity, 2131100087));
        tv_lock_screen.setTextColor(ContextCompat.getColor(mActivity, 2131100087));
        curr_tv_font.setTextColor(ContextCompat.getColor(mActivity, 2131100087));

        tg_volume_paging.setButtonDrawable(2131231879);
        tv_lock_screen.setButtonDrawable(2131231879);
        v_divider.setBackgroundColor(ContextCompat.getColor(mActivity, 2131100084));

    }

    //--------------------------------------init end-------------------------------------------

    public void changeTheme(PageStyle pageStyle) {
        // Only THEME_NIGHT counts as night; every other style ends in toLight.
        boolean isChange = pageStyle == PageStyle.THEME_NIGHT;
        mPageLoader.setPageStyle(pageStyle);
        // Set before the repaint at the end, because toLight decides its palette from this field.
        this.pageStyle = pageStyle;
        // The adapter exists only after initPagerOne has run.
        if (mAdapter != null) {
            mAdapter.select(pageStyle);
        }
        // Persisted here, so the next initPagerOne seeds the adapter with this style.
        SettingManager.getInstance().setPageStyle(pageStyle);
        if (null != nightModeChangeListener) {
            nightModeChangeListener.onNightModeChange(isChange);
        }

        if (isChange) {
            toNight();
        } else {
            toLight();
        }

    }

    /**
     * Checks the radio button for the saved mode. With no default branch, a mode outside the four
     * cases leaves the group unchanged.
     */
    void checkPageMode() {
        PageMode pageMode = SettingManager.getInstance().getPageMode();
        switch (pageMode) {
            case SIMULATION:
                rv_simulation.setChecked(true);
                break;
            case COVER:
                rv_cover.setChecked(true);
                break;
            case NONE:
                rv_none.setChecked(true);
                break;
            case SCROLL:
                rv_scroll.setChecked(true);
        }
    }


    /**
     * ReadSettingDialog 父类调用
     * 根据布局文件配置控件
     * 设置适配器
     */
    @Override
    protected void initView() {
        // Anchors the window at the bottom with full width and content height, so the panel rises
        // from the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131755246);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // A tap outside the panel dismisses it.
        setCanceledOnTouchOutside(true);

        // Both groups of views are bound before the palette is applied, since toNight and toLight
        // recolour widgets from both.
        initPagerOne();
        initPagerTwo();
        // The first paint follows SettingManager's night flag; later repaints follow the style
        // passed to changeTheme.
        if (SettingManager.getInstance().isNightMode()) {
            toNight();
        } else {
            toLight();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 切换翻页模式，只响应用户按下的选项
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case returns early unless its button is pressed, which filters out checks made in
        // code such as checkPageMode's setChecked. A finger tap on the cover button passes the
        // guard and sends COVER to the page loader.
        PageMode pageMode = null;
        switch (checkedId) {
            case R.id.rv_cover:
                if (!rv_cover.isPressed()) {
                    return;
                }
                pageMode = PageMode.COVER;
                KeyboardUtils.hideSoftInput(mActivity, rv_cover);
                Analytics.logEvent("reader_settings", "阅读器", "覆盖");
                break;
            case R.id.rv_none:
                if (!rv_none.isPressed()) {
                    return;
                }
                pageMode = PageMode.NONE;
                KeyboardUtils.hideSoftInput(mActivity, rv_none);
                Analytics.logEvent("reader_settings", "阅读器", "无");
                break;
            case R.id.rv_scroll:
                if (!rv_scroll.isPressed()) {
                    return;
                }
                pageMode = PageMode.SCROLL;
                KeyboardUtils.hideSoftInput(mActivity, rv_scroll);
                Analytics.logEvent("reader_settings", "阅读器", "上下");
                break;
            case R.id.rv_simulation:
                if (!rv_simulation.isPressed()) {
                    return;
                }
                pageMode = PageMode.SIMULATION;
                KeyboardUtils.hideSoftInput(mActivity, rv_simulation);
                Analytics.logEvent("reader_settings", "阅读器", "仿真");
                break;
            default:
                break;
        }
        mPageLoader.setPageMode(pageMode);
    }

    /**
     * 字号加减，每次变化 2
     */
    @Override
    public void onClick(View v) {
        // Steps the size by 2 from the value shown in tv_font_size, keeping it between 14 and 150.
        // From "16", reduce gives 14 and is applied; from "14" it gives 12 and is ignored. From
        // "15", reduce gives 13 and is ignored, so 15 is the lowest size reachable from an odd
        // start.
        switch (v.getId()) {
            case R.id.tv_font_reduce:
                int fontSizeMin = Integer.parseInt(tv_font_size.getText().toString()) - 2;
                if (fontSizeMin < 14) {
                    return;
                }
                tv_font_size.setText(String.valueOf(fontSizeMin));
                // The new size goes to the page loader; this method itself does not write it to
                // SettingManager or to mTextSize.
                mPageLoader.setTextSize(fontSizeMin);
                Analytics.logEventWithValue("reader_Typesize", "阅读器设置", "字号大小", fontSizeMin + "");
                break;
            case R.id.tv_font_increase:
                int fontSizeMax = Integer.parseInt(tv_font_size.getText().toString()) + 2;
                // From "148", increase gives 150 and is applied; from "150" it gives 152 and is
                // ignored.
                if (fontSizeMax > 150) {
                    return;
                }
                tv_font_size.setText(String.valueOf(fontSizeMax));
                mPageLoader.setTextSize(fontSizeMax);
                Analytics.logEventWithValue("reader_Typesize", "阅读器设置", "字号大小", fontSizeMax + "");
                break;
            default:
                break;
        }
    }

    /**
     * 显示时隐藏状态栏和导航栏
     */
    @Override
    protected void onStart() {
        // The flags are set each time the dialog starts, so the bars stay hidden on every showing.
        // SYSTEM_UI_FLAG_IMMERSIVE keeps the navigation bar hidden while the panel is touched,
        // until the user swipes in from an edge.
        super.onStart();
        if (getWindow() != null) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN
                    );
        }
    }


    /**
     * Applies the tapped style through changeTheme, then logs an event only for positions 0 to 3;
     * other positions change the theme without logging. Any exception from the lookup or the theme
     * change is printed and not rethrown.
     */
    public void onThemeItemClick(int position) {
        try {
            PageStyle pageStyle = mAdapter.getItem(position);
            changeTheme(pageStyle);
            switch (position) {
                case 0:
                    Analytics.logEvent("reader_settings", "阅读器", "背景-黄");
                    break;
                case 1:
                    Analytics.logEvent("reader_settings", "阅读器", "背景-绿");
                    break;
                case 2:
                    Analytics.logEvent("reader_settings", "阅读器", "背景-灰");
                    break;
                case 3:
                    Analytics.logEvent("reader_settings", "阅读器", "背景-红");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        // The findViewById lookups in initPagerOne and initPagerTwo expect their ids to exist in
        // this layout.
        return 2131492972;
    }


    /**
     * 点击设置
     */
    public interface OnFontShowClickListener {
        void onFontShowClick();
    }

    public void setmOnFontShowClickListener(OnFontShowClickListener mOnFontShowClickListener) {
        // May be left unset or set to null; the click handler checks for null before calling it.
        this.mOnFontShowClickListener = mOnFontShowClickListener;
    }


    /**
     * Clears FLAG_KEEP_SCREEN_ON, so the system timeout can turn the screen off again; any
     * exception is printed and swallowed.
     */
    public void unlockScreen(Activity activity) {
        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON to the activity's window, so the screen stays on while that window
     * is visible; any exception is printed and swallowed.
     */
    public void lockScreen(Activity activity){
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
