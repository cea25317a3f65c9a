/*
 * Runs remotely configured cleanup of locally stored book data. setConfig stores the current app
 * version, the target version list and a JSON config. cleanup later checks on a background task
 * that the version matches. It then walks each map in the config, splits each value into
 * comma-separated book entries and runs the chosen delete for each book. Entries marked run-once
 * are remembered in preferences by key and book, so later runs skip them.
 */
package com.hk.zalratec.support;

import android.text.TextUtils;

import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.module.read.SettingManager;

import app.util.AppSession;
import app.util.FileUtils;
import app.util.Logger;
import app.common.PreferenceHelper;
import app.util.ThreadUtils;

import app.json.core.JsonConverter;

import java.util.List;
import java.util.Map;

public class BookCleanupManager{

    /**
     * Created eagerly with the class; all callers share this instance and its config.
     */
    private static BookCleanupManager INSTANCE = new BookCleanupManager();

    //接口返回的json
    private String config;

    private String currentVersion;

    private String versions;

    public static BookCleanupManager getInstance(){
        return INSTANCE;
    }

    /**
     * Fields are read when the background task runs, not when cleanup is called, so setConfig must
     * come first; with no versions set, nothing runs.
     */
    public void cleanup(){
        // Runs only if versions contains currentVersion as a substring or is exactly "*", and
        // config is non-empty; e.g. versions "3.1.0,3.2.0" with currentVersion "3.2.0" passes.
        // Because contains is checked first, a null currentVersion throws even with "*", and the
        // catch ends the task.
        ThreadUtils.execute(()->{
            try{

                //config 可能为空

                boolean isCleanup = !TextUtils.isEmpty(versions) &&
                        (versions.contains(currentVersion) || TextUtils.equals(versions, "*")) && !TextUtils.isEmpty(config);


                /*
                 * config 为 json 数组，每项为 {"键": "书籍ID#操作类型#是否只执行一次,..."}
                 */
                if(isCleanup){
                    // Parsed as a raw list of maps, and each value is read as a String; one map
                    // may hold several keys.
                    List<Map<String, String>> list = new JsonConverter().fromJson(config, List.class);
                    for(Map<String, String> map:list){
                        for(Map.Entry<String, String> entry : map.entrySet()){
                            String key = entry.getKey();
                            String value = entry.getValue();
                            Logger.info("execute","Key = " + entry.getKey() + ", Value = " + entry.getValue());
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                //多个配置项以逗号分隔
                                if(value.contains(",")){
                                    // Only values containing a comma get here, so a lone entry
                                    // such as "1001#3#1" with no comma is not processed. Items
                                    // without "#" are skipped.
                                    String[] deletes = TextUtils.split(value, ",");
                                    for (String item : deletes) {
                                        if(item.contains("#")){
                                            //解析书籍ID，操作类型，是否只执行一次
                                            String[] itemConfig = TextUtils.split(item, "#");
                                            // Needs book ID, type and once flag; extra "#" parts
                                            // are ignored.
                                            if (itemConfig.length < 3) {
                                                continue;
                                            }
                                            final String bookId = itemConfig[0];
                                            final String type = itemConfig[1];
                                            final String isOnce = itemConfig[2];
                                            //是否清理过
                                            boolean isExecute = false;
                                            // The done flag is scoped to config key plus book,
                                            // e.g. key "c7" and book "1001" give "c7_1001", so a
                                            // new key reruns the cleanup for the same book.
                                            String key2 = key + "_" + bookId;
                                            isExecute = PreferenceHelper.getInstance().getBoolean(key2, false);
                                            //未清理
                                            if (!isExecute) {
                                                String targetPath = FileUtils.getInstance().getDataPath(bookId);
                                                //只执行一次，加入缓存
                                                if (TextUtils.equals(isOnce, "1")) {
                                                    // The flag is saved before the delete runs, so a
                                                    // delete that throws is not retried on the next run;
                                                    // with any flag other than "1" the action repeats on
                                                    // every run.
                                                    PreferenceHelper.getInstance().putBoolean(key2, true);
                                                }
                                                //根据操作类型来执行
                                                int typeID = -1;
                                                // Maps types "1" to "5" onto 0 to 4; any other type
                                                // leaves -1 and falls to default, doing nothing.
                                                switch (type) {
                                                    case "1": typeID = 0; break;
                                                    case "2": typeID = 1; break;
                                                    case "3": typeID = 2; break;
                                                    case "4": typeID = 3; break;
                                                    case "5": typeID = 4; break;
                                                }
                                                switch (typeID){
                                                    case 0://1.删除章节列表文件
                                                        FileUtils.deleteFile(targetPath, "chapter_list.json");
                                                        break;
                                                    case 1://2.删除下载的Et文件
                                                        FileUtils.deleteEtFiles(targetPath);
                                                        break;
                                                    case 2://3.删除阅读记录
                                                        SettingManager.getInstance().removeReadProgress(bookId);
                                                        break;
                                                    case 3://4.删除下载的数据和阅读记录
                                                        FileUtils.deleteDirectoryByPath(targetPath);
                                                        SettingManager.getInstance().removeReadProgress(bookId);
                                                        break;
                                                    case 4://5.删除下载的数据、阅读记录和书籍，并上报
                                                        FileUtils.deleteDirectoryByPath(targetPath);
                                                        SettingManager.getInstance().removeReadProgress(bookId);
                                                        BookRecordManager.getInstance().getRecords().deleteRecord(bookId);
                                                        // Reports the removal with the user and device IDs
                                                        // from the session.
                                                        EventLogger.logError("删除指定书籍",AppSession.getInstance().getUid(),AppSession.getInstance().getDeviceId(),"书籍ID:"+bookId);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch(Exception e){
                // One try wraps the whole loop, so the first exception stops all remaining
                // entries.
                e.printStackTrace();
            }
        });
    }

    /**
     * Only stores values; nothing is checked or run until cleanup.
     */
    public void setConfig(String currentVersion, String versions, String config) {
        this.currentVersion = currentVersion;
        this.versions = versions;
        this.config = config;
    }
}
