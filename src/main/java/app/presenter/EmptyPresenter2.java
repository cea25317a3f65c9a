/*
 * Binds a ReadingView and adds nothing beyond BasePresenter's own attach behaviour.
 */
package app.presenter;

import com.hk.draberex.mvp.BasePresenter;

import app.mvp.view.ReadingView;

public class EmptyPresenter2 extends BasePresenter<ReadingView> {

    @Override
    public void attach(ReadingView view) {
        super.attach(view);
    }

}
