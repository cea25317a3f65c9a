package com.dalreto.base.mvvm.callback;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The base library's page for a failed load; a tap reloads.
 */
public class BaseErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
