package listen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hk.draberex.view.floatwindow.FloatRootView;
import com.hk.zalratec.GlobalApp;
import com.hk.zalratec.widget.page.PlaybackController;

import app.image.ScreenUtils;
import app.listen.ListenFloatManager;
import kc.FloatViewCallback;
import kc.FloatViewProvider;

/**
 * Holds a player that plays outside the reader's own playback service (the listen panel stops it
 * when it opens, so two voices never overlap; no code of this app registers one), and the floating
 * mini player that stands over the app's other screens while listening goes on. The float is put on
 * each screen as it comes to the front, except the listen screen, which shows its own controls.
 */
public class ListenManager implements Application.ActivityLifecycleCallbacks {

    private static final ListenManager INSTANCE = new ListenManager();

    private PlaybackController player;
    private FloatViewProvider floatViewProvider;
    private boolean floatVisible;
    private Activity resumed;
    private FloatRootView floatView;
    private Application application;

    public static ListenManager getInstance() {
        return INSTANCE;
    }

    public PlaybackController getPlayer() {
        return player;
    }

    /** The player held while this activity is shown, or null when none is held. */
    public PlaybackController playerFor(Activity activity) {
        return activity != null ? player : null;
    }

    /** Lets go of the held player; the float goes with it. */
    public void release() {
        player = null;
        setFloatVisible(false);
    }

    /** Lets go of the given player when it is the one held. */
    public void release(PlaybackController p) {
        if (p != null && p == player) {
            release();
        }
    }

    public void setFloatViewProvider(FloatViewProvider provider) {
        this.floatViewProvider = provider;
        if (floatVisible) {
            detach();
            attach(resumed);
        }
    }

    public void setFloatVisible(boolean visible) {
        floatVisible = visible;
        if (visible) {
            register(GlobalApp.getInstance());
            attach(resumed);
        } else {
            detach();
        }
    }

    public boolean isFloatVisible() {
        return floatVisible;
    }

    public FloatRootView getFloatView() {
        return floatView;
    }

    private void register(Application app) {
        if (app != null && app != application) {
            application = app;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    private void attach(Activity activity) {
        if (activity == null || activity == ListenFloatManager.INSTANCE.getListenActivity()
                || floatViewProvider == null || floatView != null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FloatRootView view = new FloatRootView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.bottomMargin = ScreenUtils.dp2px(120);
        lp.rightMargin = ScreenUtils.dp2px(20);
        content.addView(view, lp);
        floatView = view;
        FloatViewCallback callback = floatViewProvider.createCallback();
        if (callback != null) {
            callback.onFloatViewCreated(view);
        }
    }

    private void detach() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
        if (floatVisible) {
            attach(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
        detach();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
