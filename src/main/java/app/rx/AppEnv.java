/*
 * Abstracts the debug flag and the Application instance for code needing the app environment.
 */
package app.rx;

import android.app.Application;

public interface AppEnv {

    // 是否为调试模式
    boolean isDebug();

    // 获取 Application
    Application getApplication();
}
