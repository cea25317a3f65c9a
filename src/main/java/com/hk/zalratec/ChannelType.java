/*
 * Distribution channels with numeric ids, plus static checks of the current channel. Most checks
 * compare AppEnvironment's core library name to a constant's name. isDouyin first consults a
 * stored active channel id, and isHuawei also requires a matching device manufacturer.
 */
package com.hk.zalratec;

import android.os.Build;
import android.text.TextUtils;

import app.bridge.AppEnvironment;

import app.common.PreferenceHelper;

public enum ChannelType {
  HUAWEI(0), HONOR(0), DOUYIN(119), TENCENT(0), MEIZU(0), OPPO(0), VIVO(0), XIAOMI(0), LOCAL(0);

  public int channelId;

  ChannelType(int channelId) {
    this.channelId = channelId;
  }

  public static String getManufacturer() {
    // Lowercased, so an empty or null manufacturer yields "unknown".
    if (Build.MANUFACTURER != null && Build.MANUFACTURER.length() > 0) {
      return Build.MANUFACTURER.toLowerCase();
    } else {
      return "unknown";
    }
  }

  public static boolean isDouyin() {
    // A non-zero stored id decides the answer by itself; 0 falls through to the name comparison.
    int id = PreferenceHelper.getInstance().getInt("key_active_channel_id");
    if (id != 0) {
      return id == DOUYIN.channelId;
    }
    return TextUtils.equals(AppEnvironment.getCoreLibrary().name(), ChannelType.DOUYIN.name());
  }

  public static boolean isHonor() {
    return TextUtils.equals(AppEnvironment.getCoreLibrary().name(), ChannelType.HONOR.name());
  }

  private static boolean isHuaweiDevice() {
    String manufacturer = getManufacturer();
    return manufacturer.contains("HUAWEI") || manufacturer.contains("OCE") || manufacturer.contains("huawei") || manufacturer.contains("honor");
  }

  /**
   * True only when the channel name is HUAWEI and the device check also matches.
   */
  public static boolean isHuawei() {
    return TextUtils.equals(AppEnvironment.getCoreLibrary().name(), ChannelType.HUAWEI.name())
        && isHuaweiDevice();
  }

  public static boolean isLocal() {
    return TextUtils.equals(AppEnvironment.getCoreLibrary().name(), ChannelType.LOCAL.name());
  }
}
