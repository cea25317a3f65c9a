package com.hk.zalratec;

import android.text.TextUtils;

import app.bridge.AppEnvironment;

/**
 * Checks that join the channel the build was made for with the maker of the device it runs on.
 */
public final class DeviceManufacturer {

    private DeviceManufacturer() {
    }

    /**
     * The Tencent channel build running on a Huawei or Honor device.
     */
    public static boolean isTencentOnHuawei() {
        if (!TextUtils.equals(AppEnvironment.getCoreLibrary().name(), ChannelType.TENCENT.name())) {
            return false;
        }
        String manufacturer = ChannelType.getManufacturer();
        return manufacturer.contains("huawei") || manufacturer.contains("honor");
    }
}
