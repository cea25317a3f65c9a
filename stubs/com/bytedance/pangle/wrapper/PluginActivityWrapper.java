// Stand-in for the ByteDance plugin host (not served): the wrapper a plugin's activity runs in, holding the
// host activity. No plugin runs here, so none is ever made.
package com.bytedance.pangle.wrapper;

import android.app.Activity;

public class PluginActivityWrapper extends Activity {
    public Activity mOriginActivity;
}
