/*
 * Binds a SettingsView and adds nothing beyond BasePresenter's own attach behaviour.
 */
package app.presenter;

import com.hk.draberex.mvp.BasePresenter;

import app.mvp.view.SettingsView;

public class PlaceholderPresenter2 extends BasePresenter<SettingsView> {

    @Override
    public void attach(SettingsView view) {
        super.attach(view);
    }
}
