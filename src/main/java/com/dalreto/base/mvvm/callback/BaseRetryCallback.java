package com.dalreto.base.mvvm.callback;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The base library's page that offers to load again; a tap reloads.
 */
public class BaseRetryCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_data_error;
    }
}
