/*
 * Rewrites each outgoing request URL so that its "bd_did" query parameter comes from
 * AppLogProxy.did, then passes it down the chain. When no did is known, the request thread blocks
 * on a lock and condition shared through the companion object. The companion is also the AppLog
 * data observer: its id callbacks run checkDid. Once a did exists, checkDid signals every waiter
 * and stops observing.
 */
package network

import android.net.Uri
import android.util.Log
import com.bytedance.applog.IDataObserver
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import org.json.JSONObject
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * Puts the AppLog device id into the "bd_did" query parameter of every request.
 *
 * A request without "bd_did" gets AppLog's did when one is known; otherwise it
 * blocks until AppLog reports a did.
 */
class Wait4DidInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // dont care did result
        if(!AppLogProxy.did.isBlank()) {
            checkDid()
        }
        if(!chain.request().hasDid()) {
            Log.w(TAG, "url no did!!!! url = ${chain.request().url}")
            // AppLog may already have a did
            val appLogDid = AppLogProxy.did?.takeIf { it.length > 0 }
            if(appLogDid != null) {
                Log.w(TAG, "url no did,but Applog has did,fill it, url = ${chain.request().url}")
                request = chain.request().fillMissingDid(appLogDid, AppLogProxy.did)
            }else{
                lock?.lock()
                // The did is read again under the lock. checkDid signals under the same lock, so a
                // did that arrives before this check fills the request at once, and a signal
                // cannot slip in between this check and await.
                val did = AppLogProxy?.did?.takeIf { it?.length ?: 0 > 0 }
                if(did != null) {
                    Log.w(TAG, "url no did,but Applog has did,fill it, url = ${chain.request().url}")
                    request = chain.request().fillMissingDid(did, AppLogProxy.did)
                } else {
                    //wait did
                    Log.w(TAG, "must wait for did synchronized, url = ${chain.request().url}")
                    try {
                        // await releases the lock while waiting. The loop re-checks after every
                        // wakeup and keeps waiting until the did is non-empty.
                        while (AppLogProxy.did.isNullOrEmpty()) {
                            condition.await()
                        }
                        Log.w(TAG, "got did, resume request")
                        request = request.fillMissingDid(AppLogProxy.did, AppLogProxy.did)
                    }catch (ex:Exception) {
                        // If waiting throws, the exception is printed and the request proceeds
                        // without a did.
                        ex.printStackTrace()
                    }

                }
                // Reached after the catch as well, so the lock is released on both paths.
                lock?.unlock()
            }
        } else {
            // A request that already has a non-empty bd_did gets it replaced with AppLog's current
            // did.
            request = request.withDid(AppLogProxy.did)
        }
        Log.w(TAG, "final url = ${request.url}")
        return chain.proceed(request)
    }

    /**
     * Copies scheme, authority, path and fragment, puts bd_did first, then the other parameters in
     * HashMap order. Each key keeps only its first value: "?a=1&bd_did=x&a=2" with did "d" becomes
     * "?bd_did=d&a=1".
     */
    private fun Request.withDid(did:String):Request {
        val originalUrl = this.url.toString()
        // save all params
        val uri = Uri.parse(originalUrl)
        val param_map = HashMap<String, String?>()
        uri.queryParameterNames.forEach { key ->
            if (key != "bd_did") {
                param_map[key] = uri.getQueryParameter(key) }
        }
        // build url with new did
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .encodedAuthority(uri.encodedAuthority)
            .path(uri.path)
            .fragment(uri.fragment)
        builder.appendQueryParameter("bd_did", did)
        param_map.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        val newUrl = builder.build()
        return this.newBuilder().url(newUrl.toString()).build()
    }

    /**
     * Returns the request unchanged when bd_did is already non-empty. Otherwise it rebuilds the
     * URL the same way as withDid, using did.
     */
    private fun Request.fillMissingDid(did: String,existingDid: String): Request {
        val originalUrl = this.url.toString()
        val uri = Uri.parse(originalUrl)
        val hasDid = uri.getQueryParameter("bd_did")
        if(hasDid?.length ?: 0 > 0) {
            return this
        }
        //fill did
        // save all params
        val param_map = HashMap<String, String?>()
        uri.queryParameterNames.forEach { key ->
            if (key != "bd_did") {
                param_map[key] = uri.getQueryParameter(key)
            }
        }
        // build url with new did
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .encodedAuthority(uri.encodedAuthority)
            .path(uri.path)
            .fragment(uri.fragment)
        builder.appendQueryParameter("bd_did", did)
        param_map.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }

        val newUrl = builder.build()
        return this.newBuilder().url(newUrl.toString()).build()
    }

    /**
     * Only the first bd_did value is checked, so "?bd_did=" counts as missing.
     */
    private fun Request.hasDid():Boolean {
        val originalUrl = this.url.toString()
        val uri = Uri.parse(originalUrl)
        val did = uri.getQueryParameter("bd_did")
        return !did.isNullOrEmpty()
    }

    /**
     * The companion object is one instance shared by all interceptors. Its init registers it with
     * AppLogProxy.
     */
    companion object DidObserver : IDataObserver {
        private const val TAG = "Wait4DidInterceptor"

        // registers before the lock exists
        init {
            Log.d(TAG, "init")
            AppLogProxy.addDataObserver(this)
        }

        /**
         * intercept waits on condition while holding lock; checkDid signals under the same lock.
         */
        val lock = ReentrantLock()
        val condition: Condition = lock.newCondition()

        private fun checkDid() {
            //get did
            Log.d(TAG, "checkDid did = ${AppLogProxy.did}")
            // Before a did exists a call has no effect; afterwards, each call unregisters the
            // observer and signals.
            if (!AppLogProxy.did.isNullOrEmpty()) {
                // stop observing
                AppLogProxy.removeDataObserver(this)
                //notify all await
                lock.lock()
                try {
                    // Every waiting request thread wakes and re-checks the did in its own loop.
                    condition.signalAll()
                }catch (ex:Exception) {
                    ex.printStackTrace()
                }

                lock.unlock()
            }
        }

        /**
         * Both id callbacks ignore their arguments and re-read AppLogProxy.did.
         */
        override fun onIdLoaded(did: String, iid: String, ssid: String) {
            handleDeviceId()
        }

        override fun onRemoteIdGet(did_change: Boolean, old_did: String?, new_did: String, old_iid: String, new_iid: String, old_ssid: String, new_ssid: String) {
            handleDeviceId()
        }

        /**
         * Config and A/B callbacks do nothing.
         */
        override fun onRemoteConfigGet(config_change: Boolean, config: JSONObject?) {

        }

        override fun onAbVidsChange(vids: String, extra_vids: String) {

        }

        override fun onRemoteAbConfigGet(has_updated: Boolean, ab_sdk_version: JSONObject) {

        }

        private fun handleDeviceId() {
            //get did
            Log.d(TAG, "onDeviceIdGet did = ${AppLogProxy.did}")
            checkDid()
        }
    }
}
