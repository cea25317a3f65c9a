/*
 * Subclass of BaseDialog whose three setup hooks all throw AbstractMethodError. It is declared
 * against the WeakHandler.MessageCallback and SplashAdListener interfaces, and its only
 * constructor is protected and passes null to BaseDialog.
 */
package com.hk.zalratec.widget;

import com.hk.zalratec.adcallback.SplashAdListener;

import app.util.WeakHandler;

public class DialogStub extends BaseDialog implements WeakHandler.MessageCallback, SplashAdListener {

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initEvent() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }

    protected DialogStub() {
        super(null);
    }
}
