/*
 * Runs per-book cleanup actions described in a stored JSON config on a background thread, but only
 * when the current channel matches the target channels. setConfig must be called before
 * executeAsync; if it isn't, the empty checks make the run do nothing. Each map value in the JSON
 * list is split on commas into items of the form bookId#action#runOnce. Each key/bookId pair is
 * tracked by a preference flag, so a run-once item is skipped on later runs. Any exception ends
 * the whole run after its stack trace is printed.
 */
package app.feedback;

import android.text.TextUtils;

import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.StorageManager;
import app.common.ThreadUtils;
import app.database.DatabaseManager2;

import com.google.gson.Gson;
import com.hk.zalratec.module.read.SettingManager;

import java.util.List;
import java.util.Map;

// Runs actions from online config: each value is a comma-separated list of "bookId#action#runOnce" items
public class ConfigActionExecutor {

    private static ConfigActionExecutor instance = new ConfigActionExecutor();

    private String channel;
    private String targetChannels;
    private String actionsJson;

    public static ConfigActionExecutor getInstance() {
        return instance;
    }

    public void executeAsync() {
        ThreadUtils.execute(this::executeActions);
    }

    private void executeActions() {
        try {
            // The channel test is a substring match: targetChannels "a,b" accepts channel "a", and
            // the literal "*" accepts every channel.
            if (TextUtils.isEmpty(targetChannels)
                    || !(targetChannels.contains(channel) || TextUtils.equals(targetChannels, "*"))
                    || TextUtils.isEmpty(actionsJson)) {
                return;
            }

            // Gson parses into a raw List, so the map types are unchecked and each value is
            // assumed to be a JSON string.
            List<Map<String, String>> configValues = new Gson().fromJson(actionsJson, List.class);
            for (Map<String, String> stringStringMap : configValues) {
                for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    LogUtils.logInfo("execute", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    // A value with no comma is skipped, so a single item needs a trailing comma,
                    // e.g. "123#1#1,"; the empty piece after it has no "#" and is dropped below.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || !value.contains(",")) {
                        continue;
                    }
                    String[] strings = TextUtils.split(value, ",");
                    for (String itemString : strings) {
                        if (!itemString.contains("#") ) {
                            continue;
                        }
                        String[] actionItems = TextUtils.split(itemString, "#");
                        // A malformed item with fewer than three parts is skipped. Later items
                        // and entries are still processed.
                        if (actionItems.length < 3) {
                            continue;
                        }
                        String bookId = actionItems[0];
                        String action = actionItems[1];
                        String runOnce = actionItems[2];
                        // For map key "clean" and bookId "123" the preference flag is "clean_123",
                        // so the same book can appear under different keys independently.
                        String actionKey = key + "_" + bookId;

                        // A flag set by an earlier run-once item stops this item, whatever its own
                        // runOnce value.
                        if (PreferenceHelper.getInstance().getBoolean(actionKey, false)) {
                            continue;
                        }

                        String dataDir = StorageManager.getInstance().getDataDirFor(bookId);

                        // The flag is written before the action runs, so an action that throws
                        // still counts as done and is not retried.
                        if (TextUtils.equals(runOnce, "1")) {
                            PreferenceHelper.getInstance().putBoolean(actionKey, true);
                        }
                        // Codes run from mildest to strongest: 1 deletes the cached chapter list,
                        // 2 calls deleteEtFiles on the book directory, 3 clears reading progress,
                        // 4 removes the directory plus progress, and 5 also drops the bookshelf
                        // row. Any other code does nothing.
                        switch (action) {
                            case "1":
                                StorageManager.deleteFile(dataDir, "chapter_list.json");
                                break;
                            case "2":
                                StorageManager.deleteEtFiles(dataDir);
                                break;
                            case "3":
                                SettingManager.getInstance().removeReadProgress(bookId);
                                break;
                            case "4":
                                StorageManager.deleteDir(dataDir);
                                SettingManager.getInstance().removeReadProgress(bookId);
                                break;
                            case "5":
                                StorageManager.deleteDir(dataDir);
                                SettingManager.getInstance().removeReadProgress(bookId);
                                DatabaseManager2.getInstance().getBookshelfManager().deleteByBookId(bookId);
                                // The deletion is reported to analytics together with the user id
                                // and device id, so it can be traced per device.
                                AnalyticsHelper.reportError("删除指定书籍", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(),
                                        "书籍ID:" + bookId);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setConfig(String channel, String targetChannels, String actionsJson) {
        this.channel = channel;
        this.targetChannels = targetChannels;
        this.actionsJson = actionsJson;
    }
}
