/*
 * Provides the SDK's UI hooks: image loading, plain toasts and two styles of custom reward toast,
 * while returning null for the invite-code, profit-remind and pop-up dialogs. Images go through an
 * injected ILuckyCatImageLoader when one was supplied; otherwise the placeholder is shown. Both
 * reward toasts inflate the same alvenix_reward_toast layout, centre it on screen and fill its
 * title. showAlveNixToast also fills the subtitle and picks an icon, and it delegates remote
 * images to loadImage.
 */
package alvenix.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.pangrowth.reward.sdk.R;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatUIConfig;
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.view.IInviteCodeDialog;
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog;
import com.bytedance.ug.sdk.luckycat.api.view.IProfitRemindDialog;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class UiConfig implements ILuckyCatUIConfig {

    /**
     * May be null; loadImage checks it on every call.
     */
    private ILuckyCatImageLoader mImageLoader;

    public UiConfig(ILuckyCatImageLoader loader) {
        mImageLoader = loader;
    }

    @Nullable
    @Override
    public IInviteCodeDialog getInviteCodeDialog(Activity activity) {
        return null;
    }

    @Nullable
    @Override
    public IProfitRemindDialog getProfitRemindDialog(Activity activity) {
        return null;
    }

    @Nullable
    @Override
    public IPopUpInfoDialog getPopUpDialog(Activity activity) {
        return null;
    }

    /**
     * When a loader exists, the placeholder is not passed on, and the loader alone decides what
     * the view shows.
     */
    @Override
    public void loadImage(String url, final ImageView imageView, Drawable placeholder) {
        if (mImageLoader != null) {
            mImageLoader.loadImage(url, imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    @Override
    public void showToast(Context context, String msg) {
        // A null context or empty text is skipped without any message.
        if (context != null && !TextUtils.isEmpty(msg))
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRewardToast(Context context, RewardMoney money, String content) {
        Logger.d("AlveNixUiConfig", "showRewardToast");
        if (context == null) {
            Logger.d("AlveNixUiConfig", "context is null");
            return;
        }
        if (money == null) {
            Logger.d("AlveNixUiConfig", "reward is null");
            return;
        }
        // Falls back to a resource string when the reward carries no content text.
        String rewardContent = money.getContent();
        if (TextUtils.isEmpty(rewardContent)) {
            rewardContent = context.getString(R.string.reward_alvenix_award_toast_content);
        }
        int rewardAmount = money.getAmount();
        String rewardUnit = context.getString(R.string.reward_alvenix_award_coin);
        // The resource format string receives content, amount and unit in that order. The result
        // is used only when the caller's content is empty; otherwise the caller's text is shown as
        // given.
        String toast = String.format(context.getString(R.string.reward_alvenix_award_toast_string), rewardContent, rewardAmount, rewardUnit);
        if (TextUtils.isEmpty(content)) {
            content = toast;
        }
        // Inflated with no parent; only the title is set here, so the layout's subtitle and image
        // keep their defaults.
        View toastView = LayoutInflater.from(context).inflate(R.layout.alvenix_reward_toast, null);
        ((TextView) toastView.findViewById(R.id.tv_toast_title)).setText(content);
        Toast rewardToast = new Toast(context);
        rewardToast.setGravity(Gravity.CENTER, 0, 0);
        rewardToast.setDuration(Toast.LENGTH_SHORT);
        rewardToast.setView(toastView);
        Logger.d("AlveNixUiConfig", "award toast : " + content);
        rewardToast.show();
    }

    @Override
    public void showAlveNixToast(Context context, ToastContent toastContent) {
        Logger.d("AlveNixUiConfig", "showAlveNixToast");
        if (context == null) {
            Logger.e("AlveNixUiConfig", "context is null");
            return;
        }
        if (toastContent == null) {
            Logger.e("AlveNixUiConfig", "toastContent is null");
            return;
        }
        View toastView = LayoutInflater.from(context).inflate(R.layout.alvenix_reward_toast, null);
        TextView title = (TextView) toastView.findViewById(R.id.tv_toast_title);
        TextView subtitle = (TextView) toastView.findViewById(R.id.tv_toast_subtitle);
        ImageView image = (ImageView) toastView.findViewById(R.id.iv_toast_image);

        // An empty title or subtitle leaves the layout defaults in place, and the subtitle is made
        // visible only when it has text.
        if (!TextUtils.isEmpty(toastContent.getTitle())) {
            title.setText(toastContent.getTitle());
        }
        if (!TextUtils.isEmpty(toastContent.getSubtitle())) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(toastContent.getSubtitle());
        }
        // Icon by image type: 1 gives the double icon, 2 the present icon, and anything else the
        // coin icon, so type 0 shows the coin.
        Drawable placeHolderDrawable = context.getResources().getDrawable(R.drawable.alvenix_reward_toast_coin);
        if (toastContent.getImageType() == 1) {
            placeHolderDrawable = context.getResources().getDrawable(R.drawable.alvenix_reward_toast_double);
        } else if (toastContent.getImageType() == 2) {
            placeHolderDrawable = context.getResources().getDrawable(R.drawable.alvenix_reward_toast_present);
        }
        // With an image URL, the chosen icon serves only as loadImage's placeholder, which appears
        // only when no image loader was injected.
        if (!TextUtils.isEmpty(toastContent.getImageUrl())) {
            loadImage(toastContent.getImageUrl(), image, placeHolderDrawable);
        } else {
            image.setImageDrawable(placeHolderDrawable);
        }
        Toast alveNixToast = new Toast(context);
        alveNixToast.setGravity(Gravity.CENTER, 0, 0);
        // A display time of 0 gives a short toast; any other value, negative included, gives a
        // long one.
        if (toastContent.getDisplayTime() == 0) {
            alveNixToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            alveNixToast.setDuration(Toast.LENGTH_LONG);
        }
        alveNixToast.setView(toastView);
        alveNixToast.show();
    }

}
