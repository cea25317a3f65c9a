/*
 * Builds LoadSir's global configuration. It adds the error, empty, loading, retry, timeout and
 * custom state pages from this package and the app packages. commit installs the configuration for
 * later LoadSir registrations.
 */
package loadsir

import app.loading.CustomCallback
import app.loadsir.EmptyCallback
import app.loadsir.LoadingCallback
import app.loading.ErrorCallback
import app.loading.LoadingStateCallback
import app.loading.RetryCallback
import app.loadsir.TimeoutCallback
import com.kingja.loadsir.core.LoadSir

object LoadSirConfig {

    fun register() {
        // The builder chain must end in commit, or nothing is installed. LoadingCallback is the
        // default, so each wrapped view starts on the loading page until the code switches to
        // another state.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback()) //添加各种状态页
            .addCallback(NetErrorCallback()) //添加各种状态页
            .addCallback(EmptyDataCallback()) //添加各种状态页
            .addCallback(EmptyReaderRecordCallback()) //添加各种状态页
            .addCallback(EmptyMessageNoticeCallback()) //添加各种状态页
            .addCallback(EmptyMessageAnswerCallback()) //添加各种状态页
            .addCallback(DataErrorCallback()) //添加各种状态页
            .addCallback(LoadingStateCallback())
            .addCallback(LoadingCallback())
            .addCallback(RetryCallback())
            .addCallback(CustomCallback())
            .addCallback(TimeoutCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)//设置默认状态页
            .commit()
    }
}
