/*
 * Shows a short toast when an app download pauses and ignores every other download callback.
 */
package download

import android.widget.Toast
import com.dalreto.base.BaseAppManager
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

class PausedToastListener: TTAppDownloadListener {
    private var lastPausedId: Long = 0
    override fun onIdle() {

    }

    override fun onDownloadActive(total: Long, current: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadPaused(total: Long, current: Long, fileName: String?, appName: String?) {
        // Compares the current progress value, not an id. Two pause callbacks at 5000 and then
        // 5000 show one toast, while 5000 and then 6000 show two.
        if (current == lastPausedId) {
            return
        }
        lastPausedId = current
        val app = BaseAppManager.getInstance().application
        Toast.makeText(app, "下载已经暂停", Toast.LENGTH_SHORT).show()
    }

    override fun onDownloadFailed(total: Long, current: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadFinished(total: Long, fileName: String?, appName: String?) {

    }

    override fun onInstalled(fileName: String?, appName: String?) {

    }
}
