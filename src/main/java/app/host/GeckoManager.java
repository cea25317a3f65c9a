/*
 * Builds an update manager from a host config and wires the shared pieces it depends on. The
 * constructor creates the root directory, registers with HostRegistry, initializes LoopPolicy,
 * records a channel path for every access key in the GlobalConfig singleton, then initializes
 * GlobalConfig and Dispatcher. checkUpdate defaults the group, may register a loop, and runs an
 * Updater on the config's executor. The two shorter methods feed into checkUpdate.
 */
package app.host;

import android.text.TextUtils;

import app.dispatch.Dispatcher;
import app.listener.UpdateListener;
import app.log.GeckoLogger;
import app.loop.LoopPolicy;
import app.registry.HostRegistry;
import app.update.Updater;
import com.bytedance.geckox.OptionCheckUpdateParams;
import com.bytedance.geckox.model.Common;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class GeckoManager {

    private static final String TAG = "gecko-debug-tag";

    public GeckoHost config;

    public File rootDir;


    /**
     * Direct callers skip the checks in create, so a null access key list throws
     * NullPointerException in the loop below.
     */
    public GeckoManager(GeckoHost config) {
        this.config = config;
        rootDir = config.getRootDir();
        // The return value of mkdirs is ignored, so a directory that already exists is accepted.
        rootDir.mkdirs();
        HostRegistry.register(this, config);
        LoopPolicy.getInstance().init(config);
        // Every access key maps to the same root path, and a later manager with the same key
        // replaces the earlier path.
        for (String accessKey : config.getAccessKeys()) {
            GlobalConfig.getInstance().putChannelPath(accessKey, rootDir.getAbsolutePath());
        }
        // The three empty strings fill the Common fields between device id and region.
        // GlobalConfig keeps values set by an earlier manager.
        GlobalConfig.getInstance().init(config.getContext(), new Common(
                        config.getAppId(), config.getAppVersion(), config.getDeviceId(), "", "", "", config.getRegion())
                , config.getMonitor(), config.getDataFetcher(), config.getAccessKey());

        Dispatcher.getInstance().init(config);
    }

    /**
     * Rejects a null config or an empty access key list before any directory or global state is
     * touched.
     */
    public static GeckoManager create(GeckoHost config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        List<String> accessList = config.getAccessKeys();
        if (accessList == null || accessList.isEmpty()) {
            throw new IllegalArgumentException("access key is empty");
        }
        return new GeckoManager(config);
    }


    public void checkUpdate(final String accessKey, final String group, final List<String> channelList, final OptionCheckUpdateParams optionCheckUpdateParams) {

        // A null or empty group becomes "default", so "" and null share one group.
        final String grouptemp = TextUtils.isEmpty(group) ? "default" : group;

        // Loop registration runs on the caller's thread, before the update task is queued, and
        // only when a loop level is set.
        if (optionCheckUpdateParams != null && optionCheckUpdateParams.getLoopLevel() != null) {
            LoopPolicy.getInstance().registerLoop(grouptemp, accessKey, channelList, optionCheckUpdateParams);
        }

        // Returns at once; the update runs on the host's executor.
        config.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                GeckoLogger.d(TAG, "start check update...", grouptemp);

                // checkReady is outside the try, so if it throws, the finally block does not run
                // and the listener is not notified.
                config.checkReady();
                try {
                    GeckoLogger.d(TAG, "update finished", Updater.create(rootDir, config, accessKey, grouptemp, channelList, optionCheckUpdateParams).execute((Object) grouptemp));
                } catch (Exception e) {
                    GeckoLogger.e(TAG, "Gecko update failed:", e);

                } finally {
                    // The listener runs whether the update finished or threw an Exception.
                    UpdateListener updateListener = optionCheckUpdateParams != null ? optionCheckUpdateParams.getListener() : null;
                    if (updateListener != null) {
                        updateListener.onUpdateFinish();
                    }
                    GeckoLogger.d(TAG, "all channel update finished");
                }

            }
        });
    }

    public void checkUpdateWithParams(final String accessKey, final String group, final List<String> channelList, final Map<String, Object> customParams, UpdateListener listener) {
        checkUpdate(accessKey, group, channelList, new OptionCheckUpdateParams().setCustomParam(customParams).setListener(listener));
    }

    public void checkUpdateChannels(final String accessKey, final List<String> channelList) {
        // Passes a null group, which becomes "default", with no custom params and no listener.
        checkUpdateWithParams(accessKey, null, channelList, null, null);
    }

}
