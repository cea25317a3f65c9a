/*
 * Attaches a statistics or reporting listener from ListenerFactory to each task and downloader
 * class through ListenerRegistry.register. The patch and patch-flow groups reuse the same
 * factories, and so do the full-package and zip groups, so tasks in different flows write to the
 * same fields of a channel's model. Only PassThroughTask and ChannelUpdateTask get the reporting
 * listeners that pass the collected models to StatusReporter.
 */
package app.status;

import android.content.Context;

import com.bytedance.geckox.model.Common;

import app.fullpackage.FullPackageDownloadTask;
import app.fullpackage.FullPackageDownloader;
import app.fullpackage.FullPackageSyncTask;
import app.fullpackage.FullPackageUnzipTask;
import app.monitor.ListenerRegistry;
import app.patch.PatchApplyTask;
import app.patch.PatchCheckTask;
import app.patch.PatchDownloadTask;
import app.patch.PatchDownloader;
import app.patch.PatchRecordTask;
import app.patch.PatchStateTask;
import app.patchflow.PatchFlowApplyTask;
import app.patchflow.PatchFlowDownloadTask;
import app.patchflow.PatchFlowDownloader;
import app.patchflow.PatchFlowFinishTask;
import app.patchflow.PatchFlowRecordTask;
import app.patchflow.PatchFlowStateTask;
import app.update.ChannelUpdateTask;
import app.update.PassThroughTask;
import app.zip.ZipCleanTask;
import app.zip.ZipDownloadTask;
import app.zip.ZipDownloader;
import app.zip.ZipUnzipTask;

public class ListenerRegistrar {
    /**
     * Passes context to the listeners that read the network type, and wrap to both reporting
     * listeners. Each factory call builds a new listener object, so no two registrations share an
     * instance.
     */
    public static void registerListeners(Context context, Common wrap){
        ListenerRegistry
                .register(PassThroughTask.class, ListenerFactory.createCheckListener(context, wrap));
        ListenerRegistry
                .register(ChannelUpdateTask.class, ListenerFactory.createPostListener(wrap));

        // 差分升级接口的相关监听
        ListenerRegistry
                .register(PatchDownloader.class, ListenerFactory.createPatchListener(context));
        // The downloader and its task each get their own patch listener, but both write into the
        // same channel model, so the later callback's values stay.
        ListenerRegistry
                .register(PatchDownloadTask.class, ListenerFactory.createPatchListener(context));
        ListenerRegistry
                .register(PatchRecordTask.class, ListenerFactory.createPatchRecordListener());
        ListenerRegistry
                .register(PatchStateTask.class, ListenerFactory.createPatchStateListener());
        ListenerRegistry
                .register(PatchApplyTask.class, ListenerFactory.createPatchApplyListener());
        ListenerRegistry
                .register(PatchCheckTask.class, ListenerFactory.createPatchCheckListener());

        // 全量包的相关监听
        ListenerRegistry
                .register(FullPackageDownloader.class, ListenerFactory.createDownloadListener(context));
        ListenerRegistry
                .register(FullPackageDownloadTask.class, ListenerFactory.createDownloadListener(context));
        ListenerRegistry
                .register(FullPackageUnzipTask.class, ListenerFactory.createUnzipListener());
        ListenerRegistry
                .register(FullPackageSyncTask.class, ListenerFactory.createSyncListener());

        // The patch flow reuses the patch listeners, except that its finish task gets the
        // chain-level listener that writes k, m and s.
        ListenerRegistry
                .register(PatchFlowDownloader.class, ListenerFactory.createPatchListener(context));
        ListenerRegistry
                .register(PatchFlowDownloadTask.class, ListenerFactory.createPatchListener(context));
        ListenerRegistry
                .register(PatchFlowRecordTask.class, ListenerFactory.createPatchRecordListener());
        ListenerRegistry
                .register(PatchFlowStateTask.class, ListenerFactory.createPatchStateListener());
        ListenerRegistry
                .register(PatchFlowApplyTask.class, ListenerFactory.createPatchApplyListener());
        ListenerRegistry
                .register(PatchFlowFinishTask.class, ListenerFactory.createFinishListener());

        // The zip flow reuses the full-package download and unzip listeners. Its final step is the
        // clean task, whose listener writes B, y and D, where the full-package flow uses its sync
        // task for those fields.
        ListenerRegistry
                .register(ZipDownloader.class, ListenerFactory.createDownloadListener(context));
        ListenerRegistry
                .register(ZipDownloadTask.class, ListenerFactory.createDownloadListener(context));
        ListenerRegistry
                .register(ZipUnzipTask.class, ListenerFactory.createUnzipListener());
        ListenerRegistry
                .register(ZipCleanTask.class, ListenerFactory.createCleanListener());



    }
}
