/*
 * Adds nothing to MvpView; it declares no methods of its own.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface PlainView extends MvpView {
}
