/*
 * Base for reader page layers: subclasses fill in content and an ad slot, hideRoot and show toggle
 * the root view, and onPrepare is an empty hook.
 */
package com.hk.zalratec.widget.page.layer

import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager
import com.dalreto.base.binding.BaseInflateDelegate
import com.dalreto.base.ext.setInvisible
import com.dalreto.base.ext.setVisible
abstract class BasePageLayer : BaseInflateDelegate() {


    abstract fun bindContent()

    abstract fun bindAd(readerAdLoader: NativeAdManager, viewportTop: Int)

    /**
     * Invisible rather than removed, so the root keeps its layout space.
     */
    fun hideRoot() {
        setInvisible(mRootView)
    }

    open fun show() {
        setVisible(mRootView)
    }

    open fun onPrepare() {

    }

}
