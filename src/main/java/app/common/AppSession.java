package app.common;

import app.util.NetworkUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.AB;
import com.hk.draberex.bean.AbItemEntity;
import com.hk.draberex.bean.PolicyUpdateEntity;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.VersionInfo;
import com.hk.zalratec.service.req.BaseLogReq;
import com.dalreto.base.utils.rx.permission.PermissionChecker;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;

import app.bridge.AppEnvironment;
import app.ad2.ChapterCounter;
import app.common.util.DateComparer;
import app.common.util.StringCodec;
import app.common.constants.PrefKeys;
import app.codes.TriState;
import app.feedback.ServerTime;
import app.log.LogReportManager;
import app.reward2.IntegralManager;
import push.core.PushMsgManager;
import push.core.PushRouteParams;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppSession {

    private static final String TAG = "c";
    private String uid;
    private String deviceId;
    private String token;
    private int gardenFlag = -1;
    private PushRouteParams callback;
    // 是否可以免费阅读
    private boolean freeReadAllowed = true;
    // 是否准备好
    private boolean ready;
    private UserEntity user;
    private Context context;

    private String versionName;
    private String channel;
    private String oaidId;
    private String umengChannel;
    private String packageName;
    private String appName;

    private int teenagersMode = TriState.NORMAL.getValue();

    public boolean checkedFlag = false;

    private List<AbItemEntity> abItems = new ArrayList<>();

    private PolicyUpdateEntity policyUpdate;

    public boolean loadedFlag = false;

    /**
     * Class initialization creates the single instance lazily on the first getInstance call, once,
     * without extra locking.
     */
    private static class InstanceHolder {
        private static AppSession INSTANCE = new AppSession();
    }

    private AppSession() {
    }

    public static final AppSession instance = InstanceHolder.INSTANCE;

    public static AppSession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Valid only after init has stored a context.
     */
    public Resources getResources() {
        return context.getResources();
    }

    /**
     * Re-reads preferences on every call while the cached token is null or empty.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getInstance().getString("key_token");
        }
        return token;
    }

    /**
     * Never returns null; empty when no uid is known.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            uid = PreferenceHelper.getInstance().getString("key_uuid", uid);
        }
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }

    /**
     * Loads from preferences only while the field is null, so a missing entry is looked up again
     * on each call.
     */
    public UserEntity getUserEntity() {
        if (user == null) {
            Type type = new TypeToken<UserEntity>() {
            }.getType();
            user = (UserEntity) PreferenceHelper.getInstance().getObject("key_user_entity", type);
        }
        return user;
    }

    public UserEntity getUser() {
        return getUserEntity();
    }

    public VersionInfo getVersionInfo() {
        return PreferenceHelper.getInstance().getObject(PrefKeys.VERSION_INFO, VersionInfo.class);
    }

    public String getWxAppId() {
        return PreferenceHelper.getInstance().getString(PrefKeys.WX_APP_ID, "YOUR_WX_APP_ID");
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        this.channel = "UNKNOWN";
        // Any failure skips all later steps and is only logged; context and channel are already
        // set by then.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.packageName = packageInfo.packageName;
            this.umengChannel = StorageManager.getInstance().getFileExtension(packageName);
            this.appName = this.context.getString(R.string.app_name);
            // Must run before the reads below, which all go through PreferenceHelper.
            PreferenceHelper.getInstance().init(this.context);
            getUserEntity();
            getToken();
            onPrefsChanged();
            readPrefs();
            startBackgroundCleanup();
        } catch (Exception e) {
            LogUtils.logError(TAG, "初始化出错", e);
        }
    }

    /**
     * The device id is generated once and persisted, so it stays the same across restarts. The
     * teenagers mode is reset to the stored value, or -1 when unset.
     */
    public void readPrefs() {
        deviceId = PreferenceHelper.getInstance().getString("key_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = StringUtils.randomUuid();
            PreferenceHelper.getInstance().putString("key_device_id", deviceId);
        }
        teenagersMode = PreferenceHelper.getInstance().getInt("key_teenagers_mode", -1);
        LogUtils.logInfo(TAG, "read prefs device id:" + deviceId);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 是否合规广告模式
     */
    public boolean isCompliantAdModel() {
        //未登录仍然显示合规广告
        return PreferenceHelper.getInstance().getBoolean("key_compliant_ad_model") || needsLogin();
    }

    /**
     * 可以免费阅读，或者是VIP
     */
    public boolean isFreeReadAllowed() {
        return freeReadAllowed || AppSession.getInstance().isVip();
    }

    /**
     * 是否绑定手机号
     */
    public boolean isBindMobile() {
        // Uses only the cached field, so this is false until a user has been loaded or set.
        if (user == null) {
            return false;
        }
        return !TextUtils.isEmpty(user.getMobile());
    }

    /**
     * The first call stores the current server time under key_intersitital, which the praise guide
     * and interval checks also read. In test mode the answer is the new-user flag, defaulting to
     * true. Otherwise it is true only while the server date, formatted in the device
     * time zone, equals the stored day: stored at 23:50, a call at 00:10 the next day returns
     * false.
     */
    public boolean shouldShowInterstitial() {
        if (AppEnvironment.isTestMode()) {
            long interstitialDate = PreferenceHelper.getInstance().getLong("key_intersitital", -1);
            if (interstitialDate == -1) {
                interstitialDate = ServerTime.getInstance().getServerTimeMillis();
                PreferenceHelper.getInstance().putLong("key_intersitital", interstitialDate);
            }
            return PreferenceHelper.getInstance().getBoolean("key_new_user", true);
        }
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        long interstitialDate = PreferenceHelper.getInstance().getLong("key_intersitital", -1);
        if (interstitialDate == -1) {
            interstitialDate = ServerTime.getInstance().getServerTimeMillis();
            PreferenceHelper.getInstance().putLong("key_intersitital", interstitialDate);
        }
        long serverTime = ServerTime.getInstance().getServerTimeMillis();
        Date objDate = new Date(interstitialDate);
        Date serverDate = new Date(serverTime);
        return TextUtils.equals(ft.format(objDate), ft.format(serverDate));
    }

    /**
     * The stored flag wins; when it is absent, login is needed exactly when there is no uid.
     */
    public boolean needsLogin() {
        return PreferenceHelper.getInstance().getBoolean(PrefKeys.LOGIN_REQUIRED, TextUtils.isEmpty(getUid()));
    }

    public boolean hasStoragePermission() {
        return PermissionChecker.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 是否显示好评引导
     */
    public boolean shouldShowPraiseGuide() {
        if (PreferenceHelper.getInstance().getBoolean("key_praise_is_guide", false)) {
            return false;
        }
        int guideDay = PreferenceHelper.getInstance().getInt("key_guide_praise_day", 0);
        if (guideDay == 0) {
            return false;
        }
        long interstitialDate = PreferenceHelper.getInstance().getLong("key_intersitital", -1);
        if (interstitialDate == -1) {
            return false;
        }
        long interval = System.currentTimeMillis() - interstitialDate;
        return interval / 86400000L >= guideDay;
    }

    /**
     * 签到开关
     */
    public boolean isSignNotClosed() {
        // Only the value 1 closes sign-in; absent or any other value keeps it open.
        return PreferenceHelper.getInstance().getInt("key_to_close_sign", 0) != 1;
    }

    /**
     * 处于青少年模式
     */
    public boolean isTeenagersMode() {
        // Reloads from preferences only while the field holds the NORMAL value; any other value is
        // used as it stands.
        if (teenagersMode == TriState.NORMAL.getValue()) {
            teenagersMode = PreferenceHelper.getInstance().getInt("key_teenagers_mode", TriState.NORMAL.getValue());
        }

        return teenagersMode == TriState.YES.getValue();
    }

    /**
     * 是否是会员
     */
    public boolean isVip() {
        // Uses only the cached field; false until a user is loaded or set.
        if (user == null) {
            return false;
        }
        return user.getVip();
    }

    public boolean isVipUser() {
        return isVip();
    }

    public boolean isPaidUser() {
        return isVip();
    }

    public boolean isTeenagerMode() {
        return isTeenagersMode();
    }

    /**
     * 青少年模式下不展示广告、搜索和福利
     */
    public boolean isAdFree() {
        return isTeenagersMode();
    }

    public boolean isAdDisabled() {
        return isTeenagersMode();
    }

    public boolean isAdFreeUser() {
        return isAdFree();
    }

    public boolean isAdSwitchOn() {
        return !isAdFree();
    }

    public boolean isSearchDisabled() {
        return isTeenagersMode();
    }

    public boolean isSearchHidden() {
        return isSearchDisabled();
    }

    public boolean shouldHideSearch() {
        return isSearchDisabled();
    }

    public boolean isRankingHidden() {
        return isTeenagersMode();
    }

    public boolean isNewUserBlocked() {
        return isTeenagersMode();
    }

    /**
     * 审核版本
     */
    public boolean isAuditMode() {
        return PreferenceHelper.getInstance().getBoolean(config.AdKeys.KEY_VERIFIED, false);
    }

    public boolean isOfflineReadEnabled() {
        // True only when offline and the check flag is not set.
        return !NetworkUtils.isNetworkAvailable() && !PreferenceHelper.getInstance().getBoolean("key_check_offline_read");
    }

    /**
     * 更新章节免费阅读时间
     */
    public void updateChapterFreeTime(int seconds) {
        //上次章节锁定的时间
        long chapterLockedDate = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1);
        //章节免费阅读的时长（分钟）
        long lastFreeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        // Extends the running window when the time since the lock is positive and shorter than the
        // stored free time in milliseconds. For example, with 30 stored and the lock 10 minutes
        // ago, the stored value becomes 30 plus the argument. Otherwise a new window starts now,
        // holding just the argument.
        long newFreeTime;
        // A missing lock time (-1) always starts a new window.
        if (chapterLockedDate != -1) {
            newFreeTime = ServerTime.getInstance().getServerTimeMillis() - chapterLockedDate;
            //之前的章节免费阅读时间还没耗尽
            if (newFreeTime > 0 && newFreeTime < lastFreeTime * 60000L) {
                newFreeTime = lastFreeTime + (long) seconds;
            } else {
                newFreeTime = (long) seconds;
                PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTime.getInstance().getServerTimeMillis());
            }
        } else {
            newFreeTime = (long) seconds;
            PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTime.getInstance().getServerTimeMillis());
        }
        PreferenceHelper.getInstance().putLong("key_free_time", newFreeTime);
    }

    /**
     * Does nothing; called from init and setGardenFlag.
     */
    public void onPrefsChanged() {

    }

    public void setCallback(PushRouteParams callback) {
        this.callback = callback;
    }

    /**
     * The in-memory uid is always replaced, but only a non-empty uid is persisted, so after saving
     * an empty one getUid reloads the previously stored uid.
     */
    public void saveUid(String newUid) {
        this.uid = newUid;

        LogUtils.logInfo(TAG, "saveUid :" + newUid);
        if (!TextUtils.isEmpty(this.uid)) {
            PreferenceHelper.getInstance().putString("key_uuid", this.uid);
        }
        MobclickAgent.onProfileSignIn(newUid);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setGardenFlag(int gardenFlag) {
        this.gardenFlag = gardenFlag;
        PreferenceHelper.getInstance().putInt("key_gerden_flag", gardenFlag);
        onPrefsChanged();
    }

    public void setGender(int gender) {
        setGardenFlag(gender);
    }

    public void setFreeReadAllowed(boolean freeReadAllowed) {
        this.freeReadAllowed = freeReadAllowed;
    }

    /**
     * Appends without replacing or de-duplicating. getAbTest returns the first match, so earlier
     * entries win for a repeated exp code.
     */
    public void addAbItems(List<AbItemEntity> abItems) {
        if (abItems != null && !abItems.isEmpty()) {
            this.abItems.addAll(abItems);
        }
    }

    public void setPolicyUpdate(PolicyUpdateEntity policyUpdate) {
        this.policyUpdate = policyUpdate;
    }

    public void setTeenagersMode(int teenagersMode) {
        this.teenagersMode = teenagersMode;
        PreferenceHelper.getInstance().putInt("key_teenagers_mode", teenagersMode);
    }

    /**
     * Reads the field, not getToken, so a token that is only stored and not yet loaded is treated
     * as logged out. Any failure is swallowed.
     */
    public void syncUserData() {
        try {
            if (TextUtils.isEmpty(token)) {
                IntegralManager.instance.logout();
            } else {
                long uid = AppSession.getInstance().getUserIdFromToken();
                IntegralManager.instance.login(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field must be set before syncUserData, which reads it; a null token logs out.
     */
    public void setToken(String token) {
        this.token = token;
        // 同步积分信息
        syncUserData();
        PreferenceHelper.getInstance().putString("key_token", token);
    }

    /**
     * 更新是否可以免费阅读
     */
    public void updateChapterLock(int seconds) {
        //上次章节锁定的时间
        long chapterLockedDate = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1);
        //章节免费阅读的时长（分钟）
        long lastFreeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        // No lock time means not free. A remaining count of 0 or less means free. Otherwise it is
        // free while the whole minutes since the lock stay below the stored free time: with 30
        // stored, 29.9 minutes elapsed gives 29 < 30, so free; 30 minutes gives not free. A server
        // time before the lock counts as not free.
        long newFreeTime;
        long serverTime = ServerTime.getInstance().getServerTimeMillis();
        if (chapterLockedDate == -1) {
            setFreeReadAllowed(false);
        } else if (ChapterCounter.instance.getRemainingCount(seconds) <= 0) {
            setFreeReadAllowed(true);
        } else {
            newFreeTime = serverTime - chapterLockedDate;
            if (newFreeTime <= 0) {
                setFreeReadAllowed(false);
            //之前的章节免费阅读时间已经耗尽
            } else if (lastFreeTime <= (newFreeTime / 60000L)) {
                setFreeReadAllowed(false);
            } else {
                setFreeReadAllowed(true);
            }
        }
    }

    public void setUser(UserEntity user) {
        setUserEntity(user, false);
    }

    /**
     * 留存分析
     */
    public void reportRetention() {
        // A missing activation time defaults to now and is not written here, so every such call
        // treats now as activation.
        long activeTime = PreferenceHelper.getInstance().getLong("key_activation_time",
            ServerTime.getInstance().getServerTimeMillis());
        long currentTime = ServerTime.getInstance().getServerTimeMillis();
        // The 8-day cut-off still covers the 7-day check; each milestone is reported at most once
        // through its persisted flag.
        if (currentTime > activeTime + 8 * 86400000L) {
            return;
        }

        boolean oneDayReport = PreferenceHelper.getInstance().getBoolean("key_upload_retention_1");
        LogUtils.logInfo("Dodo", "检测次日上报：" + (oneDayReport ? "已上报" : "未上报"));
        if (!oneDayReport && currentTime > activeTime && DateComparer.isSameDay(new Date(activeTime + 86400000L), new Date(currentTime))) {
            LogReportManager.INSTANCE.report(new BaseLogReq("retention_1"));
            PreferenceHelper.getInstance().putBoolean("key_upload_retention_1", true);
        }

        boolean thirdDayReport = PreferenceHelper.getInstance().getBoolean("key_upload_retention_3");
        LogUtils.logInfo("Dodo", "检测3日上报：" + (thirdDayReport ? "已上报" : "未上报"));
        if (!thirdDayReport && DateComparer.isSameDay(new Date(activeTime + 3 * 86400000L), new Date(currentTime))) {
            LogReportManager.INSTANCE.report(new BaseLogReq("retention_3"));
            PreferenceHelper.getInstance().putBoolean("key_upload_retention_3", true);
        }

        boolean sevenDayReport = PreferenceHelper.getInstance().getBoolean("key_upload_retention_7");
        LogUtils.logInfo("Dodo", "检测7日上报：" + (sevenDayReport ? "已上报" : "未上报"));
        if (!sevenDayReport && DateComparer.isSameDay(new Date(activeTime + 7 * 86400000L), new Date(currentTime))) {
            LogReportManager.INSTANCE.report(new BaseLogReq("retention_7"));
            PreferenceHelper.getInstance().putBoolean("key_upload_retention_7", true);
        }
    }

    /**
     * Stores the user, including null, before checking it. Returns true only when replace is set,
     * a token existed and setToken(null) cleared it, which also logs out the integral account and
     * blanks the stored token.
     */
    public boolean setUserEntity(UserEntity user, boolean replace) {
        this.user = user;
        PreferenceHelper.getInstance().putObject("key_user_entity", this.user);
        boolean clearing = false;
        if (this.user == null || TextUtils.isEmpty(this.user.getMobile())) {
            if (replace && !TextUtils.isEmpty(getToken())) {
                setToken(null);
                clearing = true;
            }
            // Without replace only the cached field is cleared, so getToken reloads the stored
            // token on its next call.
            this.token = null;
        }

        // 更新推送账号
        PushMsgManager.INSTANCE.setAccount(getUid());
        return clearing;
    }

    /**
     * 后台删除下载目录中的旧安装包
     */
    public void startBackgroundCleanup() {
        // Runs off the calling thread.
        ThreadUtils.execute(() -> cleanOldApkDownloads());
    }

    /**
     * 删除安装包
     */
    private void cleanOldApkDownloads() {
        // Deletes only .apk files, matched case-insensitively, in the Download subfolder that are
        // more than 24 hours old by last-modified time. The delete result is ignored.
        File externalFilesDir = this.context.getExternalFilesDir(null);
        // Null when shared storage is unavailable.
        if (externalFilesDir == null) {
            return;
        }
        String downloadDir = externalFilesDir.getPath() + File.separator + "Download";
        File dir = new File(downloadDir);
        long currentTimeMillis = System.currentTimeMillis();
        if (dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child != null && child.exists()
                            && child.isFile()
                            && child.getName().toLowerCase().endsWith(".apk")
                            && currentTimeMillis - child.lastModified() > 86400000L) {
                        child.delete();
                    }
                }
            }
        }
        LogUtils.logInfo("checkTTDownload", downloadDir);
    }

    public PushRouteParams getCallback() {
        return callback;
    }

    /**
     * One-shot: a second call returns null until setCallback runs again.
     */
    public PushRouteParams takeCallback() {
        PushRouteParams t = callback;
        callback = null;
        return t;
    }

    public Context getContext() {
        return this.context;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    /**
     * [0]：最大，[1]：当前
     */
    public int[] getVolumes() {
        int[] volumes = new int[2];
        try {
            AudioManager mAudioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicMaxVol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int amStreamMusicCurrVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            LogUtils.logInfo(TAG, "音乐音量值：" + amStreamMusicMaxVol + "-" + amStreamMusicCurrVol);
            volumes[0] = amStreamMusicMaxVol;
            volumes[1] = amStreamMusicCurrVol;
        } catch (Exception e) {
            e.printStackTrace();
            volumes[0] = -1;
            volumes[1] = -1;
        }
        return volumes;
    }

    /**
     * 已计数的免费广告次数
     */
    public int getReadCount() {
        return PreferenceHelper.getInstance().getInt("key_free_ad_count", 0);
    }

    public int getGolds() {
        return getGold();
    }

    public int getGold() {
        if (user == null) {
            return 0;
        }
        return user.getGold();
    }

    /**
     * Never below 1; a stored 0 or negative value yields 1.
     */
    public int getCacheChapterCount() {
        // 获取缓存章节数
        cacheChapterCount = PreferenceHelper.getInstance().getInt("key_cache_chapter_count", 1);
        return cacheChapterCount > 0 ? cacheChapterCount : 1;
    }

    private int cacheChapterCount;

    /**
     * Null or empty until readPrefs has run, if nothing is stored.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferenceHelper.getInstance().getString("key_device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * 获取剩余免费阅读时间，单位是分钟
     */
    public long getFreeTimeRemaining() {
        long chapterLockedDate = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1);
        long lastFreeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        long newFreeTime = ServerTime.getInstance().getServerTimeMillis() - chapterLockedDate;
        if (newFreeTime < 0) {
            return 0L;
        }
        long remaining = lastFreeTime - newFreeTime / 60000L;
        return remaining >= 0 ? remaining : 0L;
    }

    public int getGender() {
        return getGardenFlag();
    }

    /**
     * -1 marks "not loaded"; the default is 3 when nothing is stored.
     */
    public int getGardenFlag() {
        if (gardenFlag == -1) {
            gardenFlag = PreferenceHelper.getInstance().getInt("key_gerden_flag", 3);
        }
        return gardenFlag;
    }

    /**
     * About 0 when no first time is stored, since the default is the current server time.
     */
    public long getInterstitialInterval() {
        return ServerTime.getInstance().getServerTimeMillis()
                - PreferenceHelper.getInstance().getLong("key_intersitital", ServerTime.getInstance().getServerTimeMillis());
    }

    /**
     * 从TOKEN中解析出USER-ID
     */
    public long getUserIdFromToken() {
        // Decodes the token, splits it on "_" and parses the first field as a long. Returns 0 when
        // there is no token or that field is not numeric; other failures are not caught here.
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return 0L;
        }
        try {
            String content = new String(StringCodec.decode(token));
            String[] k = content.split("_");
            return Long.parseLong(k[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public String getChannel() {
        return channel;
    }

    public String getOaid() {
        if (TextUtils.isEmpty(oaidId)) {
            oaidId = PreferenceHelper.getInstance().getString("oaid_id");
        }

        return oaidId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    /**
     * 获取A/B信息
     */
    public AB getAbTest(String expCode) {
        // First item with an equal exp code wins; AB.EMPTY when none matches.
        for (AbItemEntity abItem : abItems) {
            if (!TextUtils.equals(abItem.getExp_code(), expCode)) {
                continue;
            }

            return AB.EMPTY.getTargetAB(abItem.getPayload());
        }
        return AB.EMPTY;
    }

    /**
     * 获取政策更新信息
     */
    public PolicyUpdateEntity getPolicyUpdate() {
        return policyUpdate;
    }
}
