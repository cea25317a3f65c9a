/*
 * Shows a small confirmation dialog with a caller-supplied message and two actions, listen and
 * close, and reports the outcome to a ListenConfirmListener. initView finds the views and applies
 * one of two colour and drawable sets, chosen from the reader's page style and the stored
 * "isNight" flag. initEvent wires the two clicks, and initData puts the message into the title
 * view. Each button first calls its own listener method and then dismiss. When a listener is set,
 * the dismiss override also reports onDismiss, so a confirm or cancel callback is always followed
 * by a dismiss callback.
 */
package com.hk.zalratec.module.read.setting;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.common.PreferenceHelper;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.listener.ListenConfirmListener;
import com.hk.zalratec.widget.BaseDialog;

public class ListenConfirmDialog extends BaseDialog implements View.OnClickListener {

    private Activity mActivity;
    private ImageView ivClose;
    private Button btnListen;
    private TextView tvTitle;
    private CardView cardView;
    private String detail;
    private ListenConfirmListener onListenComfirmListener;

    public ListenConfirmDialog(@NonNull Activity mActivity, String title, ListenConfirmListener onListenComfirmListener) {
        super(mActivity);
        this.mActivity = mActivity;
        // The constructor's title argument is stored as the body text that initData places in
        // tvTitle.
        this.detail = title;
        this.onListenComfirmListener = onListenComfirmListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onListenComfirmListener != null) {
            onListenComfirmListener.onDismiss();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(detail);
    }

    @Override
    protected void initEvent() {
        ivClose.setOnClickListener(this);
        btnListen.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // An outside touch closes the dialog without onConfirm or onListenCancel; only onDismiss
        // reaches the listener in that case.
        setCanceledOnTouchOutside(true);
        ivClose = findViewById(R.id.iv_close);
        btnListen = findViewById(R.id.btn_listen);
        tvTitle = findViewById(R.id.tv_title);
        cardView = findViewById(R.id.reader_menu_voice);
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);

        // The blue page style and night mode get identical colours, background and icon; every
        // other combination gets the second set in the last branch.
        if (pageStyle == PageStyle.THEME_BLUE) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, 2131099729));
            tvTitle.setTextColor(ContextCompat.getColor(context, 2131099756));
            btnListen.setTextColor(ContextCompat.getColor(context, 2131099707));

            btnListen.setBackground(ContextCompat.getDrawable(context, 2131230845));
            Drawable drawable = context.getResources().getDrawable(2131231364);
            // setCompoundDrawables draws nothing useful without bounds, so the drawable is sized
            // to its minimum width and height before being placed to the left of the button text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnListen.setCompoundDrawables(drawable, null, null, null);
        } else if (isNight) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, 2131099729));
            tvTitle.setTextColor(ContextCompat.getColor(context, 2131099756));
            btnListen.setTextColor(ContextCompat.getColor(context, 2131099707));

            btnListen.setBackground(ContextCompat.getDrawable(context, 2131230845));
            Drawable drawable = context.getResources().getDrawable(2131231364);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnListen.setCompoundDrawables(drawable, null, null, null);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, 2131099812));
            tvTitle.setTextColor(ContextCompat.getColor(context, 2131099740));
            btnListen.setTextColor(ContextCompat.getColor(context, 2131099812));

            btnListen.setBackground(ContextCompat.getDrawable(context, 2131230844));
            Drawable drawable = context.getResources().getDrawable(2131231363);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnListen.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_listen:
                // The listener is told before dismiss runs, so onConfirm always comes before
                // onDismiss; with no listener the button only closes the dialog.
                if (onListenComfirmListener!=null){
                    onListenComfirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.iv_close:
                if (onListenComfirmListener!=null){
                    onListenComfirmListener.onListenCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492953;
    }
}
