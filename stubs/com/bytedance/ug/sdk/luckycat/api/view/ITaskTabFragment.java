// Stand-in for the growth (luckycat) SDK's view API (not served): the task tab page the host shows.
package com.bytedance.ug.sdk.luckycat.api.view;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public interface ITaskTabFragment {
    Fragment getFragment();

    void setTaskTabCallback(ITaskTabCallback callback);

    void onTabVisible();

    void onTabInvisible();
}
