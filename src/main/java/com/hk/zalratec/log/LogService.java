/*
 * A bindable Android service whose run method is a timer tick for flushing queued log requests.
 * pendingLogs holds not-yet-subscribed Observables keyed by string. Each tick either subscribes
 * and removes all of them or just advances a simulated clock by five seconds. The scheduler is
 * created in onCreate and shut down in onDestroy.
 */
package com.hk.zalratec.log;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hk.draberex.net.resp.BaseResp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LogService extends Service implements Runnable {

    /**
     * Unsubscribed requests waiting for a flush. Subscribing an entry is what actually triggers
     * its network call.
     */
    private ConcurrentHashMap<String, Observable<BaseResp>>
            pendingLogs = new ConcurrentHashMap<>();

    /**
     * The binder exposes no methods, so binding clients get only a live connection to the service.
     */
    private LogBinder binder = new LogBinder();

    public class LogBinder extends Binder {

    }

    /**
     * Simulated time since the last flush. It advances by a fixed 5000 per run call, regardless of
     * how much real time has passed.
     */
    private long elapsedMillis = 0;

    private ScheduledExecutorService scheduler;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            // shutdown stops new tasks from being accepted but lets an already running tick
            // finish.
            scheduler.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void run() {
        try {
            // Locks the map object itself, so concurrent run calls never flush at the same time.
            // The map's own writes do not take this lock.
            synchronized (pendingLogs) {
                // flush when the queue is full or every two minutes of ticks
                if (pendingLogs.size() == 50 || (elapsedMillis != 0 && (elapsedMillis % (2 * 60 * 1000) == 0))) {
                    Iterator
                            <Map.Entry<String, Observable<BaseResp>>>
                            iterator = pendingLogs.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, Observable<BaseResp>>
                                entry = iterator.next();
                        String key = entry.getKey();
                        subscribeQuietly(entry.getValue());
                        // Removing during iteration is allowed on ConcurrentHashMap; its iterator
                        // is weakly consistent and does not throw ConcurrentModificationException.
                        pendingLogs.remove(key);
                        // Spaces the calls 100 ms apart, so a flush of 50 entries holds the lock
                        // for at least 5 seconds.
                        Thread.sleep(100);
                    }
                    // Restarts the timer only after a complete flush. If sleep is interrupted, the
                    // catch skips this line, and the remaining entries and time stay as they are.
                    elapsedMillis = 0;
                } else {
                    elapsedMillis += 5000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes only to start the request. The response and any error are both discarded.
     */
    public void subscribeQuietly(Observable<BaseResp> observable) {
        observable.subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResp resp) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
