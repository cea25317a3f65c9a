/*
 * Shares images and web links to WeChat through the Open SDK, sent either to a chat or to the
 * timeline. Each share builds a WXMediaMessage and scales the bitmap to a 150×150 thumbnail.
 * bitmapToBytes then PNG-encodes the thumbnail. The request carries a timestamped transaction id
 * and goes out through a lazily created IWXAPI. Unless scaling fails, the passed bitmap ends up
 * recycled, so callers should not reuse it.
 */
package share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.hk.ixvetec.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

class WeChatShare(
    private val mContext: Context,
    appId: String
) {

    /**
     * Created on first use from the context and appId. The false argument turns signature checking
     * off.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(getContext(), appId, false)
    }

    fun getContext(): Context = mContext

    /**
     * The id is the type plus current millis, such as "img" followed by the millis. A null type
     * gives the millis alone.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * Encodes as PNG, where the quality of 100 has no effect, and can recycle the source. A failed
     * close is only logged, because the bytes are already copied.
     */
    fun bitmapToBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
            return result
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun shareImage(bmp: Bitmap, timelineCb: Boolean) {
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        val thumbSize = 150
        // createScaledBitmap can return the source itself, so the source is recycled only when a
        // new thumbnail exists. bitmapToBytes then recycles the thumbnail.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, thumbSize, thumbSize, true)

        if (thumbBmp !== bmp) bmp.recycle()
        msg.thumbData = bitmapToBytes(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        // true posts to the timeline, false sends to a chat session.
        req.scene = if (timelineCb) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    fun shareWebpage(linkUrl: String, title: String, description: String, bmp: Bitmap, timelineCb: Boolean) {
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = linkUrl
        }
        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description
        }
        val thumbSize = 150
        var thumbBmp: Bitmap
        // If scaling throws, the app logo becomes the thumbnail and bmp is not recycled.
        try {
            thumbBmp = Bitmap.createScaledBitmap(bmp, thumbSize, thumbSize, true)
            if (thumbBmp !== bmp) bmp.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            thumbBmp = BitmapFactory.decodeResource(getContext().resources, R.mipmap.logo)
        }

        msg.thumbData = bitmapToBytes(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = if (timelineCb) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
