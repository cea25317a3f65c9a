// Stand-in for the growth (pangrowth) SDK's bridge to the AppLog analytics SDK (not served). The ids are made
// on the device (the device id is AppLog's), so they are there at once and no load event follows; events are
// a log line.
package com.bytedance.pangrowth.reward.helper

import android.content.Context
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.IOaidObserver
import com.bytedance.applog.Level
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object AppLogProxy {
    private val observers = CopyOnWriteArrayList<IDataObserver>()
    private var oaidObserver: IOaidObserver? = null
    private val headerInfo = HashMap<String?, Any?>()

    @get:JvmName("didValue")
    val did: String
        get() = AppLog.getDid()

    fun getDid(): String = did

    val installId: String = (UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE).toString()

    val ssid: String = ""

    private val session: String = UUID.randomUUID().toString()

    fun getSessionId(): String = session

    fun addDataObserver(observer: IDataObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeDataObserver(observer: IDataObserver) {
        observers.remove(observer)
    }

    fun setOaidObserver(observer: IOaidObserver) {
        oaidObserver = observer
    }

    fun setHeaderInfo(info: Map<String?, Any?>?) {
        headerInfo.clear()
        info?.let { headerInfo.putAll(it) }
    }

    fun putCommonParams(context: Context?, params: MutableMap<String, String>, isEncrypt: Boolean, level: Level) {
        params["device_id"] = did
        params["iid"] = installId
    }

    fun onEventV3(name: String, params: JSONObject?) {
        Log.d("AppLogProxy", "event $name $params")
    }
}
