// Stand-in for the JPush SDK (not served): init options; the app passes the defaults.
package cn.jpush.android.data;

public class JPushConfig {
}
