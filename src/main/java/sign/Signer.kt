/*
 * Takes a request and returns a signed request built from it.
 */
package sign

import okhttp3.Request

interface Signer {
    fun sign(request: Request):Request
}
