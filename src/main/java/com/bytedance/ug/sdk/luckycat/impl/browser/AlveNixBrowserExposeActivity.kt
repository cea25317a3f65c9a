/*
 * Runs an activity that reports itself once to the listener handed to start, and sends "show" and
 * "dismiss" events to mEventListener. start keeps the listener in a companion field, builds an
 * intent that carries the uri, and launches the activity. onCreate passes this activity to that
 * listener and then clears the field. selfFinish skips closing while the page is loading if
 * ConfigStore.webClose is on, and finish sends "dismiss" before the activity finishes.
 */
package com.bytedance.ug.sdk.luckycat.impl.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.ConfigStore
import com.tt.ug.alvenix.game.IntentUriHelper
import com.tt.ug.alvenix.game.AlveNixManager

class AlveNixBrowserExposeActivity : AlveNixBrowserActivity(), IExposeView {
	override var mEventListener: IEventListener? = null

	override fun selfFinish() {
		Logger.i("AlveNixBrowserExposeActivity", "onBackBtnClick")
		// When webClose is on, the back action is ignored while the page is still loading. A null
		// fragmentProxy counts as not loading.
		if (ConfigStore.webClose && fragmentProxy?.isLoading == true) {
			return
		}

		closeActivity()
	}

	override fun finish() {
		mEventListener?.onEvent("dismiss", null)
		super.finish()
		fragmentProxy?.onPageResume()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		val isReady = AlveNixManager.getInstance().isReady
		if (!isReady) {
			Logger.e("AlveNixBrowserExposeActivity", "AlveNixBrowserExposeActivity finish condition: $isReady")
			finish()
		}
		// The listener is cleared right after use, so a later creation without a new start call
		// does not report to an old listener.
		exposedListener?.onExpose(this)
		exposedListener = null
		super.onCreate(savedInstanceState)
		mEventListener?.onEvent("show", null)
	}

	override fun onResume() {
		super.onResume()
		Logger.d("AlveNixBrowserExposeActivity", "onCreate")
	}

	companion object {

		private var exposedListener: IViewExposedListener? = null

		@JvmStatic
		fun start(context: Context, realUri: Uri, listener: IViewExposedListener?) {
			Intent(context, AlveNixBrowserExposeActivity::class.java).also {
				it.data = realUri
				// Starting an activity from a context that is not an Activity needs
				// FLAG_ACTIVITY_NEW_TASK.
				if (context !is Activity) {
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}
				IntentUriHelper.applyUri(it, realUri)

				// Stored before startActivity so onCreate can read it. A second start before that
				// onCreate runs replaces the first listener.
				exposedListener = listener
				context.startActivity(it)
			}
		}
	}
}
