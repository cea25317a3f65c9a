// Stand-in for the growth (luckycat) SDK's view API (not served): the host's invite code dialog.
package com.bytedance.ug.sdk.luckycat.api.view;

public interface IInviteCodeDialog {
}
