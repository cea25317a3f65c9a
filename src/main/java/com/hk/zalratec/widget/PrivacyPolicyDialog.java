/*
 * Presents the first-run privacy prompt in two stages inside one dialog that is not cancelable: an
 * initial layout with agree and reject, and a reject layout shown after the first refusal that
 * offers a second chance. initView binds the views and logs that the prompt appeared. initData
 * fills the three linked texts and starts on the initial stage, and initEvent wires all four
 * buttons to onClick. Agreeing from either stage calls the listener and closes; a final refusal
 * only calls onQuitClick and leaves the dialog open, so the listener decides what happens next.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

import app.analytics2.AnalyticsHelper;
import app.callback.AgreeListener;
import app.common.PrivacyAgreements;

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {
    private TextView agreeButton;
    private TextView rejectButton;
    private TextView rejectAgreeButton;
    private TextView rejectRejectButton;
    private TextView privacyLinkText;
    private TextView privacyLinkText1;
    private TextView rejectPrivacyText;
    private LinearLayout initPrivacyLayout;
    private LinearLayout rejectPrivacyLayout;
    /**
     * May be null; every callback is null-checked, so without a listener agree just closes the
     * dialog and the final reject does nothing.
     */
    private AgreeListener listener;

    public PrivacyPolicyDialog(@NonNull Context context, AgreeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected boolean isCancelable() {
        // Returning false marks the prompt as not cancelable for the base dialog, so the buttons
        // are meant to be the way out.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected void initData() {
        // Each text gets its string resource styled in the same link colour through
        // PrivacyAgreements; rejectPrivacyText is filled now even though its layout stays hidden
        // until a refusal.
        PrivacyAgreements.setAgreementText(privacyLinkText1, context.getResources().getString(R.string.privacy_policy1),
                context.getResources().getColor(R.color.color_639FF7));

        PrivacyAgreements.setAgreementText(privacyLinkText, context.getResources().getString(R.string.privacy_policy),
                context.getResources().getColor(R.color.color_639FF7));

        PrivacyAgreements.setAgreementText(rejectPrivacyText, context.getResources().getString(R.string.privacy_reject_policy),
                context.getResources().getColor(R.color.color_639FF7));

        // Starting state: only the first stage is visible.
        initPrivacyLayout.setVisibility(View.VISIBLE);
        rejectPrivacyLayout.setVisibility(View.GONE);


    }

    @Override
    protected void initEvent() {
        agreeButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        rejectAgreeButton.setOnClickListener(this);
        rejectRejectButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        initPrivacyLayout = findViewById(R.id.ll_init_privacy);
        rejectPrivacyLayout = findViewById(R.id.ll_reject_privacy);
        privacyLinkText = findViewById(R.id.tv_privacy);
        privacyLinkText1 = findViewById(R.id.tv_privacy1);

        rejectPrivacyText = (TextView) findViewById(R.id.tv_reject_privacy);
        TextView rejectPrivacy1Text = (TextView) findViewById(R.id.tv_reject_privacy1);


        rejectAgreeButton = findViewById(R.id.btn_reject_agree);
        rejectRejectButton = findViewById(R.id.btn_reject_reject);

        agreeButton = (TextView) findViewById(R.id.btn_agree);
        rejectButton = (TextView) findViewById(R.id.btn_reject);
        AnalyticsHelper.trackEventValues("private_policy", "弹出隐私协议温馨提示");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                if ((listener != null)) {
                    listener.onAgreeClick();
                }
                dismiss();
                break;
            case R.id.btn_reject:
                // A first refusal only swaps to the reject stage, without calling the listener.
                initPrivacyLayout.setVisibility(View.GONE);
                rejectPrivacyLayout.setVisibility(View.VISIBLE);
                break;
            // Agreeing on the second stage behaves exactly like agreeing on the first.
            case R.id.btn_reject_agree:
                if ((listener != null)) {
                    listener.onAgreeClick();
                }
                dismiss();
                break;
            // A second refusal does not dismiss, so the dialog stays on screen while onQuitClick
            // runs.
            case R.id.btn_reject_reject:
                if ((listener != null)) {
                    listener.onQuitClick();
                }
                break;

            default:
                break;
        }
    }

}
