/*
 * Exposes the views of a paged screen as public final fields of a ViewDataBinding subclass: a
 * close button, three frames, a Lottie loading animation and a VerticalViewPager.
 * ViewPagerBindingImpl passes all six in through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.zalratec.widget.VerticalViewPager;

public abstract class AbstractViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final Button closeButton;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final VerticalViewPager viewPager;

    /**
     * Stores the six views by position; the three FrameLayouts share a type, so leftFrame,
     * rightFrame and contentFrame depend only on argument order.
     */
    protected AbstractViewPagerBinding(Object bindingComponent, View root, int localFieldCount,
                                       Button closeButton, FrameLayout leftFrame, FrameLayout rightFrame,
                                       LottieAnimationView loadingAnimation, FrameLayout contentFrame, VerticalViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.loadingAnimation = loadingAnimation;
        this.contentFrame = contentFrame;
        this.viewPager = viewPager;
    }
}
