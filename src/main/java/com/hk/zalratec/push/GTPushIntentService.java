/*
 * Receives callbacks from the push SDK's intent service. A pass-through data message is
 * acknowledged with a feedback call, parsed from JSON into NotifyMsg, stamped with show and click
 * ids taken from its type, shown through PushMessageHandler and announced on EventBus to
 * BookShelfFragment. Command results are sent on by action code to handlers that map the result
 * code to a string resource and log it. Notification arrival and click callbacks only log the
 * message fields, and the pid, client-id and online-state callbacks do nothing.
 */
package com.hk.zalratec.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import base.common.app.event.EventMessage;
import lib.common.app.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.NotifyMsg;
import com.hk.zalratec.R;
import com.hk.zalratec.module.bookshelf.BookShelfFragment;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GTPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

    }

    /**
     * 此方法用于接收服务器端的消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Every step is inside this try, so a JSON, number-format or null error is printed and the
        // message is dropped without a notification.
        try {
            String appid = msg.getAppid();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();
            byte[] payload = msg.getPayload();
            String pkg = msg.getPkgName();
            String cid = msg.getClientId();

            // 第三方回执调用接口
            boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            Log.d("AppUtil", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

            Log.d("AppUtil", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

            if (payload == null) {
                Log.e("AppUtil", "receiver payload = null");
                return;
            } else {
                // Decodes with the platform default charset.
                String data = new String(payload);
                if (TextUtils.isEmpty(data)) return;
                Log.d("AppUtil", "receiver payload = " + data);
                Type type = new TypeToken<NotifyMsg>() {
                }.getType();
                // The JSON must carry a numeric type field; a non-numeric one makes
                // Integer.valueOf throw into the catch.
                NotifyMsg msuMsg = new Gson().fromJson(data, type);
                // 按消息类型计算展示、点击回执 id
                int showId =Integer.valueOf(msuMsg.getType())*10 + 90000;
                LogUtils.e("AppUtil",(showId+1) + ","+ (showId+2));
                msuMsg.setTaskId(taskid);
                msuMsg.setMsgId(messageid);
                msuMsg.setShowId(showId+1);
                msuMsg.setClickId(showId+2);
                // Fixed value, the same for every type.
                msuMsg.setNoAuthorId(90999);
                PushMessageHandler.showNotification(context,msuMsg);

                // The target is named by BookShelfFragment's simple class name and carries the
                // Integer 4354 as its payload.
                EventBus.getDefault().post(new EventMessage<>(BookShelfFragment.class.getSimpleName(), Integer.valueOf(4354)));
            }
            Log.d("AppUtil", "----------------------------------------------------------------------------------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Each known action code is cast to its matching message class: 10009 to SetTagCmdMessage,
        // 10006 to FeedbackCmdMessage, 10010 to BindAliasCmdMessage and 10011 to
        // UnBindAliasCmdMessage. Other codes are ignored.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        } else if (action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        }

    }

    /*
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d("AppUtil", "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());

    }

    /*
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d("AppUtil", "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Maps the result code to a message for the log only; any code not listed, for example 20007,
     * keeps the unknown-exception text. Integer.valueOf throws on a null or non-numeric code, and
     * nothing in this class catches it on this path.
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int text = R.string.push_setagmsg_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.push_setagmsg_success;
                break;

            case 20001:
                text = R.string.push_setagmsg_error_count;
                break;

            case 20002:
                text = R.string.push_setagmsg_error_frequency;
                break;

            case 20003:
                text = R.string.push_setagmsg_error_repeat;
                break;

            case 20004:
                text = R.string.push_setagmsg_error_unbind;
                break;

            case 20005:
                text = R.string.push_setagmsg_unknown_exception;
                break;

            case 20006:
                text = R.string.push_setagmsg_error_null;
                break;

            case 20008:
                text = R.string.push_setagmsg_error_notonline;
                break;

            case 20009:
                text = R.string.push_setagmsg_in_blacklist;
                break;

            case 20010:
                text = R.string.push_setagmsg_error_exceed;
                break;

            default:
                break;
        }

        Log.d("AppUtil", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Logs the feedback receipt fields and nothing more.
     */
    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d("AppUtil", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Same mapping pattern for alias binding; an unlisted code such as 30004 falls to the default
     * and logs the unknown-exception text.
     */
    private void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        Log.d("AppUtil", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Mirrors the bind handler with the unbind string set and the same code table.
     */
    private void handleUnbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        Log.d("AppUtil", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }
}
