/*
 * Adds nothing to BasePresenter and accepts any object as its view.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;

public class EmptyPresenter extends BasePresenter<Object> {

}
