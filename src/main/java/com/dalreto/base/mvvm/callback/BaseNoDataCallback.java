package com.dalreto.base.mvvm.callback;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The base library's page for a load that brought no data; a tap reloads.
 */
public class BaseNoDataCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_data;
    }
}
