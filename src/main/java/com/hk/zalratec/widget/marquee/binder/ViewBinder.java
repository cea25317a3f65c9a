package com.hk.zalratec.widget.marquee.binder;

import android.view.View;

/**
 * Low level interface that binds a specific view to it's source data. This
 * class would use the source view to bind, and associating it with the
 * specified data.
 *
 */
public interface ViewBinder<V extends View,E> {

    /**
     * Binds the view to it's specified data.
     *
     * @param view The view associated to the data.
     * @param source The data associated to the specified view.
     * @param position The position of the data.
     */
    void bind(V view, E source,int position);

}
