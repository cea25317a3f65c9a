/*
 * Holds a presenter's current view and the Rx subscriptions it starts. dettach drops the view and
 * clears the subscriptions, and attach can set a view again later. It also supplies a static
 * data-binding adapter that loads images into ImageViews.
 */
package com.hk.draberex.mvp;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.ViewHelper;

public abstract class BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mDisposable;
    @BindingAdapter("image_url")
    public static void loadImage(ImageView imageView, String url) {
        ViewHelper.loadImageWithErrorPlaceholder(imageView, url);
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    public void attach(T view) {
        mView = view;
    }

    public void dettach() {
        mView = null;
        unSubscribe();
    }

    public T getView() {
        return mView;
    }

    protected void unSubscribe() {
        if (mDisposable != null) {
            // clear, unlike dispose, keeps the container usable for subscriptions added after a
            // later attach.
            mDisposable.clear();//取消观察
        }
    }
}
