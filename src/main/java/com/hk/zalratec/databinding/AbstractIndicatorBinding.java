/*
 * Exposes the views of a tabbed page as public final fields of a ViewDataBinding subclass: two
 * icons, a tab row, header and content containers, a MagicIndicator, two text views, a divider and
 * a ViewPager. A subclass hands all ten views to the protected constructor once, and they cannot
 * be replaced afterwards.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Nothing in this class links the indicator to viewPager; any pairing of the two is done by
     * the code that holds the binding.
     */
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Ten views arrive by position after the standard base arguments and are stored unchanged;
     * swapping two arguments of the same type, such as the two RelativeLayouts, would compile but
     * give each field the wrong view.
     */
    protected AbstractIndicatorBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView leftIcon, ImageView rightIcon, LinearLayout tabLayout, RelativeLayout headerLayout,
                                       MagicIndicator magicIndicator, RelativeLayout contentLayout, TextView firstText, TextView secondText,
                                       View divider, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabLayout = tabLayout;
        this.headerLayout = headerLayout;
        this.magicIndicator = magicIndicator;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
