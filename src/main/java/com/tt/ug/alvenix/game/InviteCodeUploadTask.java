/*
 * Uploads an invite code with a blocking POST and reports the outcome to an
 * IUploadInviteCodeCallback on the main thread. run does the network call on whatever thread
 * executes it, then posts one result through a main-looper Handler: success with an
 * InviteCodeModel, the server's err_no and err_tips, or the local codes 90001, 90002 or 90003. A
 * null callback is allowed, because each posted runnable checks it.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IUploadInviteCodeCallback;
import com.bytedance.ug.sdk.luckycat.api.model.InviteCodeModel;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;

import org.json.JSONObject;

public class InviteCodeUploadTask implements Runnable {
    /**
     * Package-private so DataEmptyRunnable can read it; may be null.
     */
    IUploadInviteCodeCallback callback;
    private String inviteCode;

    public InviteCodeUploadTask(String inviteCode, IUploadInviteCodeCallback callback) {
        this.callback = callback;
        this.inviteCode = inviteCode;
    }

    @Override
    public void run() {
        // Created before the try block so the catch path can also deliver its result on the main
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        try {
            // The base URL is joined directly to "post_invite_code", with no separator inserted.
            final String url = new StringBuilder(AlveNixConfigManager.getInstance().getTaskDoneUrl())
                    .append("post_invite_code").toString();

            JSONObject body = new JSONObject();
            body.put("invite_code", inviteCode);

            // Blocks until the POST returns, with 20480 passed as connectTimeout; a null response
            // makes the next line throw, which the catch reports as 90003.
            final NetResponse response = AlveNixConfigManager.getInstance().executePostDefault(20480, url, body);

            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90001, "response_empty");
                        }
                    }
                });
            } else {
                // Non-JSON content throws here and likewise ends in 90003.
                final JSONObject json = new JSONObject(response.getContent());
                if (ResponseUtils.isSuccess(json)) {
                    final JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        // This return stops the success model from being built.
                        handler.post(new DataEmptyRunnable(this));
                        return;
                    }
                    Handler handler1 = new Handler(Looper.getMainLooper());
                    handler1.post(new Runnable() {
                        @Override
                        public void run() {
                            // optString gives "" for missing keys, so the model can carry an empty
                            // title and schema.
                            String popupText = data.optString("popup_text");
                            String openUrl = data.optString("open_url");

                            InviteCodeModel inviteCodeModel = new InviteCodeModel();
                            inviteCodeModel.setTitle(popupText);
                            inviteCodeModel.setSchema(openUrl);
                            inviteCodeModel.setOriginResponse(data.toString());

                            if (callback != null) {
                                callback.onSuccess(inviteCodeModel);
                            }
                        }
                    });
                } else {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // optInt gives 0 when err_no is absent.
                            int code = json.optInt("err_no");
                            String message = json.optString("err_tips");
                            if (callback != null) {
                                callback.onFailed(code, message);
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            // Catching Throwable turns errors as well as exceptions into 90003, with the
            // throwable's toString as the message.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(90003, e.toString());
                    }
                }
            });
        }
    }
}
