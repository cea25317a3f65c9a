/*
 * Implements LoginListener; the constructor accepts a RechargeFragment and stores nothing from it.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list;

import app.callback.LoginListener;

public final class RechargeListPresenter implements LoginListener {

    public RechargeListPresenter(RechargeFragment mView) {

    }

}
