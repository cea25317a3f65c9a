package ad.unlock2

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The screen that reward ads show on now (AdManager.bindActivity) and the unlock loader each
 * screen made. A loader asking for an ad on that screen may first show the ready ad that the
 * screen's own loader holds.
 */
object ActivityHelper {
    private var activity: WeakReference<Activity>? = null
    private val loaders = WeakHashMap<Activity, UnlockAdLoader>()

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun clear() {
        activity = null
        loaders.clear()
    }

    /** Records the loader made for its screen; the latest one stands for the screen. */
    fun bind(loader: UnlockAdLoader) {
        loader.activity?.let { loaders[it] = loader }
    }

    fun currentLoader(): UnlockAdLoader? = activity?.get()?.let { loaders[it] }

    fun hasActiveAd(): Boolean = currentLoader()?.nativeAds?.any { it?.isReady() == true } ?: false

    /**
     * Shows the current screen's ready ad. Its close reaches that loader's listener and [onClose],
     * which gets whether the user closed it and whether the reward was earned.
     */
    fun tryShowActive(onClose: (Boolean, Boolean) -> Unit): Boolean {
        val loader = currentLoader() ?: return false
        loader.pendingClose = onClose
        if (loader.tryShowCached()) return true
        loader.pendingClose = null
        return false
    }
}
