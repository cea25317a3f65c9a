/*
 * The contract DelegateManager uses to bind a delegate to a container and later destroy it.
 */
package com.dalreto.base.ui.delegate;

import android.os.Bundle;
import android.view.ViewGroup;

public interface Delegate {

    void onDestroy();

    <T extends ViewGroup> Delegate replaceContainer(T container, Bundle arguments);


}
