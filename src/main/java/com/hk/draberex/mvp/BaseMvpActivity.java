/*
 * Base for AppCompat screens built on the presenter/view split. onCreate registers the activity
 * with the application object, reads a flag from the session, builds and attaches the presenter,
 * runs subclass setup and applies the immersive status bar. onDestroy reverses this: it dismisses
 * the loading dialog, detaches the presenter, unregisters the activity and disposes Rx
 * subscriptions collected through addDisposable. The class also pins the font scale at 1.0 so the
 * system font size setting does not resize text, and it runs pageShowed once on the first window
 * focus event.
 */
package com.hk.draberex.mvp;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import app.update2.LoadingDialog;
import com.hk.zalratec.GlobalApp;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.AppSession;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements MvpView {

    protected T mPresenter;
    protected GlobalApp globalApp;
    private InputMethodManager imm;
    /**
     * get mImmersionBar to modity the status bar properties
     */
    protected ImmersionBar mImmersionBar;
    private LoadingDialog mProgressDialog;
    private boolean isShowedLoadingDialog;
    protected CompositeDisposable mDisposable;
    protected boolean isVerified;


    /**
     * The container is created on first use, and everything added to it is disposed together in
     * onDestroy.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * did what you want after pageShowed,you can do something about Perfected experience, for example , popup windows View to user.
     */
    protected void pageShowed() {
    }

    @Override
    public void showLoading() {
        // The dialog is built on the first request, so screens that never show loading never
        // create one.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(BaseResult result) {

    }

    @Override
    public void onSuccess(BaseResult result) {

    }

    @Override
    public void onComplete() {

    }


    protected void gone(View... views) {
        // A null array and null entries are skipped, so callers can pass views that a layout may
        // lack.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    protected abstract void initViewAndData();

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        /**
         * 隐藏软键盘
         */
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Initialize the mPresenter(if the activity need)
     *
     * @return mPresenter
     */

    public abstract T initPresenter();

    protected void init() {
        // initPresenter must not return null, because attach here and dettach in onDestroy are
        // unchecked; casting this to V assumes the subclass implements the view type.
        mPresenter = initPresenter();
        mPresenter.attach((V) this);
        initViewAndData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be GlobalApp; the matching removeActivity
        // runs in onDestroy.
        globalApp = (GlobalApp) getApplication();
        globalApp.addActivity(this, getClass());
        isVerified = AppSession.getInstance().dismissGuide();
        init();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy closes it while its window is still
        // attached to this activity.
        hideLoading();
        super.onDestroy();
        mPresenter.dettach();
        imm = null;
        globalApp.removeActivity(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }


    /**
     * 强制修改字体大小
     */
    @Override
    public Resources getResources() {
        // Subclasses that return false from isSystemFontConfig keep the user's font scale.
        if (!isSystemFontConfig()) {
            return super.getResources();
        }
        try {
            Resources resource = super.getResources();
            Configuration configuration = resource.getConfiguration();
            // Example: with the system font set to 1.3, every call resets the shared configuration
            // to 1.0, so sp sizes render at the default scale; any exception falls back to the
            // unmodified resources.
            configuration.fontScale = 1.0f;
            resource.updateConfiguration(configuration, resource.getDisplayMetrics());
            return resource;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getResources();
        }
    }

    protected boolean isSystemFontConfig() {
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected boolean isImmersionBarEnabled() {
        return true;
    }


    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // pageShowed runs only on the first focus callback, whether focus was gained or lost,
        // because the flag is never reset.
        if (!isShowedLoadingDialog) {
            pageShowed();
        }
        isShowedLoadingDialog = true;
    }

}
