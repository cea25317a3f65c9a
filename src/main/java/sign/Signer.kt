package sign

import com.bytedance.pangrowth.net.k3.Request

interface Signer {
    fun sign(request: Request):Request
}
