// Stand-in for the growth (pangrowth) SDK's web-view kernel helper (not served): no TT web-view kernel is
// bundled, so pages run on the system WebView.
package com.bytedance.pangrowth.reward.helper

object TTWebviewHelper {
    fun isTTWebview(): Boolean = false
}
