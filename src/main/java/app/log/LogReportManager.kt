/*
 * Sends operation logs. init builds the LogApi service for a base URL. report serializes an
 * ILogReq to JSON, posts it and subscribes a LogReportObserver that writes the outcome to the
 * debug log. report must only be called after init.
 */
package app.log

import ad.util.ioThread
import com.dalreto.base.BaseAppManager
import app.image.JsonUtils
import app.image.LogUtils
import app.net.HttpClientFactory
import observer.BaseObserver
import com.melronia.log.model.ILogReq
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object LogReportManager {

    private const val TAG = "logan_log"

    /**
     * Null until init runs; report throws IllegalStateException while it is still null.
     */
    private var logService: LogApi? = null

    /**
     * 初始化
     */
    fun init(baseUrl: String) {
        logService = HttpClientFactory.getInstance()
            .createServiceWithTag(LogApi::class.java, baseUrl, TAG)
    }

    /**
     * 记录日志
     * @param logReq 日志接口，继承后可实现自己的日志数据
     */
    fun report(logReq: ILogReq) {
        if (logService == null) {
            throw IllegalStateException("LogReportManager must be init before call recordLog")
        }
        if (BaseAppManager.getInstance().isDebug) {
            LogUtils.debug(TAG, "${logReq.event()} 上报日志")
        }
        // 使用 JsonUtils 转换 logReq 为 JSON 字符串
        val jsonString = JsonUtils.toJson(logReq)
        // 将 JSON 字符串转换为 RequestBody
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        // The upload runs asynchronously through ioThread, so report returns before it finishes
        // and failures reach only the observer, never the caller.
        logService?.saveOperateLog(requestBody)?.ioThread()?.subscribe(LogReportObserver(logReq))
    }


    class LogReportObserver(private val logReq: ILogReq) : BaseObserver<Any>() {

        override fun onNext(resp: Any) {
            LogUtils.debug(TAG, "${logReq.event()}  日志上报成功")
        }

        /**
         * Delegates to BaseObserver first, then logs the event name together with the error.
         */
        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtils.debug(TAG, "${logReq.event()}  日志上传失败 ->$t")
        }

    }
}
