/*
 * Builds Handlers for a given Looper and picks by SDK level how to get an asynchronous one:
 * createAsync via reflection from API 28, a hidden three-argument constructor from API 16, and a
 * plain Handler otherwise or when async is false. Its initializer builds a main-looper dispatcher
 * once and swallows any failure.
 */
package dispatch.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

/** 创建Handler的工具类，兼容Android版本 */
object HandlerFactory {

    init {
        // 固定使用主线程，结果不保留
        runCatching {
            HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()
    }

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 16) {
                if (sdk >= 28) {
                    val func = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    return func.invoke(null, looper) as Handler
                }
                // 旧版本通过隐藏构造函数创建异步 Handler，找不到时退回普通 Handler
                val func = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                // The null Callback and the true flag select the asynchronous variant of the
                // constructor looked up above.
                return func.newInstance(looper, null, true)
            }
        }
        return Handler(looper)
    }
}
