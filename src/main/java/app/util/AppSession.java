/*
 * Holds one process-wide session object that caches login, user, token, device, reading-lock and
 * UI-mode values. Each value is read from PreferenceHelper the first time it is asked for and
 * written back when it is set, so memory and preferences stay in step. init fills the package,
 * version, channel and network labels, loads the user, token and device id, and starts a
 * background sweep of old downloaded APK files. Reading-time rules combine the stored lock time,
 * the free-minute quota and server time from ServerTimeManager. Permission checks and permission
 * events go through PermissionChecker and EventLogger.
 */
package app.util;

import app.common.PreferenceHelper;

import static com.hk.zalratec.enums.TriStateFlag.NORMAL;
import static com.hk.zalratec.enums.TriStateFlag.YES;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.core.permission.PermissionGroup;
import com.dalreto.base.utils.rx.permission.PermissionChecker;
import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.PolicyUpdateEntity;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.VersionInfo;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.ChannelType;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.support.ServerTimeManager;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide session state. Most fields are caches of values kept in PreferenceHelper. init(Context) must
 * run first, because every method that touches context fails with a NullPointerException before
 * it.
 */
public class AppSession {
    private static final String TAG = "j";
    private String appName;
    private Context context;
    private String deviceId;
    public boolean initialized = false;
    private String channel;
    private String packageName;
    private String versionName;
    private String networkName;
    private int chapterCount;
    private String token;
    private String uid;
    private String pendingData;
    /**
     * -1 means not loaded yet; getGardenFlag then reads key_gerden_flag and uses 3 when that key
     * is absent.
     */
    private int gardenFlag = -1;
    /**
     * Held only in memory and never persisted here, so every new process starts again at 1.
     */
    private int adState = 1;
    /**
     * Starts at NORMAL, which isTeenagersMode treats as "not loaded" and answers by re-reading
     * preferences.
     */
    private int teenagersMode = NORMAL.getValue();
    private PolicyUpdateEntity policy;

    /**
     * Stays true until updateChapterLock or setReadable runs; it is kept in memory only.
     */
    private boolean canRead = true;

    private UserEntity user;

    /**
     * Set only through setLoggedIn and never persisted, so each new process starts logged out.
     */
    private boolean loggedIn = false;

    /*******************************************
     ** 以下为懒加载
     *******************************************/
    private static class Holder {
        /**
         * Created when Holder is first touched, which is the first getInstance call; JVM class
         * initialization makes this lazy and single-instance without explicit locking.
         */
        private static AppSession instance = new AppSession();

    }

    public static AppSession getInstance() {
        return Holder.instance;
    }

    private AppSession() {
    }

    public void refresh() {
    }

    public Resources getResources() {
        return context.getResources();
    }

    /**
     * 获取当前网络类型
     *
     * @return 0 无网络，1 有代理的移动网络，2 2G，3 3G及以上，4 WIFI
     */
    private int getNetworkType() {

        // Result codes are 0 for none, 1 for mobile behind a proxy, 2 for slower mobile, 3 for
        // faster mobile and 4 for Wi-Fi; any other connected type, such as Ethernet, also yields
        // 0.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so a null result and a
        // not-connected network both count as no network.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }

        String type = networkInfo.getTypeName();

        if (type.equalsIgnoreCase("wifi")) {
            return 4;
        } else if (type.equalsIgnoreCase("mobile")) {
            // A non-blank default proxy host marks the mobile link as proxied and skips the speed
            // check entirely.
            String prox = Proxy.getDefaultHost();
            if (StringUtils.isBlank(prox)) {
                if (is3gOrAbove()) {
                    return 3;
                } else {
                    return 2;
                }
            } else {
                return 1;
            }
        }

        return 0;
    }

    private boolean is3gOrAbove() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // GPRS, EDGE, CDMA, 1xRTT and iDEN count as slow; UMTS, EV-DO, the HSPA family, eHRPD and
        // LTE count as fast. Unknown and unlisted types fall to the default and count as slow.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;// ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true; // ~ 400-7000 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false; // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true; // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true; // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true; // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true; // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true; // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true; // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true; // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true; // ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false; // ~25 kbps
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true; // ~ 10+ Mbps
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return false;
        }
    }

    /**
     * 取缓存中保存的uid，如果没有则返回"",总之不会为null
     * <p/>
     */
    public String getUid() {
        // Reloads from key_uuid only when the cache is null or empty, so a non-empty value set by
        // setUid is never overwritten here.
        if (TextUtils.isEmpty(uid)) {
            uid = PreferenceHelper.getInstance().getString("key_uuid", uid);
        }
        // Both null and empty map to "", so callers can use the result without a null check.
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }

    /**
     * 判断是否登录
     * <p/>
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 读取审核版本标记，目前总是返回true
     * <p/>
     */
    public boolean dismissGuide() {
        boolean audit = PreferenceHelper.getInstance().getBoolean(AppConstants.keyAuditVersion, false);
        return true;

    }

    /**
     * 是否缺少权限
     */
    public boolean isPermissionMissing() {
        // Returns false when both groups are granted or both are marked never-ask-again, and true
        // for any mix. For example, phone granted with storage denied but still askable gives
        // !(false || false) = true.
        boolean allowPhone = PermissionChecker.hasPermission(context, PermissionGroup.PHONE);
        boolean allowSd = PermissionChecker.hasPermission(context, PermissionGroup.STORAGE);
        boolean never = PermissionChecker.isNeverAskAgain(context, PermissionGroup.PHONE);
        boolean neverSd = PermissionChecker.isNeverAskAgain(context, PermissionGroup.STORAGE);
        //都允许或者都勾选了不再询问的时候就不会再请求了
        return !((allowPhone && allowSd) || (never && neverSd));
    }

    /**
     * 判断所有权限是否已判断过
     */
    public boolean isAgreed() {
        // Reads the flag stored under AppConstants.keyIsAddShelf, which only setAgreed sets; it is
        // false until then.
        return PreferenceHelper.getInstance().getBoolean(AppConstants.keyIsAddShelf, false);
    }

    /**
     * 设置已弹出过所有权限
     */
    public void setAgreed() {
        PreferenceHelper.getInstance().putBoolean(AppConstants.keyIsAddShelf, true);
    }

    /**
     * 能否阅读收费章节
     * <p/>
     */
    public boolean isReadable() {
        return canRead;
    }

    /**
     * 是否绑定手机
     * <p/>
     */
    public boolean hasBoundMobile() {
        // Reads the cached user field directly rather than calling getUser, so it reports false
        // until init or setUser has loaded a user.
        if (user == null) {
            return false;
        }
        if (TextUtils.isEmpty(user.getMobile())) {
            return false;
        }
        return true;
    }

    /**
     * 首次记录的时间(key_intersitital)是否为今天，不存在时先记下当前时间。
     * 调试模式或特定渠道下返回key_new_user的值。
     */
    public boolean isInterstitialToday() {
        // In debug mode or a local channel the first-record time is still written once. The answer
        // then comes from key_new_user, which defaults to true, instead of from the date
        // comparison.
        if (AppConstants.debugMode || ChannelType.isLocal()) {
            if (PreferenceHelper.getInstance().getLong("key_intersitital", -1L) == -1) {
                long now = ServerTimeManager.getInstance().getTimeMillis();
                PreferenceHelper.getInstance().putLong("key_intersitital", now);
            }
            return PreferenceHelper.getInstance().getBoolean("key_new_user", true);
        } else {
            // Both timestamps are formatted as yyyy-MM-dd in the device's default time zone. Equal
            // strings mean the same calendar day, so the result turns false after the first
            // midnight following the recorded time.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            long intersitital = PreferenceHelper.getInstance().getLong("key_intersitital", -1L);
            // The first call stores the current server time, so that call normally compares a
            // timestamp against itself and returns true.
            if (intersitital == -1) {
                intersitital = ServerTimeManager.getInstance().getTimeMillis();
                PreferenceHelper.getInstance().putLong("key_intersitital", intersitital);
            }
            long now = ServerTimeManager.getInstance().getTimeMillis();
            Date date1 = new Date(intersitital);
            Date date2 = new Date(now);
            return TextUtils.equals(dateFormat.format(date1), dateFormat.format(date2));
        }
    }

    /**
     * 是否是新用户充值计划内的用户
     *
     * @return true 是计划内用户
     */
    public boolean isNewUserRechargePlan() {
        // The stored plan value must be exactly 1 and the first-record day must be today. Calling
        // isInterstitialToday can also create key_intersitital as a side effect.
        return PreferenceHelper.getInstance().getInt("new_user_recharge_plan") == 1 && AppSession.getInstance().isInterstitialToday();
    }

    public boolean isStoragePermitted() {
        return PermissionChecker.hasPermission(context, PermissionGroup.STORAGE);
    }

    /**
     * 是否符合好评引导条件
     *
     * @return true 已到引导的天数，false 不需要引导
     */
    public boolean shouldPraiseGuide() {
        // Once key_praise_is_guide is true, the guide is never offered again.
        if (PreferenceHelper.getInstance().getBoolean("key_praise_is_guide", false)) {
            //已经显示过了
            return false;
        }
        // A configured day count of 0, which is also the default, disables the guide.
        int configDay = PreferenceHelper.getInstance().getInt("key_guide_praise_day", 0);
        if (configDay == 0) {
            return false;
        }
        long readerDay = PreferenceHelper.getInstance().getLong("key_intersitital", -1L);
        if (readerDay == -1) {
            return false;
        }
        // Elapsed whole days are measured with the device clock, and integer division truncates
        // them. For example, 80 hours elapsed gives 80/24 = 3, which meets a configured value of 3
        // days.
        long now = System.currentTimeMillis();
        long cal = (now - readerDay) / (1000 * 60 * 60 * 24);
        if (cal >= configDay) {
            return true;
        }
        return false;
    }

    public boolean isSignEnabled() {
        // Only the stored value 1 disables signing; any other value, including the default 0,
        // leaves it enabled.
        int close = PreferenceHelper.getInstance().getInt("key_to_close_sign", 0);
        if (close == 1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isTeenagersMode() {
        // NORMAL doubles as "not yet loaded", so while the mode is NORMAL every call re-reads
        // key_teenagers_mode.
        if (teenagersMode == NORMAL.getValue()) {
            teenagersMode = PreferenceHelper.getInstance().getInt("key_teenagers_mode", NORMAL.getValue());
        }

        return teenagersMode == YES.getValue();
    }

    public boolean checkVip() {
        if (user == null) {
            return true;
        }
        boolean isVip = user.getVip();
        if (isVip) {
            return true;
        }
        return true;
    }

    public boolean shouldReadOffline() {
        // contains tests only whether key_check_offline_read exists, not what it holds, so any
        // stored value suppresses offline reading.
        return !NetworkUtils.isNetworkAvailable() && !PreferenceHelper.getInstance().contains("key_check_offline_read");
    }

    public void setPendingData(String pendingData) {
        this.pendingData = pendingData;
    }

    public void reportPermissionState() {
        // Logs exactly one event per permission group, chosen by the granted and never-ask-again
        // pair, which gives four possible events for phone and four for storage.
        boolean allowPhone = PermissionChecker.hasPermission(context, PermissionGroup.PHONE);
        boolean allowSd = PermissionChecker.hasPermission(context, PermissionGroup.STORAGE);
        boolean never = PermissionChecker.isNeverAskAgain(context, PermissionGroup.PHONE);
        boolean neverSd = PermissionChecker.isNeverAskAgain(context, PermissionGroup.STORAGE);
        if (allowPhone) {
            if (never) {
                EventLogger.logEvent("event_permission_phone_allow_denied", "电话权限允许;勾选不再显示");
            } else {
                EventLogger.logEvent("event_permission_phone_allow_undenied", "电话权限允许;未勾选不再显示");
            }
        } else {
            if (never) {
                EventLogger.logEvent("event_permission_phone_reject_denied", "电话权限禁止;勾选不再显示");
            } else {
                EventLogger.logEvent("event_permission_phone_reject_undenied", "电话权限禁止;未勾选不再显示");
            }
        }
        if (allowSd) {
            if (neverSd) {
                EventLogger.logEvent("event_permission_storage_allow_denied", "Sdcard读写权限允许;勾选不再显示");
            } else {
                EventLogger.logEvent("event_permission_storage_allow_undenied", "Sdcard读写权限允许;未勾选不再显示");
            }
        } else {
            if (neverSd) {
                EventLogger.logEvent("event_permission_storage_reject_denied", "Sdcard读写权限禁止;勾选不再显示");
            } else {
                EventLogger.logEvent("event_permission_storage_reject_undenied", "Sdcard读写权限禁止;未勾选不再显示");
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
        Logger.info(TAG, "saveUid :" + uid);
        // An empty uid is kept in memory and still passed to the analytics sign-in, but it is not
        // written, so the previous key_uuid stays stored.
        if (!TextUtils.isEmpty(this.uid)) {
            PreferenceHelper.getInstance().putString("key_uuid", this.uid);
        }
        MobclickAgent.onProfileSignIn(uid);
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setGardenFlag(int gardenFlag) {
        this.gardenFlag = gardenFlag;
        // Persisted so that getGardenFlag still returns this value after the process restarts.
        PreferenceHelper.getInstance().putInt("key_gerden_flag", gardenFlag);
        refresh();
    }

    public void setReadable(boolean readable) {
        this.canRead = readable;
    }

    public void setPolicy(PolicyUpdateEntity policy) {
        this.policy = policy;
    }

    public void setTeenagersMode(int flog) {
        teenagersMode = flog;
        // Written through to key_teenagers_mode, so isTeenagersMode and loadPrefs later read the
        // same value back.
        PreferenceHelper.getInstance().putInt("key_teenagers_mode", flog);
    }

    public void setToken(String token) {
        this.token = token;
        // getToken re-reads key_token whenever this field is empty, so the stored copy is the one
        // that survives restarts.
        PreferenceHelper.getInstance().putString("key_token", this.token);
    }


    public void setUser(UserEntity user) {
        // Delegates with clearAll set to false, so a stored key_token is never removed on this
        // path.
        updateUser(user, false);
    }

    public void updateChapterLock() {
        // A key_chapter_locked value of -1 means no lock time is recorded; key_free_time is a
        // quota counted in minutes.
        long chapterLock = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1L);
        long freeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        long now = ServerTimeManager.getInstance().getTimeMillis();
        // Order matters: a missing lock time blocks reading even when the download limit is used
        // up. Without a lock time, the download-limit check below would otherwise unlock reading
        // regardless of time.
        if (chapterLock == -1) {
            canRead = false;
            return;
        }
        // A download limit of zero or less from AdRewardManager unlocks reading without checking
        // the remaining minutes.
        if (AdRewardManager.getInstance().getDownloadLimit() <= 0) {
            canRead = true;
            return;
        }
        long delta = now - chapterLock;
        // A lock time at or after the current server time counts as locked.
        if (delta <= 0) {
            canRead = false;
            return;
        }
        // Whole elapsed minutes are subtracted from the quota. For example, freeTime 30 with 10.5
        // minutes elapsed gives 30 - 10 = 20 and reading is allowed; at 30 or more elapsed minutes
        // the result is 0 or less and reading locks.
        long leftMinutes = freeTime - delta / (60 * 1000);
        if (leftMinutes <= 0) {
            canRead = false;
            return;
        }
        canRead = true;
    }

    public boolean updateUser(UserEntity user, boolean clearAll) {
        // The new user is persisted to key_user_entity immediately, before the token check runs.
        this.user = user;
        PreferenceHelper.getInstance().putObject("key_user_entity", this.user);
        boolean token = false;
        // A null user, or one without a mobile number, drops the in-memory token. The stored
        // key_token is removed too only when clearAll is set and a token exists, and only then
        // does the method return true. Without clearAll, getToken reloads the stored token on its
        // next call.
        if (this.user == null || TextUtils.isEmpty(this.user.getMobile())) {
            if (clearAll && !TextUtils.isEmpty(getToken())) {
                PreferenceHelper.getInstance().remove("key_token");
                token = true;
            }
            this.token = null;
        }
        return token;
    }

    public void clearOldApks() {
        // Runs as a ThreadUtils background task, so init returns before the sweep finishes.
        ThreadUtils.execute(() -> {
            File externaPDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable, and nothing is
            // swept in that case.
            if (externaPDir == null) {
                return;
            }
            String path = externaPDir.getPath() + File.separator + "Download";
            File rootDir = new File(path);
            long now = System.currentTimeMillis();
            if (rootDir.exists() && rootDir.isDirectory()) {
                File[] subFiles = rootDir.listFiles();
                if (subFiles != null) {
                    // Only direct children of Download are checked; subfolders are not entered.
                    for (File subFile : subFiles) {
                        if (subFile == null || !subFile.exists()) {
                            continue;
                        }
                        if (subFile.isFile() && subFile.getName().toLowerCase().endsWith(".apk")) {
                            long fileDate = subFile.lastModified();
                            // 24 hours is 86,400,000 ms, so a file modified 25 hours ago is
                            // deleted and one modified 23 hours ago is kept.
                            if (now - fileDate > 24 * 60 * 60 * 1000) {
                                subFile.delete();
                            }
                        }
                    }
                }
            }
            Logger.info("checkTTDownload", path);
        });
    }

    public void setAdState(int state) {
        adState = state;
    }

    public String takePendingData() {
        // A one-shot hand-off: the value is cleared as it is read, so a second call returns null
        // until setPendingData runs again.
        String result = pendingData;
        pendingData = null;
        return result;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int[] getVolume() {
        // Returns {max, current} for the music stream, with both set to -1 if the audio service
        // call throws.
        int volume = -1;
        int volumeMax = -1;
        try {
            AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // 获取系统最大音量
            volumeMax = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 获取系统当前音量
            volume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
            Logger.info(TAG, "音乐音量值：" + volumeMax + "-" + volume);

        } catch (Exception e) {
            e.printStackTrace();
            volumeMax = -1;
            volume = -1;
        }
        int[] value = new int[2];
        value[0] = volumeMax;
        value[1] = volume;
        return value;
    }

    public int getCacheChapterCount() {
        // Re-reads preferences on every call, and a stored value of zero or less falls back to 1.
        chapterCount = PreferenceHelper.getInstance().getInt("key_cache_chapter_count", 1);
        if (chapterCount > 0) {
            return chapterCount;
        }
        return 1;
    }

    public String getDeviceId() {
        // Loaded lazily from key_device_id; loadPrefs is what generates and stores an id when none
        // exists.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferenceHelper.getInstance().getString("key_device_id", deviceId);
        }
        return deviceId;
    }

    public int getAdState() {
        return adState;
    }

    public long getFreeMinutes() {
        // A missing lock time of -1 makes delta about the whole current time, so the result is
        // normally 0. For example, freeTime 30 with the lock set 125,000 ms ago gives 30 - 2 = 28,
        // and a lock time in the future returns 0.
        long chapterLock = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1L);
        long freeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        long delta = ServerTimeManager.getInstance().getTimeMillis() - chapterLock;
        if (delta < 0) {
            return 0L;
        }

        long leftMinutes = freeTime - delta / (60 * 1000);
        if (leftMinutes >= 0) {
            return leftMinutes;
        }
        return 0;
    }

    public long getRemainingReadTime() {
        // Returns the same minutes value as getFreeMinutes.
        return getFreeMinutes();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getChannel() {
        return channel;
    }

    public PolicyUpdateEntity getPolicy() {
        return policy;
    }

    public String getToken() {
        // Falls back to key_token when the field is null or empty, which also restores a token
        // that updateUser cleared only in memory.
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getInstance().getString("key_token");
        }
        return token;
    }

    public VersionInfo getVersionInfo() {
        return PreferenceHelper.getInstance().getObject(AppConstants.versionInfoKey, VersionInfo.class);
    }

    public UserEntity getUser() {
        if (user == null) {
            // TypeToken supplies the UserEntity type to the preference deserializer; whenever the
            // read yields null, the next call tries again.
            Type type = new TypeToken<UserEntity>() {
            }.getType();
            user = (UserEntity) PreferenceHelper.getInstance().getObject("key_user_entity", type);

        }
        return user;
    }

    public int getGardenFlag() {
        // -1 marks the value as not yet loaded, and an absent preference gives 3.
        if (gardenFlag == -1) {
            gardenFlag = PreferenceHelper.getInstance().getInt("key_gerden_flag", 3);
        }
        return gardenFlag;
    }

    public String getNetworkName() {
        return networkName;
    }


    /**
     * context must be assigned before getNetworkType, which uses it. PreferenceHelper.init must precede
     * getUser, getToken and loadPrefs, which read prefs. An exception skips the remaining steps,
     * is only logged, and leaves the fields set so far.
     */
    public void init(Context ct) {
        // Assigned first because getNetworkType and every later step read context.
        context = ct;
        int nt = getNetworkType();
        // Code 3 (3G or faster) is labelled "4G", and codes 0 and 1 (no network, or mobile behind
        // a proxy) both become "UNKNOWN".
        if (nt == 2) {
            networkName = "2g";
        } else if (nt == 3) {
            networkName = "4G";
        } else if (nt == 4) {
            networkName = "WIFI";
        } else {
            networkName = "UNKNOWN";
        }

        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageinfo.versionName;
            packageName = packageinfo.packageName;
            // The channel is derived from the package name through FileUtils.getExtension.
            channel = FileUtils.getInstance().getExtension(packageName);
            appName = context.getString(R.string.app_name);
            PreferenceHelper.getInstance().init(context);
            // Loaded here so that hasBoundMobile, which reads the user field directly, sees the
            // stored user.
            getUser();
            getToken();
            refresh();
            loadPrefs();
            clearOldApks();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "初始化出错", e);
        }
    }


    public void loadPrefs() {
        // The empty-string default sends a missing key and an empty stored value down the same
        // branch.
        deviceId = PreferenceHelper.getInstance().getString("key_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            // The random id is generated once and persisted, so later runs reuse it instead of
            // creating a new one.
            deviceId = StringUtils.randomUuid();
            PreferenceHelper.getInstance().putString("key_device_id", deviceId);
        }
        // Overwrites the cached teenagers mode with the stored value, using -1 when the key is
        // absent.
        teenagersMode = PreferenceHelper.getInstance().getInt("key_teenagers_mode", -1);
        Logger.info(TAG, "read prefs device id:" + deviceId);
    }
}
