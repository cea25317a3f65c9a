/*
 * Runs the version-check step of an update pipeline. It takes the local channel versions for each
 * access key and posts them, together with device fields and per-key deployment settings, as JSON
 * to the v4 package endpoint. It then forwards the returned packages down the chain. Along the way
 * it fills a shared RequestState that is passed to StatusReporter, hands server loop intervals to
 * LoopPolicy and, on status 0, runs cache cleanup over every access root directory. Before
 * forwarding, packages whose server version is below the local version get their newer version
 * directories renamed and queued for removal. After the chain ends, whether it returns or throws,
 * each package's channel directory is passed to FileDeleter.
 */
package app.update;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.geckox.OptionCheckUpdateParams;
import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.geckox.model.CombineComponentModel;
import com.bytedance.geckox.model.Common;
import com.bytedance.geckox.model.Response;
import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.geckox.policy.loop.model.LoopInterval;
import com.bytedance.geckox.policy.v4.model.V4RequestModel;
import com.google.gson.reflect.TypeToken;

import app.host.GeckoHost;
import app.status.StatusReporter;
import json.GsonHolder;
import exception.ParseException2;
import exception.RequestException;
import exception.UpdateException;
import log.GeckoLogger;
import loop.LoopPolicy;
import pipeline.Chain;
import pipeline.Interceptor;
import request.RequestChain;
import request.RetryPolicy;
import request.StatsPolicy;
import stats.RequestState;
import util.AppUtils;
import util.ChannelPathUtils;
import util.DeviceUtils;
import util.ExecutorUtils;
import clean.CacheCleaner;
import clean.FileDeleter;
import listener.UpdateListener;
import net.HttpResponse;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckUpdateTask extends Interceptor<Map<String, List<Pair<String,Long>>>, List<UpdatePackage>> {

    public GeckoHost host;
    /**
     * Maps each access key to the root under which its accessKey/channel/version tree lives;
     * cleanupNewerVersions reads it directly, and deleteChannelDirs reads it through
     * ChannelPathUtils.
     */
    public Map<String, String> accessKeyDirs;
    /**
     * Holds deployment settings and optional custom settings per access key. Every key here is
     * sent in the request body, and the map also yields the random sub directory given to
     * RetryPolicy.
     */
    public Map<String, V4RequestModel> requestModels;
    public UpdateListener listener;
    public OptionCheckUpdateParams checkUpdateParams;
    public RequestChain requestChain;
    /**
     * Read from the pipeline's "req_type" entry and sent in the request meta. When it equals 2,
     * the first RetryPolicy argument is true.
     */
    public int reqType;
    /**
     * Collects the network type, HTTP code, log id, error message and serialized request parts for
     * one check. It is shared with the StatsPolicy in requestChain and passed to every
     * StatusReporter call.
     */
    public RequestState requestState = new RequestState();

    /**
     * Expects objects in the order host, access-key dirs, request models, listener, check-update
     * params. The pipeline data must already hold an int under "req_type", or the unboxing cast
     * throws.
     */
    @Override
    public void init(Object... objects) {
        super.init(objects);
        host = (GeckoHost) objects[0];
        accessKeyDirs = (Map<String, String>) objects[1];
        requestModels = (Map<String, V4RequestModel>) objects[2];
        listener = (UpdateListener) objects[3];
        checkUpdateParams = (OptionCheckUpdateParams) objects[4];
        reqType = (int) getPipelineData().get("req_type");
        String randomSubDir = ChannelPathUtils.getRandomSubDir(requestModels);
        // requestPackages calls onStart on this chain before the POST, then onSuccess or onFailed
        // after it. The retry action receives the host executor and the pipeline data.
        requestChain = new RequestChain()
                .addStatsPolicy(new StatsPolicy(reqType, requestState))
                .addRetryPolicy(new RetryPolicy(reqType == 2, checkUpdateParams.isEnableRetry(), randomSubDir,
                        new RetryAction(host.getExecutor(), getPipelineData())));
    }

    /**
     * A null package list ends the pipeline here without proceeding. Otherwise the successful
     * check is reported and rollbacks are applied before proceeding.
     */
    @Override
    public Object intercept(Chain<List<UpdatePackage>> chain, Map<String, List<Pair<String, Long>>> channelLocalVersionMap) throws Throwable {

        GeckoLogger.debug("gecko-debug-tag", "start get server channel version[v4]... local channel version:", channelLocalVersionMap);

        chain.putExtra("api_version", "v4");
        List<UpdatePackage> updatePackages = requestPackages(channelLocalVersionMap);
        if (updatePackages == null) {
            return null;
        }

        StatusReporter.reportCheckUpdate(host, requestState);

        // Runs before proceed, so rollback cleanup of newer version directories is started before
        // any later stage.
        rollbackChannels(updatePackages);

        // Failures from later stages are logged and turned into a null result instead of being
        // rethrown.
        try {
            return chain.proceed(updatePackages);
        } catch (Throwable throwable) {
            GeckoLogger.warn("gecko-debug-tag", "filterChannel:", throwable);
            return null;
        } finally {
            GeckoLogger.debug("gecko-debug-tag", "all channel update finished");
            // Sits in finally, so channel directories go to FileDeleter both after a normal return
            // and after a caught failure.
            deleteChannelDirs(updatePackages);
        }
    }



    /**
     * Matches the channel by exact name within one access key's list; a null list or an absent
     * channel gives 0. Example: [(a,3),(b,5)] with b returns 5, and with c returns 0.
     */
    private long findLocalVersion(List<Pair<String, Long>> localChannelVersions, String channel) {
        if (localChannelVersions == null) {
            return 0;
        }

        for (Pair<String, Long> pair : localChannelVersions) {
            if (pair.first.equals(channel)) {
                return pair.second;
            }
        }

        return 0;
    }

    /**
     * Builds the body from common device fields, a local map of accessKey to channel to
     * localVersion, deployments for every request model, custom data only for keys that have it,
     * and the request type.
     */
    private String buildRequestBody(Map<String, List<Pair<String, Long>>> channelLocalVersionMap) {
        CheckRequestBodyModel checkRequestBody = new CheckRequestBodyModel();

        Context context = host.getContext();
        Common common = new Common(
                host.getAppId(),
                host.getAppVersion(),
                host.getDeviceId(),
                DeviceUtils.getDeviceModel(context),
                AppUtils.getNetworkType(context),
                host.getRegion(),
                host.getUid());
        checkRequestBody.setCommon(common);

        // 构建请求参数
        Map<String, Map<String, CheckRequestBodyModel.LocalChannel>> localData = new HashMap<>();
        for (Map.Entry<String, List<Pair<String, Long>>> entry : channelLocalVersionMap.entrySet()) {
            Map<String, CheckRequestBodyModel.LocalChannel> local = new HashMap<>();
            for (Pair<String, Long> pair : entry.getValue()) {
                CheckRequestBodyModel.LocalChannel localChannel = new CheckRequestBodyModel.LocalChannel();
                localChannel.localVersion = pair.second;
                // If a channel appears twice under one key, only its last version is kept, because
                // put overwrites the earlier entry.
                local.put(pair.first, localChannel);
            }
            localData.put(entry.getKey(), local);
        }
        // The serialized local and deployment maps are stored in requestState, so every later
        // report carries what was sent.
        requestState.localInfo = GsonHolder.getInstance().getGson().toJson(localData);
        checkRequestBody.setLocal(localData);

        //deployment
        Map<String, Object> deployments = new HashMap<>();
        Map<String, Map<String, Object>> customComponents = new HashMap<>();
        for (String accessKey : requestModels.keySet()) {
            //deployment
            deployments.put(accessKey, requestModels.get(accessKey).getDeployment());
            //custom
            if (requestModels.get(accessKey).getCustom() != null) {
                customComponents.put(accessKey, requestModels.get(accessKey).getCustom());
            }
        }
        requestState.deploymentInfo = GsonHolder.getInstance().getGson().toJson(deployments);
        checkRequestBody.setDeployments(deployments);
        checkRequestBody.setCustom(customComponents);
        checkRequestBody.setRequestMeta(new CheckRequestBodyModel.RequestMeta(reqType));
        return GsonHolder.getInstance().getGson().toJson(checkRequestBody);
    }

    private List<UpdatePackage> requestPackages(Map<String, List<Pair<String, Long>>> channelLocalVersionMap) throws Exception {
        // Scheme and server host are joined directly to the fixed v4 path, with nothing inserted
        // between them.
        String url = host.getScheme() + host.getServerHost() + "/mars/gecko/server/v4/package";
        String responseBody;
        try {
            // These fields are set before the call, so a report made after any failure still has
            // them.
            requestState.networkType = AppUtils.getNetworkType(host.getContext());
            requestState.reqType = reqType;
            requestState.apiVersion = "v4";
            String body = buildRequestBody(channelLocalVersionMap);
            requestChain.onStart();
            // The sign headers are computed over the exact body string that is posted.
            HttpResponse httpResponse = host.getNetworkImpl().doPost(url, body, AppUtils.getSignHeaders(host.getSignKey(), host.getSignSecret(), body));
            requestState.httpCode = httpResponse.code;
            requestState.errorMsg = httpResponse.msg;
            requestState.logId = RequestState.parseLogId(httpResponse.headers);
            // On a non-200 code, onFailed runs here and a NetworkErrorException is thrown. That
            // exception is not an IOException, so it falls to the generic catch and is reported
            // and wrapped in RequestException, and onFailed is not called a second time.
            if (httpResponse.code != HttpURLConnection.HTTP_OK) {
                requestChain.onFailed();
                throw new NetworkErrorException("net work get failed, code: " + httpResponse.code + ", url:" + url);
            } else {
                requestChain.onSuccess();
                responseBody = httpResponse.body;
                GeckoLogger.debug("gecko-debug-tag", "response:", responseBody);
            }
        } catch (IOException e) {
            // IOExceptions from the POST are reported and rethrown unwrapped, with their message
            // stored as errorMsg.
            requestChain.onFailed();
            requestState.errorMsg = e.getMessage();
            StatusReporter.reportCheckUpdate(host, requestState);
            throw e;
        } catch (Exception e) {
            // Any other exception is reported and wrapped, including one thrown while building the
            // body before onStart; in that case neither onSuccess nor onFailed runs.
            StatusReporter.reportCheckUpdate(host, requestState);
            throw new RequestException("request failed：url:" + url + ", caused by:" + e.getMessage(), e);
        }

        Response<CombineComponentModel> response;
        try {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
            // nested CombineComponentModel.
            Type type = new TypeToken<Response<CombineComponentModel>>() {
            }.getType();
            //noinspection unchecked
            response = GsonHolder.getInstance().getGson().fromJson(responseBody, type);
        } catch (Exception e) {
            requestState.errorMsg = "json parse failed：" + e.getMessage();
            StatusReporter.reportCheckUpdate(host, requestState);
            throw new ParseException2("json parse failed：" + responseBody + " caused by:" + e.getMessage(), e);
        }

        // 如果有间隔信息设置给loop模块
        CombineComponentModel checkPackageModel = response.data;
        // Intervals are applied whenever data is present and before the status is checked, so a
        // non-zero status that carries data still updates LoopPolicy.
        if (checkPackageModel != null) {
            Map<String, LoopInterval> loopIntervals = checkPackageModel.getGlobalConfig().getCheckUpdate();
            GeckoLogger.debug("gecko-debug-tag", "[loop]/gecko/server/v4/package update interval:", loopIntervals);
            LoopPolicy.getInstance().setIntervals(loopIntervals);
        }

        int statusCode = response.status;
        // Only status 0 cleans caches and returns packages. Status 2000 returns an empty list
        // without a report here, and intercept then reports it as a completed check; any other
        // status is reported and thrown.
        if (statusCode == 0) {
            if (response.data == null) {
                requestState.errorMsg = "check update error：response.data==null";
                StatusReporter.reportCheckUpdate(host, requestState);
                throw new UpdateException("check update error：response.data==null");
            }

            // Cleanup with the server's universal strategies runs for each access root, even when
            // no packages come back.
            for (String accessRootDir : accessKeyDirs.values()) {
                CacheCleaner.clean(host.getContext(), response.data.getUniversalStrategies(), new File(accessRootDir), listener);
            }

            List<UpdatePackage> updatePackages = response.data.getPackages();

            if (updatePackages == null || updatePackages.isEmpty()) {
                return new ArrayList<>();
            }

            // Each package gets the local version for its own access key and channel, which
            // rollbackChannels then compares against the server version.
            for (UpdatePackage updatePackage : updatePackages) {
                long updatePackageLocalVersion = findLocalVersion(channelLocalVersionMap.get(updatePackage.getAccessKey()), updatePackage.getChannel());
                updatePackage.setLocalVersion(updatePackageLocalVersion);
            }

            return updatePackages;
        } else if(statusCode == 2000){
            return new ArrayList<>();
        } else {
            String err = "check update error,status:" + response.status + ",error msg:" + response.message;
            requestState.errorMsg = err;
            StatusReporter.reportCheckUpdate(host, requestState);
            throw new UpdateException(err);
        }
    }

    /**
     * Only packages whose server version is strictly lower than the local version are cleaned.
     * Example: local 5 and server 3 triggers cleanup, while local 3 and server 3 is skipped, as is
     * a new channel with local 0.
     */
    private void rollbackChannels(List<UpdatePackage> updatePackages) {
        for (UpdatePackage updatePackage : updatePackages) {
            long localVersion = updatePackage.getLocalVersion();
            long newVersion = updatePackage.getVersion();
            if (newVersion >= localVersion) {
                continue;
            }
            cleanupNewerVersions(updatePackage, localVersion, newVersion);
        }
    }

    /**
     * Handles directories under root/accessKey/channel. Example: with newVersion 3, directories 2,
     * 3 and tmp are kept (tmp fails to parse), while 4 and 5 are removed.
     */
    private void cleanupNewerVersions(UpdatePackage updatePackage, long localVersion, long newVersion) {
        GeckoLogger.debug("gecko-debug-tag", updatePackage.getChannel(), "rollback：", localVersion, "->", newVersion);
        String accessKey = updatePackage.getAccessKey();
        // Rejecting separators and dot segments keeps the built path exactly one level under
        // accessKey and channel.
        if (!isSingleSegment(accessKey) || !isSingleSegment(updatePackage.getChannel())) {
            return;
        }
        File channelDirs = new File(accessKeyDirs.get(accessKey), accessKey + File.separator + updatePackage.getChannel());
        // Only subdirectories are listed; a missing channel directory yields null and ends the
        // method.
        File[] versionDirs = channelDirs.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        if (versionDirs == null || versionDirs.length == 0) {
            return;
        }
        for (File versionDir : versionDirs) {
            try {
                long dirVersion = Long.parseLong(versionDir.getName());
                if (dirVersion <= newVersion) {
                    continue;
                }
            } catch (Exception ignored) {
                continue;
            }
            // The directory is renamed first, so its new name no longer parses as a version. The
            // renamed directory is then handed to a task on the shared executor.
            final File pendingFile = new File(versionDir.getParent(), versionDir.getName() + "--pending-delete");
            versionDir.renameTo(pendingFile);
            ExecutorUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    com.bytedance.geckox.utils.b_2.b(pendingFile);
                }
            });
        }
    }

    /**
     * Skips packages whose access key or channel fails isSingleSegment, as well as channels with
     * no resolvable root. For the rest, it deletes the channel directory under the root that
     * ChannelPathUtils returns for the key, group and channel.
     */
    private void deleteChannelDirs(List<UpdatePackage> updatePackages) {
        if (updatePackages == null || updatePackages.isEmpty()) {
            return;
        }
        for (UpdatePackage updatePackage : updatePackages) {

            String accessKey = updatePackage.getAccessKey();
            String customDir = updatePackage.getGroupName();
            String channelName = updatePackage.getChannel();
            if (!isSingleSegment(accessKey) || !isSingleSegment(channelName)) {
                continue;
            }
            String channelRootDir = ChannelPathUtils.getChannelRootDir(accessKeyDirs, accessKey, customDir, channelName);
            if (TextUtils.isEmpty(channelRootDir)) {
                continue;
            }

            File rootDir = new File(channelRootDir, accessKey);
            // Uses the same accessKey/channel shape that the rollback and LocalChannelVersionTask
            // use.
            File channelDir = new File(rootDir, updatePackage.getChannel());

            FileDeleter.delete(channelDir.getAbsolutePath());
        }
    }

    /**
     * True only for a non-empty name that is neither . nor .. and contains no '/' or platform
     * separator. Example: "a/b" and ".." give false, while "main" gives true.
     */
    private static boolean isSingleSegment(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }
}
