// Stand-in for the growth (luckycat) SDK's view API (not served): the task tab page the host shows.
package com.bytedance.ug.sdk.luckycat.api.view;

public interface ITaskTabFragment {
}
