package kc;

import com.hk.draberex.view.floatwindow.FloatRootView;

/**
 * Told when the floating root view has been made, so it can inflate and bind its content into it.
 */
public abstract class FloatViewCallback {

    public void onFloatViewCreated(FloatRootView view) {
    }
}
