/*
 * Builds the app-wide LoadSir setup: register() adds one instance of each state callback, names
 * DefaultCallback as the initial state and commits the result as the global builder. It must run
 * before any view is wrapped through LoadSir.
 */
package app.loadsir

import com.dalreto.base.mvvm.callback.BaseEmptyCallback
import com.dalreto.base.mvvm.callback.BaseErrorCallback
import com.dalreto.base.mvvm.callback.BaseLoadingCallback
import com.dalreto.base.mvvm.callback.BaseNoDataCallback
import com.dalreto.base.mvvm.callback.BaseRetryCallback
import com.dalreto.base.mvvm.callback.BaseTimeoutCallback
import com.kingja.loadsir.core.LoadSir

/**
 * LoadSir 统一配置
 */
object LoadSirConfig {

    /**
     * 注册全部 LoadSir 回调
     */
    fun register() {
        // DefaultCallback is both added below and named in setDefaultCallback; LoadSir can only
        // show states it received through addCallback, so dropping that addCallback line would
        // break the initial state.
        LoadSir.beginBuilder()
            .addCallback(BaseLoadingCallback())
            .addCallback(BaseEmptyCallback())
            .addCallback(EmptyCallback())
            .addCallback(NetworkErrorCallback())
            .addCallback(NoNetworkCallback())
            .addCallback(TimeoutCallback())
            .addCallback(LoadingCallback())
            .addCallback(PlaceholderCallback())
            .addCallback(BaseErrorCallback())
            .addCallback(DefaultCallback())
            .addCallback(BaseTimeoutCallback())
            .addCallback(BaseNoDataCallback())
            .addCallback(BaseRetryCallback())
            .addCallback(BaseRetryCallback())
            .setDefaultCallback(DefaultCallback::class.java)
            .commit()
    }
}
