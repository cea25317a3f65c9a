package com.dalreto.base.mvvm.callback;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The base library's page for a load that timed out; a tap reloads.
 */
public class BaseTimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_timeout;
    }
}
