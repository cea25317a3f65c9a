/*
 * Adds no methods; everything comes from MvpView.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface SimpleView extends MvpView {
}
