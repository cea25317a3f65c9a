/*
 * Shows a notice, not cancelable, that the privacy policy was updated, with its text taken from
 * the PolicyUpdateEntity passed in, plus agree and reject buttons. policy must be non-null,
 * because initView and initData both read it. Agree notifies the listener and closes; reject calls
 * onQuitClick without closing, so the listener handles the response.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.PolicyUpdateEntity;
import com.hk.zalratec.R;

import app.analytics2.AnalyticsHelper;
import app.callback.AgreeListener;
import app.common.PrivacyAgreements;

public class PrivacyPolicyUpdateDialog extends BaseDialog implements View.OnClickListener {
    private TextView agreeButton;
    private TextView rejectButton;
    private TextView contentText;
    private AgreeListener listener;
    /**
     * Supplies the update text shown in contentText.
     */
    private PolicyUpdateEntity policy;

    public PrivacyPolicyUpdateDialog(@NonNull Context context, PolicyUpdateEntity policy, AgreeListener listener) {
        super(context);
        this.listener = listener;
        this.policy = policy;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy_update;
    }

    @Override
    protected void initData() {
        // The update text is styled with the same link colour and helper that PrivacyPolicyDialog
        // uses.
        PrivacyAgreements.setAgreementText(contentText, policy.getText(),
                context.getResources().getColor(R.color.color_639FF7));

    }

    @Override
    protected void initEvent() {
        agreeButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        contentText = (TextView) findViewById(R.id.tv_privacy);


        agreeButton = (TextView) findViewById(R.id.btn_agree);
        rejectButton = (TextView) findViewById(R.id.btn_reject);

        int policLen = policy.getHighText().size();
        AnalyticsHelper.trackEventValues("private_policy", "弹出隐私更新协议温馨提示");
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
            // Unlike agree, reject leaves the dialog open.
            case R.id.btn_reject:
                if ((listener != null)) {
                    listener.onQuitClick();
                }
                break;

            default:
                break;
        }
    }

}
