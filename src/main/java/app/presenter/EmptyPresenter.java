/*
 * Adds nothing to BasePresenter and accepts any object as its view.
 */
package app.presenter;

import com.hk.draberex.mvp.BasePresenter;

public class EmptyPresenter extends BasePresenter<Object> {
}
