/*
 * A bound Android service whose binder's loadContents starts one DownloadTask per url. The task
 * runs its Single sources one after another and writes each returned item to a chapter file. A
 * queue of pending ids drives progress: each result advances it, and an empty poll reports
 * completion. The tasks map is created in onCreate and blocks duplicate starts for a url. Entries
 * leave it when a task finishes, fails or is cancelled, and onDestroy cancels the rest.
 */
package com.hk.draberex.download;

import analytics.LogSender;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import app.callback.DownloadListener;

import com.hk.draberex.bean.ContentInfo;
import com.hk.zalratec.service.req.LogReq;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.common.AppSession;
import app.common.LogUtils;
import app.common.StackTraceUtils;
import app.content.ContentLoader;
import app.database.DatabaseManager2;
import app.hash.HashUtils;
import app.analytics2.AnalyticsHelper;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DownloadService extends Service {
	private static String TAG = DownloadService.class.getSimpleName();
	private WeakHashMap<String, DownloadListener> listeners = new WeakHashMap<>();
	private WeakHashMap<String, DownloadTask> tasks;

	private class DownloadTask {
		private List<Single<List<ContentInfo>>> sources;
		private ArrayDeque<String> pendingIds;
		private DownloadListener listener;
		private Subscription subscription;
		private String url;
		private String key;
		private int totalCount;
		private int completedCount;

		public DownloadTask(String url, String key, List<Single<List<ContentInfo>>> sources, ArrayDeque<String> pendingIds,
				DownloadListener listener) {
			this.url = url;
			this.sources = sources;
			this.key = key;
			this.pendingIds = pendingIds;
			this.listener = listener;
			// The task registers itself before execute, so a repeated startTask for this url
			// returns early even while the first source is still pending.
			tasks.put(url, this);
			totalCount = sources.size();
		}

		public void cancel() {
			if (subscription != null) {
				subscription.cancel();
			}
			if (listener != null) {
				listener.onRemoveTask(url);
			}
			// Nulling the listener stops any later onNext or onError from notifying it.
			listener = null;
			tasks.remove(url);
		}

		public void execute() {
			LogUtils.logInfo(TAG, "download===============================");
			Single.concat(sources).subscribe(new Subscriber<List<ContentInfo>>() {

				String currentId;
				{
					currentId = pendingIds.poll();
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onError(Throwable t) {
					if (listener != null) {
						listener.onDownloadError(url, key);
					}
					reportLog("action_click", "ev.download.error");
					AnalyticsHelper.reportError("下载异常", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(),
							StackTraceUtils.getStackTraceString(t));
					// cancel removes the tasks entry, so the same url can be started again.
					cancel();
					t.printStackTrace();
				}

				@Override
				public void onNext(List<ContentInfo> contentInfos) {
					// A null or empty result still counts as one completed source.
					if (contentInfos != null && !contentInfos.isEmpty()) {
						for (ContentInfo contentInfo : contentInfos) {
							try {
								LogUtils.logInfo("DbChapterManager", contentInfo.getChapter_id() + ":" + contentInfo.getVersion());
								// The version is part of the hashed name, so a new version writes
								// a separate file. A failed write is only printed, and the loop
								// moves on to the next item.
								String id = HashUtils.digestSafe(contentInfo.getChapter_id() + contentInfo.getVersion());
								DatabaseManager2.getInstance().getBookStore().writeChapterFile(url, id, contentInfo.getContent());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					completedCount++;
					currentId = pendingIds.poll();
					if (listener != null) {
						// A null or empty id means the queue is drained. This task's entry is removed
						// before completion is reported.
						if (TextUtils.isEmpty(currentId)) {
							tasks.remove(url);
							listener.onDownloadComplete(url, key);
						} else {
							listener.onDownloadProgress(url, key, currentId, totalCount, completedCount);
						}
					}
				}

				@Override
				public void onSubscribe(Subscription s) {
					// Requests enough up front for concat to run every source without asking
					// again. The subscription is kept so that cancel can stop it.
					s.request(Integer.MAX_VALUE);
					subscription = s;
				}
			});
		}

	}

	class DownloadBinder extends Binder implements ContentLoader {
		@Override
		public void loadContents(String url, String key, List<Single<List<ContentInfo>>> sources, ArrayDeque<String> pendingIds,
				DownloadListener listener) {
			startTask(url, key, sources, pendingIds, listener);
		}

	}

	private void startTask(String url, String key, List<Single<List<ContentInfo>>> sources, ArrayDeque<String> pendingIds,
			DownloadListener listener) {
		if (tasks.containsKey(url)) {
			return;
		}
		LogUtils.logInfo(TAG, "submit url: " + url);
		new DownloadTask(url, key, sources, pendingIds, listener).execute();
	}

	/**
	 * Clears entries without cancelling their subscriptions, so running tasks continue and their
	 * urls can be started again.
	 */
	public void clearTasks() {
		tasks.clear();
	}

	public void reportLog(String ad_action, String ad_path) {
		LogReq log = new LogReq();
		log.setAction(ad_action);
		log.setPath(ad_path);
		LogSender.getInstance().sendLog(log);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		tasks = new WeakHashMap<String, DownloadService.DownloadTask>();
	}

	@Override
	public void onDestroy() {
		// Iterates over a copy because cancel removes entries from tasks during the loop.
		for (DownloadTask task : new ArrayList<>(tasks.values())) {
			task.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Clears only the listeners map; running tasks keep their own listener references.
		listeners.clear();
		return super.onUnbind(intent);
	}

}
