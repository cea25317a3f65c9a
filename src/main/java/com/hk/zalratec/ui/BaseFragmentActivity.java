package com.hk.zalratec.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The base of the tab host screens: sets the layout, then the status bar, then the data and the
 * views, in that order.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected ImmersionBar immersionBar;

    public abstract int getLayoutId();

    public abstract void initDatas();

    public abstract void configViews();

    /**
     * Prepares the status bar; a subclass styles immersionBar and calls init on it.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initImmersionBar();
        initDatas();
        configViews();
    }
}
