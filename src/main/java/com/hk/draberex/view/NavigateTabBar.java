/*
 * Row of tabs that binds each tab to a Fragment class and swaps those fragments inside the
 * container whose id is frameLayoutId. addTab inflates a tab view, wraps its views and TabConfig
 * in a TabHolder, and keeps the holder only when the tab is clickable. When attached to a window,
 * the bar checks its setup, hides fragments already held by the FragmentManager, picks the start
 * tab, notifies the listener and calls switchTab. switchTab hides the current fragment, restyles
 * the old and new tab through setCurrSelectedTabByTag, then shows or creates the target fragment
 * in one transaction. Tabs must be added before attachment, and each tab's title doubles as its
 * fragment tag.
 */
package com.hk.draberex.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.common.ViewUtils;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航tabs视图
 */
public class NavigateTabBar
        extends LinearLayout
        implements View.OnClickListener {
    /**
     * Set only in onAttachedToWindow; while it is null, switchTab and the hide helpers do nothing.
     */
    private FragmentActivity activity;
    /**
     * Title of the selected tab, which is also the tag of its fragment in the FragmentManager.
     */
    private String currentTag;
    private int frameLayoutId;
    private OnTabSelectListener tabSelectListener;
    private List<TabHolder> tabHolders;
    private String defaultTag;
    
    //如果App在构建TabConfig中设置默认字体颜色，以设置的为准
    private ColorStateList tabTextColor;
    private ColorStateList selectedTabTextColor;
    /**
     * Index into tabHolders used at attachment when defaultTag is empty.
     */
    private int defaultSelectedTab = 0;
    /**
     * Updated only at the end of a switchTab that committed its transaction.
     */
    private int currentSelectedTab;
    /**
     * Size in pixels; 0 keeps the size from the tab layout.
     */
    private float tabTextSize;
    
    public NavigateTabBar(Context context) {
        this(context, null);
    }
    
    public NavigateTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public NavigateTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index: 0 is the fragment container id, 1 the selected
        // text colour, 2 the normal text colour, 3 the text size. Missing colours fall back to the
        // tab_text_normal_corlor and color_mm resources.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NavigateTabBar, 0, 0);
        ColorStateList tabTextColor = a.getColorStateList(2);
        ColorStateList selectedTabTextColor = a.getColorStateList(1);
        tabTextSize = a.getDimensionPixelSize(3, 0);
        frameLayoutId = a.getResourceId(0, 0);
        a.recycle();
        this.tabTextColor = tabTextColor != null ? tabTextColor : ContextCompat.getColorStateList(context, com.hk.ixvetec.R.color.tab_text_normal_corlor);
        if (selectedTabTextColor != null) {
            this.selectedTabTextColor = selectedTabTextColor;
        }
        else {
            this.selectedTabTextColor =
                    ContextCompat.getColorStateList(context, com.hk.ixvetec.R.color.color_mm);
        }
        tabHolders = new ArrayList<>();
    }
    
    /**
     * 添加一个选项卡
     *
     * @param fragmentClass Fragment Class
     * @param tabConfig 选项卡配置
     */
    public void addTab(Class fragmentClass, TabConfig tabConfig) {
        // A string resource is resolved only when no title text was given; the resolved title
        // becomes the tab's tag.
        if (TextUtils.isEmpty(tabConfig.title) && tabConfig.titleRes != 0) {
            tabConfig.title = getContext().getString(tabConfig.titleRes);
        }
        // Inflated without a parent, so the root's XML layout params are not applied; the weighted
        // params below are used instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_layout, null);
        view.setFocusable(true);
        
        TabHolder tabHolder = new TabHolder();
        // Index counts holders, not child views, because non-clickable tabs are added as views but
        // not as holders. With tabs A (clickable), B (no icons) and C (clickable), C has holder
        // index 1 but is child 2, so getTabHolder(2) and setNewsContentVisible(1) both reach C.
        tabHolder.index = tabHolders.size();
        tabHolder.fragmentClass = fragmentClass;
        tabHolder.tag = tabConfig.title;
        tabHolder.config = tabConfig;
        tabHolder.icon = (ImageView) view.findViewById(R.id.tab_icon);
        tabHolder.titleView = (TextView) view.findViewById(R.id.tab_title);
        tabHolder.container = view.findViewById(R.id.tab_item_layout);
        tabHolder.newsContent = view.findViewById(R.id.news_content);
        // INVISIBLE rather than GONE keeps the title's space, so icons stay aligned across tabs.
        if (TextUtils.isEmpty(tabConfig.title)) {
            tabHolder.titleView.setVisibility(INVISIBLE);
        }
        else {
            tabHolder.titleView.setText(tabConfig.title);
        }
        
        tabHolder.container.setBackgroundColor(ContextCompat.getColor(getContext(), tabConfig.backgroundColorRes));
        if (this.tabTextSize != 0) {
            tabHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tabTextSize);
        }
        if (this.tabTextColor != null) {
            tabHolder.titleView.setTextColor(tabTextColor);
        }
        //图片设置
        if (tabConfig.normalIcon <= 0 && TextUtils.isEmpty(tabConfig.normalIconUrl)) {
            // The icon is hidden only when there is neither a positive resource id nor a URL.
            tabHolder.icon.setVisibility(INVISIBLE);
        }
        else {
            if (tabConfig.useIconUrl) {
                ViewUtils.loadImage(tabHolder.icon, tabConfig.normalIconUrl);
            }
            else {
                tabHolder.icon.setImageResource(tabConfig.normalIcon);
            }
        }
        // A tab becomes selectable only with both resource icons, or else with both icon URLs. For
        // example, normalIcon set, selectedIcon 0 and empty URLs gives a visible tab that ignores
        // clicks and can never be selected by index or at attachment.
        if (tabConfig.normalIcon <= 0 || tabConfig.selectedIcon <= 0 ) {
            // 只有同时配置了两种图标地址的选项卡才可点击
            if (!TextUtils.isEmpty(tabConfig.normalIconUrl) && !TextUtils.isEmpty(tabConfig.selectedIconUrl)) {
                view.setTag(tabHolder);
                view.setOnClickListener(this);
                tabHolders.add(tabHolder);
            }
        } else {
            view.setTag(tabHolder);
            view.setOnClickListener(this);
            tabHolders.add(tabHolder);
        }

        // Every tab gets weight 1.0, so the tabs share the bar's space.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1.0f);
        addView(view, layoutParams);
    }
    
    /**
     * Finds the holder whose tag matches and creates its fragment through the no-arg constructor
     * by reflection. Returns null when no tag matches or creation fails.
     */
    private Fragment createFragment(String tag) {
        for (TabHolder tabHolder : tabHolders) {
            if (TextUtils.equals(tag, tabHolder.tag)) {
                try {
                    Class clazz = Class.forName(tabHolder.fragmentClass.getName());
                    return (Fragment) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        
        return null;
    }
    
    /**
     * 返回第index个子视图上的TabHolder，没有则返回null
     *
     * @param index 子视图下标
     */
    public TabHolder getTabHolder(int index) {
        // The index is a child-view index, so this returns null for a non-clickable tab, and also
        // for an index out of range, where getChildAt returns null and the NullPointerException is
        // caught.
        try {
            Object tab = getChildAt(index).getTag();
            if (tab instanceof TabHolder) {
                return (TabHolder) tab;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Hides every tab fragment the FragmentManager already holds, such as restored ones, except the
     * current tab's, in one transaction. This way only the fragment switchTab shows stays visible.
     */
    private void hideAllFragments() {
        try {
            if (tabHolders != null && tabHolders.size() != 0 && activity != null) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                for (TabHolder tabHolder : tabHolders) {
                    Fragment fragment = activity.getSupportFragmentManager()
                            .findFragmentByTag(tabHolder.tag);
        
                    if (fragment != null && !fragment.isHidden()
                            && !TextUtils.equals(tabHolder.tag, currentTag)) {
                        ft.hide(fragment);
                    }
                }
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state.
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns true only when the target tag is already current, which tells switchTab to stop. It
     * returns false otherwise, including when activity is null. The hide it adds to ft is
     * committed only by switchTab.
     */
    private boolean hideCurrentFragment(FragmentTransaction ft, String newFragmentTag) {
        try {
            if (activity == null) {
                return false;
            }
            if (TextUtils.equals(newFragmentTag, currentTag)) {
                return true;
            }
        
            if (!TextUtils.isEmpty(currentTag)) {
                Fragment curFragment = activity.getSupportFragmentManager()
                        .findFragmentByTag(currentTag);
                if (curFragment != null && !curFragment.isHidden()) {
                    ft.hide(curFragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    public int getCurrentSelectedTab() {
        return currentSelectedTab;
    }
    
    /**
     * Index into tabHolders; out-of-range values are ignored.
     */
    public void setNewsContentVisible(int index, boolean visible) {
        if(index >= 0 && index < tabHolders.size()) {
            TabHolder tabHolder = tabHolders.get(index);
            tabHolder.newsContent.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTabContainerVisible(int index, boolean visible) {
        if(index >= 0 && index < tabHolders.size()) {
            TabHolder tabHolder = tabHolders.get(index);
            tabHolder.container.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The setup checks throw, but the catch below only prints the trace, so a misconfigured
        // bar just shows no fragment.
        try {
            if (frameLayoutId == 0) {
                throw new RuntimeException("mFrameLayoutId Cannot be 0");
            }
        
            if (tabHolders.size() == 0) {
                throw new RuntimeException("mViewHolderList.size Cannot be 0, Please call addTab()");
            }
        
            if (!(getContext() instanceof FragmentActivity)) {
                throw new RuntimeException("parent activity must is extends FragmentActivity");
            }
            activity = (FragmentActivity) getContext();
            // On first attachment currentTag is null, so every tab fragment already in the
            // FragmentManager is hidden before the start tab is shown.
            hideAllFragments();
            TabHolder tabHolder = null;
            // A matching defaultTag is cleared after use, so later attachments fall back to
            // defaultSelectedTab.
            if (!TextUtils.isEmpty(this.defaultTag)) {
                for (TabHolder tag : tabHolders) {
                    if (TextUtils.equals(defaultTag, tag.tag)) {
                        tabHolder = tag;
                        this.defaultTag = null;
                        break;
                    }
                }
            }
            else {
                tabHolder = tabHolders.get(defaultSelectedTab);
            }
            // At attachment the listener runs before switchTab, while onClick switches first and
            // notifies after.
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(tabHolder);
            }
            switchTab(tabHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only views tagged with a TabHolder switch tabs, but every click is passed to the
        // tracking helper.
        Object object = v.getTag();
        if (object != null && object instanceof TabHolder) {
            TabHolder tabHolder = (TabHolder) v.getTag();
            switchTab(tabHolder);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(tabHolder);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    /**
     * Switches without notifying the tab select listener.
     */
    public void setCurrentSelectedTab(int index) {
        if(index >= 0 && index < tabHolders.size()) {
            TabHolder tabHolder = tabHolders.get(index);
            switchTab(tabHolder);
        }
    }
    
    /**
     * Bounds are checked against the current holders, so this must follow addTab, and it only
     * matters before attachment.
     */
    public void setDefaultSelectedTab(int tab) {
        if(tab >= 0 && tab < tabHolders.size()) {
            defaultSelectedTab = tab;
        }
    }
    
    /**
     * Takes comma-separated titles and uses the first one, in list order, that matches a tab. With
     * tabs Home and Mine, "Mine,Home" selects index 1; if nothing matches, the default stays
     * unchanged.
     */
    public void setDefaultSelectedTabByTag(String tag) {
        String[] tags = tag.split(",");
        for(String item : tags) {
            for(int i = 0; i < tabHolders.size(); i++) {
                if(TextUtils.equals(item, tabHolders.get(i).tag)) {
                    defaultSelectedTab = i;
                    return;
                }
            }
        }
    }
    
    public void setFrameLayoutId(@IdRes int frameLayoutId) {
        this.frameLayoutId = frameLayoutId;
    }
    
    /**
     * Takes effect at the next selection change; the current tab is not restyled.
     */
    public void setSelectedTabTextColor(ColorStateList tabTextColor) {
        this.selectedTabTextColor = tabTextColor;
    }
    
    public void setSelectedTabTextColor(@ColorInt int tabTextColor) {
        this.selectedTabTextColor = ColorStateList.valueOf(tabTextColor);
    }
    
    /**
     * Restyles at most two tabs: the previous one back to its normal icon and colour, the target
     * one to its selected look. A nonzero colour in TabConfig overrides the bar-wide
     * ColorStateList, so a colour value of 0 cannot be picked per tab.
     */
    private void setCurrSelectedTabByTag(String toTag) {
        if (TextUtils.equals(currentTag, toTag)) {
            return;
        }
        for (TabHolder tabHolder : tabHolders) {
            if (TextUtils.equals(currentTag, tabHolder.tag)) {
                //如果当前选中的Tag的视图从select变成none
                if (tabHolder.config.useIconUrl) {
                    ViewUtils.loadImage(tabHolder.icon, tabHolder.config.normalIconUrl);
                }
                else {
                    tabHolder.icon.setImageResource(tabHolder.config.normalIcon);
                }
                if (tabHolder.config.normalTextColor != 0) {
                    tabHolder.titleView.setTextColor(tabHolder.config.normalTextColor);
                }
                else {
                    tabHolder.titleView.setTextColor(tabTextColor);
                }
            }
            else if (TextUtils.equals(toTag, tabHolder.tag)) {
                //当前选项卡状体从none改成select
                if (tabHolder.config.useIconUrl) {
                    ViewUtils.loadImage(tabHolder.icon, tabHolder.config.selectedIconUrl);
                }
                else {
                    tabHolder.icon.setImageResource(tabHolder.config.selectedIcon);
                }
                if (tabHolder.config.selectedTextColor != 0) {
                    tabHolder.titleView.setTextColor(tabHolder.config.selectedTextColor);
                }
                else {
                    tabHolder.titleView.setTextColor(selectedTabTextColor);
                }
            }
        }
        // Recorded last, because the loop above uses the old value to find the tab to deselect.
        currentTag = toTag;
    }
    
    public void setTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }
    
    public void setTabTextColor(ColorStateList tabTextColor) {
        this.tabTextColor = tabTextColor;
    }
    
    public void setTabTextColor(@ColorInt int textColor) {
        this.tabTextColor = ColorStateList.valueOf(textColor);
    }
    
    /**
     * 切换选项卡
     *
     * @param tabHolder 目标选项卡
     */
    private void switchTab(TabHolder tabHolder) {
        try {
            if (activity == null) {
                return;
            }
            // One transaction covers hiding the old fragment and adding or showing the new one, so
            // the swap is applied in a single commit.
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (hideCurrentFragment(ft, tabHolder.tag)) {
                return;
            }
            setCurrSelectedTabByTag(tabHolder.tag);
        
            Fragment fragment = activity.getSupportFragmentManager()
                    .findFragmentByTag(tabHolder.tag);
            if (fragment == null) {
                fragment = createFragment(tabHolder.tag);
                // The fragment is added with the tab title as its tag, which is how later
                // switches, hideCurrentFragment and hideAllFragments find it again.
                ft.add(frameLayoutId, fragment, tabHolder.tag);
            } else {
                ft.show(fragment);
            }
            ft.commitAllowingStateLoss();
            currentSelectedTab = tabHolder.index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Per-tab settings. Both constructors set a transparent background and useIconUrl false, so
     * URL icons and colours are set through the public fields after construction.
     */
    public static class TabConfig {

        /**
         * A colour value, not a resource id; 0 means use the bar's tabTextColor.
         */
        public int normalTextColor;
        public int backgroundColorRes;
        public int titleRes;
        
        /**
         * 文本
         */
        public String title;
        public String normalIconUrl;
        public String selectedIconUrl;

        public int selectedTextColor;
        /**
         * When true, both the initial icon and selection changes load from the URL fields instead
         * of the resource ids.
         */
        public boolean useIconUrl;
        
        /**
         * 未选中时的图标
         */
        public int normalIcon;
        /**
         * 选中时的图标
         */
        public int selectedIcon;
        
        public TabConfig(@DrawableRes int defaultIcon, @DrawableRes int selectedIcon, String title) {
            backgroundColorRes = android.R.color.transparent;
            useIconUrl = false;
            this.normalIcon = defaultIcon;
            this.selectedIcon = selectedIcon;
            this.title = title;
        }

        public TabConfig(@DrawableRes int defaultIcon, @DrawableRes int selectedIcon, @StringRes int titleRes) {
            backgroundColorRes = android.R.color.transparent;
            useIconUrl = false;
            this.normalIcon = defaultIcon;
            this.selectedIcon = selectedIcon;
            this.titleRes = titleRes;
        }
    }
    
    public interface OnTabSelectListener {
        void onTabSelected(TabHolder tabHolder);
    }
    
    /**
     * View references and settings for one selectable tab; index is its position in tabHolders,
     * and tag is its resolved title.
     */
    public static class TabHolder {
        public int index;
        public ImageView icon;
        public TextView titleView;
        public LinearLayout container;
        public View newsContent;
        
        public String tag;
        public Class fragmentClass;
        public TabConfig config;
        
    }
}
