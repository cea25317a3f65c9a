/*
 * Shows a two-button confirmation dialog whose colors and confirm icon follow the page style and
 * the night setting. initView looks up the views and applies one of three palettes. initEvent
 * wires both buttons and the key listener, and each button calls the UnlockListener, then
 * dismisses. Back presses without repeats are consumed, so back alone does not close the dialog.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.callback.UnlockListener;

import app.common.PreferenceHelper;

public class UnlockDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private TextView confirmView;
    private TextView cancelView;

    /**
     * May be null; both click paths check it before calling.
     */
    private UnlockListener listener;

    public UnlockDialog(Activity activity, UnlockListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131493019;
    }

    /**
     * Empty, because all the setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        setOnKeyListener(this);
    }

    @Override
    protected void initView() {
        confirmView = findViewById(2131297937);
        cancelView = findViewById(R.id.cancel_view);

        TextView content_tv = findViewById(R.id.content_tv);
        TextView highLightContent_tv = findViewById(R.id.highLightContent_tv);
        CardView card_view = findViewById(R.id.card_view);

        // The blue page style takes priority over the night flag; the night colors apply only when
        // the style is not blue, and the white palette applies otherwise.
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        // Read from the isNight preference, which defaults to false when nothing was stored.
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);

        if (pageStyle == PageStyle.THEME_BLUE) {
            card_view.setCardBackgroundColor(Color.parseColor("#313742"));

            content_tv.setTextColor(Color.parseColor("#6E7C91"));
            highLightContent_tv.setTextColor(Color.parseColor("#6E7C91"));

            confirmView.setTextColor(Color.parseColor("#003C7F"));
            cancelView.setTextColor(Color.parseColor("#4F5969"));

            // Each branch loads its own left icon for the confirm view; the getDrawable result is
            // used without a null check, so the resource must resolve.
            Drawable drawable = ContextCompat.getDrawable(context,
                    2131231236);
            // setCompoundDrawables draws the drawable at its own bounds, which start empty, so the
            // bounds are set to its minimum size first.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            confirmView.setCompoundDrawables(drawable, null, null, null);
        } else if (isNight) {
            //黑暗模式
            card_view.setCardBackgroundColor(Color.parseColor("#191919"));

            content_tv.setTextColor(Color.parseColor("#606060"));
            highLightContent_tv.setTextColor(Color.parseColor("#606060"));

            confirmView.setTextColor(Color.parseColor("#394B65"));
            cancelView.setTextColor(Color.parseColor("#444444"));

            Drawable drawable = ContextCompat.getDrawable(context,
                    2131231237);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            confirmView.setCompoundDrawables(drawable, null, null, null);

        } else {

            card_view.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            content_tv.setTextColor(Color.parseColor("#B0AFB8"));
            // Unlike the other branches, this highlight color comes from a color resource instead
            // of a fixed hex value.
            highLightContent_tv.setTextColor(ContextCompat.getColor(context, 2131099756));

            confirmView.setTextColor(Color.parseColor("#007AFF"));
            cancelView.setTextColor(Color.parseColor("#C2C5CA"));

            Drawable drawable = ContextCompat.getDrawable(context,
                    2131231238);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            confirmView.setCompoundDrawables(drawable, null, null, null);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297937:
                if (listener != null) {
                    // Both buttons notify the listener before dismissing, so the listener runs
                    // while the dialog is still showing.
                    listener.unlockClick();
                }
                dismiss();
                break;

            case R.id.cancel_view:
                if(listener!=null){
                    listener.unlockCancel();
                }
                dismiss();
                break;
            default:
                break;
        }

    }


    /**
     * Back-key events with no repeat count are swallowed; repeated back events and other keys
     * return false and are handled as usual.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // swallow the back key
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
