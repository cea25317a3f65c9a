/*
 * Three-step reading guide: the animated overlay, then a hint, then a menu container, each
 * advanced by a tap in onClick. show() starts the Lottie animation and dismiss() cancels it, both
 * after the base call. The optional MenuListener is asked to open the menu once the first step is
 * passed.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.zalratec.R;
import com.hk.zalratec.callback.MenuListener;

import app.common.PreferenceHelper;

public class ReaderGuideDialog extends BaseDialog implements View.OnClickListener {
    private CustomFrameLayout guideOverlay;
    private LottieAnimationView guideAnimation;
    private RelativeLayout guideHint;
    private ViewGroup menuContainer;
    private MenuListener menuListener;

    public ReaderGuideDialog(@NonNull Activity context, MenuListener menuListener) {
        super(context);
        this.menuListener = menuListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (guideAnimation != null) {
            guideAnimation.cancelAnimation();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493020;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        guideOverlay.setOnClickListener(this);
        guideHint.setOnClickListener(this);
        menuContainer.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        guideOverlay = findViewById(R.id.guide_overlay);
        guideHint = findViewById(R.id.guide_hint);
        menuContainer = findViewById(R.id.menu_container);
        guideAnimation = findViewById(R.id.lottie_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // First tap: hides the overlay, reveals the hint, stores true under the guide
            // preference key and opens the menu through the listener if one was given.
            case R.id.guide_overlay:
                guideOverlay.setVisibility(View.GONE);
                guideAnimation.clearAnimation();
                guideHint.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().putBoolean("reader_guide_05", true);
                if (menuListener != null) {
                    menuListener.showMenu();
                }
                break;
            case R.id.guide_hint:
                // Second tap swaps the hint for the menu container; a third tap on that container
                // hides it and closes the dialog.
                guideHint.setVisibility(View.GONE);
                menuContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.menu_container:
                menuContainer.setVisibility(View.GONE);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The animation starts only after the base show(), and is skipped if the view was not
        // found.
        super.show();
        if (guideAnimation != null) {
            guideAnimation.playAnimation();
        }
    }
}
