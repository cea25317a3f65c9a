/*
 * Sends a POST to the configured host's binding path on a background executor and hands the
 * result, with the original key, to the callback on the main thread. Success needs a non-empty
 * body that parses as JSON whose err_no reads as 0.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

object AccountBinder {

    private var handler = Handler(Looper.getMainLooper())

    fun bind(key: String, callback: (Boolean, String) -> Unit) {
        TaskExecutor.execute(BindingTask(callback, key))
    }

    // Posts the binding request and reports the result for the key on the main thread.
    private class BindingTask(private val callback: (Boolean, String) -> Unit, private val key: String): Runnable {
        override fun run() {

            // Wraps the caller's callback so that it always runs on the main looper and always
            // receives the bound key.
            fun callback(success: Boolean) {
                handler.post {
                    callback(success, key)
                }
            }

            val json = JSONObject()
            val url = AlveNixConfigManager.getInstance().host + BINDING_PATH
            AlveNixConfigManager.getInstance().executePostDefault(20480, url, json)?.let { response ->
                if (response.content.length > 0) {
                    response
                } else null
            }?.let { response ->
                try {
                    JSONObject(response.content)
                } catch (e: JSONException) {
                    null
                }
            }?.apply {
                // optInt returns 0 when err_no is absent, so a JSON body without that field also
                // counts as success; the return skips the failure report below.
                if (this.optInt("err_no") == 0) {
                    callback(true)
                    return
                }
            }

            // Reached when the response is null, has empty content, fails to parse, or carries a
            // nonzero err_no.
            callback(false)
        }
    }

    private const val BINDING_PATH = "/alvenix/open/v1/callback/binding"

}
