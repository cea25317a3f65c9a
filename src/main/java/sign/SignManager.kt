/*
 * Signs with a randomly picked registered strategy; only AesSignStrategy is registered, so it is
 * always used.
 */
package sign

import okhttp3.Request

object SignManager : Signer {
    private val mSignStrategies = HashMap<String, Signer>()

    init {
        mSignStrategies["1"] = AesSignStrategy()
    }

    override fun sign(request: Request): Request {
        return mSignStrategies.values.random().sign(request)
    }
}
