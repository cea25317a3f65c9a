/*
 * Base for FragmentActivity screens built on the presenter/view split. onCreate creates a progress
 * dialog, asks the subclass for its presenter, attaches the activity as the view, runs subclass
 * setup and then applies an immersive status bar. The presenter is attached again on each resume
 * and detached on destroy, which also clears its subscriptions. The pageShowed hook runs once, on
 * the first window focus event.
 */
package com.hk.draberex.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragmenMvpActivity<V,T extends BasePresenter<V>> extends FragmentActivity implements MvpView {

    protected T presenter;
    private InputMethodManager inputMethodManager;
    /**
     * get immersionBar to modity the status bar properties
     */
    protected ImmersionBar immersionBar;
    private ProgressDialog progressDialog;
    /**
     * Set by the first focus callback and never reset, so pageShowed fires once per activity
     * instance.
     */
    private boolean hasWindowFocused;
    /**
     * did what you want after pageShowed,you can do something about Perfected experience, for example , popup windows View to user.
     */
    protected void pageShowed() {
    }

    @Override
    public void showLoading() {
        // The dialog is created in init, so calls made before onCreate do nothing; the isShowing
        // check keeps it from being shown twice.
        if (progressDialog!=null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(progressDialog!=null){
            progressDialog.dismiss();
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


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish while the focused view still has its window token, so the
        // keyboard can still be hidden.
        hideSoftKeyBoard();
    }

    protected abstract void initViewAndData();

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        /**
         * 隐藏软键盘
         */
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Initialize the presenter(if the activity need)
     *
     * @return presenter
     */

    public abstract T initPresenter();

    protected void init(){
        progressDialog = new ProgressDialog(this);
        // initPresenter must not return null, because attach here and dettach in onDestroy are
        // called without a check; the unchecked cast to V assumes the subclass implements the view
        // type.
        presenter=initPresenter();
        presenter.attach((V)this);
        initViewAndData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // initImmersionBar has already called init once; this second init applies the
        // navigation-bar fitting. If a subclass disables the bar, the field stays null and this
        // block is skipped.
        if (immersionBar != null) {
            immersionBar.fitsNavigationBar(true);
            immersionBar.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
        inputMethodManager = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.attach((V) this);
    }


    protected boolean isImmersionBarEnabled() {
        return true;
    }


    protected void initImmersionBar() {
        //在BaseActivity里初始化
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first callback whether focus was gained or lost.
        if (!hasWindowFocused) {
            pageShowed();
        }
        hasWindowFocused = true;
    }

}
