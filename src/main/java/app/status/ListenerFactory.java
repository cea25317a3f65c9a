/*
 * Builds TaskListener objects that record per-channel update statistics into StatisticRegistry and
 * that trigger status reports. Each listener finds the registry by taskInfo.getId(), then gets or
 * creates the model for the package's channel. Listeners that fire with the same id and channel
 * therefore fill one shared object. Full-package listeners read their Uri and UpdatePackage pair
 * from the FullPackageRetryPolicy input, and patch listeners read theirs from the PatchRetryPolicy
 * input. Download and patch failure records subtract the start stamp written in onStart, so
 * onStart is expected to run before onFailure.
 */
package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.geckox.model.Common;
import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.geckox.statistic.model.StatisticModel;

import app.listener.TaskListener;
import app.pipeline.Task;
import app.pipeline.TaskInfo;
import app.update.ChannelUpdateTask;
import app.update.FullPackageRetryPolicy;
import app.update.PatchRetryPolicy;

import app.utils.AppUtils;

/**
 * Holds only static factories, and each call returns a new anonymous TaskListener. Registering one
 * factory for two task classes therefore gives them separate listener objects, which still write
 * into the same registry entries.
 */
public class ListenerFactory {
    /**
     * Records the sync step: B gets the outcome and y gets an uptime stamp, and a failure also
     * keeps the throwable's message in D. Only onSuccess and onFailure are overridden, so other
     * callbacks keep the TaskListener behaviour.
     */
    public static TaskListener createSyncListener() {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                // The pair holds a Uri in first and the UpdatePackage in second; this listener
                // only needs second's channel to pick the model.
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                // Gets the registry keyed by this task id, creating it on first use, so every
                // listener that fires with the same id writes into one registry.
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                // getChannelModel creates a model when the channel has none yet, so a first event
                // for a channel records into a new object.
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.B = true;
                // uptimeMillis counts from boot and excludes deep sleep, so this stamp can only be
                // compared with other uptime stamps, not with wall-clock times.
                fullPackageStatisticModel.y = SystemClock.uptimeMillis();
            }

            // A failure writes false and a new stamp. getMessage may return null, so a throwable
            // without a message leaves D null.
            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.B = false;
                fullPackageStatisticModel.y = SystemClock.uptimeMillis();
                fullPackageStatisticModel.D = throwable.getMessage();
            }
        };
    }

    /**
     * Used for full-package and zip downloads; context is captured so that onStart can read the
     * network type. onStart fills in the request details and the start stamp v, onSuccess writes z
     * and w, and onFailure appends a record to u.
     */
    public static TaskListener createDownloadListener(Context context) {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.z = true;
                fullPackageStatisticModel.w = SystemClock.uptimeMillis();
            }

            // Seeds the model before the work starts. The req_type and api_version extras are cast
            // directly, so an extra holding any type other than Integer and String throws
            // ClassCastException.
            @Override
            public <T> void onStart(Task<T> task, TaskInfo taskInfo) {
                super.onStart(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.E = (Integer) task.getExtra("req_type");
                fullPackageStatisticModel.F = (String) task.getExtra("api_version");
                // The Uri is stored as its string form; onFailure builds the same string for its
                // failure record.
                fullPackageStatisticModel.t = arguments.first.toString();
                // The network type is read here at start, so this listener does not record a
                // change of network during the download.
                fullPackageStatisticModel.n = AppUtils.getNetworkType(context);
                fullPackageStatisticModel.v = SystemClock.uptimeMillis();
                // The UpdatePackage must carry a full package, because its id is read directly.
                fullPackageStatisticModel.p = arguments.second.getFullPackage().getId();
                fullPackageStatisticModel.c = arguments.second.getChannel();
                // a and b are only overwritten when the value is present. TextUtils.isEmpty treats
                // null and zero-length strings alike, so an absent access key or group name keeps
                // whatever the model already held.
                if (!TextUtils.isEmpty(arguments.second.getAccessKey())) {
                    fullPackageStatisticModel.a = arguments.second.getAccessKey();
                }
                if (!TextUtils.isEmpty(arguments.second.getGroupName())) {
                    fullPackageStatisticModel.b = arguments.second.getGroupName();
                }
            }

            // Each call adds a record instead of replacing one, so two failed attempts that each
            // reach onFailure leave two entries in u.
            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                String url = arguments.first.toString();
                fullPackageStatisticModel.z = false;
                fullPackageStatisticModel.w = SystemClock.uptimeMillis();
                // The duration runs from the onStart stamp v to this failure's w; for example, v =
                // 1000 and w = 1750 gives 750 ms. If several failures follow a single onStart,
                // each record measures from that same start.
                long timeSpend = fullPackageStatisticModel.w - fullPackageStatisticModel.v;
                fullPackageStatisticModel.u.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, throwable.getMessage(), timeSpend));
            }
        };
    }

    /**
     * Reports instead of recording. On chain success, on chain failure and on a single task
     * failure, it hands the whole registry for this task id, together with the captured context
     * and common, to StatusReporter.reportAll.
     */
    public static TaskListener createCheckListener(Context context,Common common){
        return new TaskListener(){
            @Override
            public <T> void onChainSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onChainSuccess(task, taskInfo);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                StatusReporter.reportAll(context,common,instance);
            }

            @Override
            public <T> void onChainFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onChainFailure(task, taskInfo, throwable);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                StatusReporter.reportAll(context,common,instance);
            }

            // If a task failure is followed by a chain failure, reportAll runs once for each, with
            // the same registry.
            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                StatusReporter.reportAll(context,common,instance);
            }
        };
    }

    /**
     * Reports one channel instead of the whole registry. The channel comes from the output of
     * ChannelUpdateTask, and up.getChannel() is called on it directly, so these callbacks need
     * that task to have produced an UpdatePackage.
     */
    public static TaskListener createPostListener(Common common){
        return new TaskListener(){

            @Override
            public <T> void onChainSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onChainSuccess(task, taskInfo);
                UpdatePackage up = task.getOutput(ChannelUpdateTask.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                // getChannelModel creates an empty model for a channel that no earlier listener
                // touched, so reportChannel always receives a non-null model.
                com.bytedance.geckox.statistic.model.a_2 channelModel = instance.getChannelModel(up.getChannel());
                StatusReporter.reportChannel(channelModel,common);
            }

            @Override
            public <T> void onChainFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onChainFailure(task, taskInfo, throwable);
                UpdatePackage up = task.getOutput(ChannelUpdateTask.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 channelModel = instance.getChannelModel(up.getChannel());
                StatusReporter.reportChannel(channelModel,common);
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                UpdatePackage up = task.getOutput(ChannelUpdateTask.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 channelModel = instance.getChannelModel(up.getChannel());
                StatusReporter.reportChannel(channelModel,common);
            }
        };
    }

    /**
     * Patch counterpart of the sync listener: it reads its pair from the PatchRetryPolicy input
     * and writes the outcome to k, the stamp to m and, on failure, the message to s.
     * createFinishListener writes the same three fields on chain events, so whichever of the two
     * fires last for a channel leaves its values.
     */
    public static TaskListener createPatchCheckListener(){
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.k = true;
                fullPackageStatisticModel.m = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.k = false;
                fullPackageStatisticModel.s = throwable.getMessage();
                fullPackageStatisticModel.m = SystemClock.uptimeMillis();
            }
        };
    }

    /**
     * Patch-download counterpart of createDownloadListener. onStart stamps f and stores the Uri in
     * d along with both the patch and the full-package ids, onSuccess writes h and g, and
     * onFailure appends to e. It shares E, F, n, p and c with the download listener, so whichever
     * onStart runs later for a channel overwrites those fields.
     */
    public static TaskListener createPatchListener(Context context) {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.h = true;
                fullPackageStatisticModel.g = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onStart(Task<T> task, TaskInfo taskInfo) {
                super.onStart(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.E = (Integer) task.getExtra("req_type");
                fullPackageStatisticModel.F = (String) task.getExtra("api_version");
                fullPackageStatisticModel.d = arguments.first.toString();
                fullPackageStatisticModel.n = AppUtils.getNetworkType(context);
                fullPackageStatisticModel.f = SystemClock.uptimeMillis();
                // Both getPatch() and getFullPackage() are read directly, so the UpdatePackage
                // must hold both when a patch download starts. Unlike the full-package onStart,
                // this one does not set a or b.
                fullPackageStatisticModel.o = arguments.second.getPatch().getId();
                fullPackageStatisticModel.p = arguments.second.getFullPackage().getId();
                fullPackageStatisticModel.c = arguments.second.getChannel();
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                String url = arguments.first.toString();
                fullPackageStatisticModel.h = false;
                fullPackageStatisticModel.g = SystemClock.uptimeMillis();
                // Uses the same duration rule as the full download, g minus the onStart stamp f:
                // for example, f = 2000 and g = 2300 records 300 ms.
                long timeSpend = fullPackageStatisticModel.g - fullPackageStatisticModel.f;
                fullPackageStatisticModel.e.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, throwable.getMessage(), timeSpend));
            }
        };
    }


    /**
     * Records the unzip outcome in A with the stamp in x, and a failure message in C. It reads its
     * pair from the FullPackageRetryPolicy input, so the full-package and zip unzip tasks both
     * fill these same fields.
     */
    public static TaskListener createUnzipListener() {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.A = true;
                fullPackageStatisticModel.x = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable exception) {
                super.onFailure(task, taskInfo, exception);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.A = false;
                fullPackageStatisticModel.x = SystemClock.uptimeMillis();
                fullPackageStatisticModel.C = exception.getMessage();
            }
        };
    }

    /**
     * Writes the outcome to j with the stamp in l, and a failure message to r.
     * createPatchStateListener writes j and r too, so in a chain that uses both, the later event
     * decides them.
     */
    public static TaskListener createPatchApplyListener() {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.j = true;
                fullPackageStatisticModel.l = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.j = false;
                fullPackageStatisticModel.l = SystemClock.uptimeMillis();
                fullPackageStatisticModel.r = throwable.getMessage();
            }
        };
    }
    /**
     * Writes only the flag i and, on failure, the message q; neither callback sets a stamp field.
     */
    public static TaskListener createPatchRecordListener() {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.i = true;
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.i = false;
                SystemClock.uptimeMillis();
                fullPackageStatisticModel.q = throwable.getMessage();
            }
        };
    }

    /**
     * Shares j and r with createPatchApplyListener instead of using fields of its own, so
     * whichever of the two fires last for a channel leaves its outcome in j. Unlike that listener,
     * it sets no stamp in l.
     */
    public static TaskListener createPatchStateListener() {
        return new TaskListener() {
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.j = true;
                SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.j = false;
                SystemClock.uptimeMillis();
                fullPackageStatisticModel.r = throwable.getMessage();
            }
        };
    }

    /**
     * Writes the same B, y and D fields as createSyncListener, on chain completion and on a single
     * task failure. The zip flow and the full-package flow therefore fill one set of fields from
     * different events.
     */
    public static TaskListener createCleanListener(){
        return new TaskListener(){
            @Override
            public <T> void onChainSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onChainSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.B = true;
                fullPackageStatisticModel.y = SystemClock.uptimeMillis();
            }

            // A chain failure and a task failure do the same work; when both fire, the later
            // call's stamp and message remain.
            @Override
            public <T> void onChainFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onChainFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.B = false;
                fullPackageStatisticModel.y = SystemClock.uptimeMillis();
                fullPackageStatisticModel.D = throwable.getMessage();
            }

            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(FullPackageRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.B = false;
                fullPackageStatisticModel.y = SystemClock.uptimeMillis();
                fullPackageStatisticModel.D = throwable.getMessage();
            }
        };
    }

    /**
     * Writes k, m and s on chain success or chain failure, the same fields that
     * createPatchCheckListener writes for a single task. onSuccess only calls the base class, so a
     * single successful task changes nothing here.
     */
    public static TaskListener createFinishListener(){
        return new TaskListener(){
            @Override
            public <T> void onSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onSuccess(task, taskInfo);
            }

            @Override
            public <T> void onChainSuccess(Task<T> task, TaskInfo taskInfo) {
                super.onChainSuccess(task, taskInfo);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.k = true;
                fullPackageStatisticModel.m = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onChainFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onChainFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                // A chain failure stores its message in s, as a single task failure, below, does.
                fullPackageStatisticModel.k = false;
                fullPackageStatisticModel.m = SystemClock.uptimeMillis();
                fullPackageStatisticModel.s = throwable.getMessage();
            }



            @Override
            public <T> void onFailure(Task<T> task, TaskInfo taskInfo, Throwable throwable) {
                super.onFailure(task, taskInfo, throwable);
                Pair<Uri, UpdatePackage> arguments = task.getInput(PatchRetryPolicy.class);
                StatisticRegistry instance = StatisticRegistry.getInstance(taskInfo.getId());
                com.bytedance.geckox.statistic.model.a_2 fullPackageStatisticModel = instance.getChannelModel(arguments.second.getChannel());
                fullPackageStatisticModel.k = false;
                fullPackageStatisticModel.m = SystemClock.uptimeMillis();
                fullPackageStatisticModel.s = throwable.getMessage();
            }
        };
    }

}
