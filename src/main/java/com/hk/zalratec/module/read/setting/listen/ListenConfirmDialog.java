/*
 * Shows a themed confirmation dialog with a title text, a listen button and a close icon, and
 * reports the user's choice to a ListenActionListener. The BaseDialog hooks build it: getLayoutId
 * supplies the layout, initView finds the views and styles them from the page style and night
 * preference, initData fills the title, and initEvent routes both clicks to onClick. The button
 * reports onListenPause and the icon reports onListenCancel before closing. The overridden dismiss
 * then reports onListenStart on each close.
 */
package com.hk.zalratec.module.read.setting.listen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.widget.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.PreferenceHelper;

import app.callback.ListenActionListener;

/**
 * 听音频确认
 */
public class ListenConfirmDialog extends BaseDialog implements View.OnClickListener {

    private Activity mActivity;
    private String detail;
    private CardView cardView;
    private ImageView ivClose;
    private Button btnListen;
    private TextView tvTitle;
    /**
     * May be null; every callback below is guarded.
     */
    private ListenActionListener onListenComfirmListener;


    public ListenConfirmDialog(@NonNull Activity activity, String detail, ListenActionListener onAudioComfirmListener) {
        super(activity);
        this.mActivity = activity;
        this.detail = detail;
        this.onListenComfirmListener = onAudioComfirmListener;
    }

    /**
     * A touch outside also ends here, because Android's cancel calls dismiss, so onListenStart
     * follows the button's onListenPause and the icon's onListenCancel. It is the only callback
     * when the dialog is closed by an outside touch.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onListenComfirmListener != null) {
            onListenComfirmListener.onListenStart();
        }
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);
        ivClose = findViewById(R.id.iv_close);
        btnListen = findViewById(R.id.btn_listen);
        tvTitle = findViewById(R.id.tv_title);
        cardView = findViewById(R.id.card_view);
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean night = PreferenceHelper.getInstance().getBoolean("isNight", false);
        // The blue page style and night mode get identical styling; the blue style is checked
        // first, so it wins when both apply.
        if (pageStyle == PageStyle.THEME_BLUE) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_313742));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_6E7C91));
            btnListen.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            btnListen.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_update_blue));
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_video_blue);
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would have zero size and not show.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            btnListen.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (night) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_313742));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_6E7C91));
            btnListen.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            btnListen.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_update_blue));
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_video_blue);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            btnListen.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
            btnListen.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            btnListen.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_update));
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_video);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            btnListen.setCompoundDrawables(drawableLeft, null, null, null);
        }

    }

    @Override
    protected void initData() {
        // tvTitle is assigned in initView, so this depends on initView having run first.
        tvTitle.setText(detail);
    }

    @Override
    protected void initEvent() {
        ivClose.setOnClickListener(this);
        btnListen.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch reports the choice before dismiss, so the listener sees onListenPause or
        // onListenCancel ahead of the onListenStart that dismiss sends.
        switch (v.getId()) {
            case R.id.btn_listen:
                if (onListenComfirmListener != null) {
                    onListenComfirmListener.onListenPause();
                }
                dismiss();
                break;
            case R.id.iv_close:
                if (onListenComfirmListener != null) {
                    onListenComfirmListener.onListenCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
        // The analytics call runs for every click, including ids the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
