package com.dalreto.base.mvvm.callback;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The base library's loading page; taps on it do not reload.
 */
public class BaseLoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_loading;
    }

    @Override
    protected boolean onReloadEvent(android.content.Context context, android.view.View view) {
        return true;
    }
}
