/*
 * Shares a bitmap or a webpage link to WeChat through its open SDK, as a chat message or a
 * Timeline post. Each share builds a media message and attaches a 150x150 thumbnail made from the
 * given bitmap. It tags the request with a type-prefixed timestamp and sends it through an API
 * object created on first use. The passed bitmap may be recycled during a share, so callers should
 * not draw it afterwards.
 */
package com.hk.ixvetec

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

class WxShareHelper(val mContext: Context, appId: String) {
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(mContext, appId, false)
    }
    private val thumbSize = 150
    private fun buildTransaction(type: String?): String {
        // Example: "img" gives "img" followed by the current milliseconds, while null gives just
        // the milliseconds.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun toPngBytes(bmp: Bitmap, recycle: Boolean): ByteArray {
        val os = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os)
        // When recycle is true, the bitmap is freed once its bytes are written.
        if (recycle)
            bmp.recycle()
        val bytes = os.toByteArray()
        try {
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }


    fun shareImage(bmp: Bitmap, scene: Boolean) {
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // createScaledBitmap can return the source itself when it is already 150x150; the identity
        // check keeps that shared bitmap alive until toPngBytes recycles it.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, thumbSize, thumbSize, true)
        if (thumbBmp !== bmp)
            bmp.recycle()
        msg.thumbData = toPngBytes(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        // true posts to the Timeline and false sends to a chat session.
        req.scene = if (scene) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    fun shareWebpage(linkUrl: String, title: String, description: String, bmp: Bitmap, scene: Boolean) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = linkUrl
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = description

        var thumbBmp: Bitmap
        try {
            thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
            if (thumbBmp !== bmp)
                bmp.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            // If scaling fails, the app logo resource is decoded and used as the thumbnail
            // instead.
            thumbBmp = BitmapFactory.decodeResource(mContext.resources, R.mipmap.logo)
        }

        msg.thumbData = BitmapUtil.toByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = if (scene) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
