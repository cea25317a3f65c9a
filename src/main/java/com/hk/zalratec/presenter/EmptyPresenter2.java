/*
 * Presenter with no behaviour of its own, accepting a view of any type.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;

public class EmptyPresenter2 extends BasePresenter<Object> {


}
