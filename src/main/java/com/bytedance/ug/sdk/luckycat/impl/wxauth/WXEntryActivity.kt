package com.bytedance.ug.sdk.luckycat.impl.wxauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Hosts the SDK's own WeChat auth: startAuth opens it, and once it is in front the pending callback
 * sends the auth request; WeChat's answers that come back to it go to WXAuth.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    interface Callback {
        fun onReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAuth.getOrCreate(this).wxApi?.handleIntent(intent, this)
        pending?.let {
            pending = null
            it.onReady()
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        WXAuth.getOrCreate(this).handleWxResponse(resp)
    }

    companion object {
        private var pending: Callback? = null

        @JvmStatic
        fun startAuth(context: Context, callback: Callback) {
            pending = callback
            context.startActivity(Intent(context, WXEntryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
