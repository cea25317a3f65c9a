// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's dialogs, images and toasts.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.view.IInviteCodeDialog;
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog;
import com.bytedance.ug.sdk.luckycat.api.view.IProfitRemindDialog;

public interface ILuckyCatUIConfig {
    IInviteCodeDialog getInviteCodeDialog(Activity activity);

    IProfitRemindDialog getProfitRemindDialog(Activity activity);

    IPopUpInfoDialog getPopUpDialog(Activity activity);

    void loadImage(String url, ImageView imageView, Drawable placeholder);

    void showToast(Context context, String msg);

    void showRewardToast(Context context, RewardMoney money, String content);

    void showAlveNixToast(Context context, ToastContent toastContent);
}
