/*
 * Bottom promotion card for a recharge package. initView docks the window and finds the views,
 * initData fills them from the PackageEntity, and show() starts a pulse animation on the receive
 * button and logs an impression. A click on receive, the original-price line or the close icon
 * cancels that animation and dismisses; the first two also report to the listener and log an
 * event. dismiss() drops the animation and tells the listener if one is set, so a receive click
 * produces onReceiveClick followed by onDismiss.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.RechargeEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;

public class RechargePackageDialog extends BaseDialog implements View.OnClickListener {
    private RelativeLayout receiveButton;
    private TextView actionButton;
    private TextView tipsView;
    private TextView discountView;
    private ImageView closeButton;
    private PackageEntity packageEntity;
    private PackageDialogListener listener;
    private Animation animation;

    public RechargePackageDialog(Context context, PackageEntity packageEntity, PackageDialogListener listener) {
        super(context);
        this.packageEntity = packageEntity;
        this.listener = listener;

    }

    /**
     * Nulling the field makes the cancel step in onClick skip itself on any later call. The
     * listener hears about every dismissal, not only those caused by clicks.
     */
    public void dismiss() {
        super.dismiss();
        animation = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493022;
    }

    @Override
    protected void initData() {
        // The tips line is shown only with non-empty tips text; null or "" hides it.
        actionButton.setText(packageEntity.getAct_btn_txt());
        if (TextUtils.isEmpty(packageEntity.getAct_btn_tips())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(packageEntity.getAct_btn_tips());
        }

        // 如果有原价 则展示
        if (packageEntity.getVip_default_discount() != null && !TextUtils.isEmpty(packageEntity.getVip_default_discount().getTime_desc())) {
            discountView.setText(packageEntity.getVip_default_discount().getTime_desc());
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        receiveButton.setOnClickListener(this);
        // The discount line can be clicked only while visible, which initData allows only when
        // getVip_default_discount() is non-null, so onOriginalPriceClick gets a non-null entity.
        discountView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131820793);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        receiveButton = findViewById(R.id.rl_recharge_package_button_receive);
        actionButton = findViewById(R.id.recharge_package_action_button);
        tipsView = findViewById(R.id.recharge_package_act_btn_tips);
        discountView = findViewById(R.id.tv_recharge_package_vip_default_discount);
        closeButton = findViewById(R.id.iv_dialog_close);
    }

    @Override
    public void onClick(View v) {
        // The close icon has no case of its own and goes straight to the animation cleanup and
        // dismissal.
        switch (v.getId()) {
            case R.id.rl_recharge_package_button_receive:
                if (listener != null) {
                    listener.onReceiveClick(packageEntity);
                }
                EventLogger.logEvent("reward_recharge_dialog_receive", "点击会员权益卡领取会员按钮");
                break;
            case R.id.tv_recharge_package_vip_default_discount:
                if (listener != null) {
                    listener.onOriginalPriceClick(packageEntity.getVip_default_discount());
                }
                EventLogger.logEvent("reward_recharge_dialog_original", "点击会员权益卡原价开会员按钮");
                break;

        }
        // Stops the pulse before closing; both checks are needed because show() may not have
        // created the animation.
        if (animation != null && receiveButton != null) {
            receiveButton.clearAnimation();
            animation.cancel();
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        if (receiveButton != null) {
            // A new animation is loaded on each show(), but only when the receive button has been
            // found; the impression event is logged either way.
            animation = AnimationUtils.loadAnimation(context, 2130771982);
            receiveButton.startAnimation(animation);
        }
        EventLogger.logEvent("reward_recharge_dialog_show", "展示会员权益卡");
    }

    public interface PackageDialogListener {
        void onDismiss();

        void onOriginalPriceClick(RechargeEntity entity);

        void onReceiveClick(PackageEntity entity);

    }
}
