package com.dalreto.base.utils.rx.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and answers through an Observable: true when all were granted.
 * The request goes through a view-less fragment added to the activity, which receives the
 * system's answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static int nextRequestCode = 0x4201;

    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when every permission is granted (at once if they already are), else false.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (PermissionChecker.hasPermission(activity, permissions)) {
            return Observable.just(true);
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment.request(permissions, nextRequestCode++);
    }

    /**
     * The view-less fragment that makes the request and hands the answer to the subject.
     */
    public static class RequestFragment extends Fragment {
        private final android.util.SparseArray<PublishSubject<Boolean>> subjects = new android.util.SparseArray<>();

        Observable<Boolean> request(String[] permissions, int requestCode) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            subjects.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> subject = subjects.get(requestCode);
            if (subject == null) {
                return;
            }
            subjects.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
