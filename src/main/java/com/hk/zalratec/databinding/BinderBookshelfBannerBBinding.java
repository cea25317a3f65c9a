/*
 * Holds a cover image view and three text views of one inflated layout as public final fields, so
 * callers write to those views directly; BinderBookshelfBannerBBindingImpl finds the views and
 * passes them up once through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.widget.BookCover3DImageImageView;

public abstract class BinderBookshelfBannerBBinding extends ViewDataBinding {

    @NonNull
    public final BookCover3DImageImageView bookCover;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView authorView;

    @NonNull
    public final TextView statusView;

    /**
     * Runs the base-class setup first, then fixes each field to its argument for the binding's
     * whole lifetime; views must arrive in parameter order, cover first.
     */
    protected BinderBookshelfBannerBBinding(Object _bindingComponent, View _root, int _localFieldCount, BookCover3DImageImageView bookCover, TextView titleView, TextView authorView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookCover = bookCover;
        this.titleView = titleView;
        this.authorView = authorView;
        this.statusView = statusView;
    }

}
