/*
 * Builds a one-item list of push message statistics for an event and hands it to the push sender,
 * returning the sender's result.
 */
package push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

import sender.PushSender;

public class PushStatReporter {

    public static boolean reportMessageStat(Context context, String event, DataMessage dataMessage) {
        List<MessageStat> statList = new ArrayList<>();
        // Without a message only the package name and event are recorded; otherwise the message's
        // type, ids and extras are copied in, with one field passed as null.
        if (null == dataMessage) {
            statList.add(new MessageStat(context.getPackageName(), event));
        } else {
            statList.add(new MessageStat(dataMessage.getMessageType(), context.getPackageName(),
                    dataMessage.getGlobalId(), dataMessage.getTaskID(), event, null, dataMessage.getStatisticsExtra(), dataMessage.getDataExtra()));
        }
        return PushSender.sendStats(context, statList);
    }

}
