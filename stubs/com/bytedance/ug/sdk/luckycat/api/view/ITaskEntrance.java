// Stand-in for the growth (luckycat) SDK's view API (not served): a task entrance the host places on its page.
package com.bytedance.ug.sdk.luckycat.api.view;

import android.view.View;

public interface ITaskEntrance {
    View getView();

    void create(float x, float y);

    void refresh();

    void destroy();
}
