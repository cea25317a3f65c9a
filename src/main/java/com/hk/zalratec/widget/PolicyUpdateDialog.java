/*
 * Shows updated privacy policy text with its links highlighted and asks the user to agree or quit.
 * initView finds contentText and initData fills it, so initView must run first; policyEntity is
 * dereferenced in both and must not be null. Agreeing notifies the listener and closes the dialog.
 * Quitting only notifies the listener and leaves the dialog showing.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.PolicyUpdateEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.AgreeListener;

import app.util.PrivacyAgreements;

public class PolicyUpdateDialog extends BaseDialog implements View.OnClickListener {
    private TextView contentText;
    private TextView quitButton;
    private TextView agreeButton;

    private AgreeListener listener;
    private PolicyUpdateEntity policyEntity;

    public PolicyUpdateDialog(@NonNull Context context, PolicyUpdateEntity policyEntity, AgreeListener listener) {
        super(context);
        this.listener = listener;
        this.policyEntity = policyEntity;

    }

    @Override
    protected void initData() {
        // The entity's text is rendered into contentText with its links coloured using
        // color_content_link.
        PrivacyAgreements.INSTANCE.highlightLinks(contentText, policyEntity.getText(), context.getResources().getColor(R.color.color_content_link));
    }

    @Override
    protected void initEvent() {
        agreeButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        contentText = findViewById(R.id.dialog_agree_title);
        agreeButton = findViewById(R.id.dialog_agree_btn);
        quitButton = findViewById(R.id.dialog_disagree_btn);
        int size = policyEntity.getHighText().size();
        // Logged when the view is built.
        EventLogger.logEvent("private_policy", "弹出隐私更新协议温馨提示");
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_policy_update;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dialog_agree_btn:
                if (listener != null) {
                    listener.onAgreeClick();
                }
                this.dismiss();
                break;
            // The dialog is not dismissed here; what happens after a refusal is left to
            // onQuitClick.
            case R.id.dialog_disagree_btn:
                if (listener != null) {
                    listener.onQuitClick();
                }
                break;
        }

    }
}
