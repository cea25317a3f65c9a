// Stand-in for the OPPO (Heytap) push SDK's statistics sender (not served): there is no push service to send
// to, so each record is written to the log and the batch counts as sent.
package sender;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.MessageStat;

import java.util.List;

public class PushSender {
    public static boolean sendStats(Context context, List<MessageStat> stats) {
        if (context == null || stats == null || stats.isEmpty()) {
            return false;
        }
        for (MessageStat stat : stats) {
            Log.d("HeytapStandIn", "stat " + stat);
        }
        return true;
    }
}
