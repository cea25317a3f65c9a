package com.dalreto.base.mvvm.callback;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The base library's page for an empty result; a tap reloads.
 */
public class BaseEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
