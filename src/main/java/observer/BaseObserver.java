package observer;

import android.util.Log;

import com.dalreto.base.disposable.DisposableHost;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the app's requests. Given a host, it hands the subscription to the host, which
 * disposes it when the host is cleared. Every signal has an empty default; errors are logged.
 */
public class BaseObserver<T> implements Observer<T> {

    private final DisposableHost host;

    public BaseObserver() {
        this(null);
    }

    public BaseObserver(DisposableHost host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (host != null) {
            host.addReqDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", "request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
