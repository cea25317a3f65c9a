/*
 * Holds one render request for a view named by view_id, and action takes one of the ACTION_
 * values. bounds gives position and size, and corners holds four values, both zero by default.
 * Results come back through RenderResultListener with a STATUS_ code.
 */
package com.bytedance.ug.sdk.luckycat.impl.browser

import androidx.annotation.Keep

@Keep
data class RenderObject(
	val action: String,
	var ad_rit: String?,
	val ad_type: String?,
	val bounds: Bounds = Bounds(),
	val corners: MutableList<Float> = arrayListOf(0F, 0F, 0F, 0F),
	val layout_type: String?,
	val view_id: String
) {

	companion object {

		const val ACTION_SHOW = "show"
		const val ACTION_DISLIKE = "dislike"
		const val ACTION_DESTROY = "destroy"

		const val STATUS_OK = 1
        const val STATUS_ERR_ON_CREATE = 2
        const val STATUS_ERR_ON_SHOW = 3
		const val STATUS_ERR_ON_REQ_REPEAT = 4
	}

	@Keep
	data class Bounds(
		val height: Float = 0F,
		val width: Float = 0F,
		val x: Float = 0F,
		val y: Float = 0F
	)

	@Keep
	interface RenderResultListener {

		// status: STATUS_OK or one of the STATUS_ERR_* codes
		fun result(viewId: String, action: String, status: Int, hitCache: Boolean, code: Int = 0, msg: String = "")
	}
}
