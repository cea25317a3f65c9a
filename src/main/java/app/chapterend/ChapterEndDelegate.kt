/*
 * Base for views shown at a chapter end, built on a binding layout delegate. show and hide switch
 * the root view between visible and invisible only when its state differs; subclasses supply
 * styling and ad binding.
 */
package app.chapterend

import ad.util.invisible
import ad.util.visible
import android.view.View
import app.ad2.ReaderPageAdLoader
import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.delegate.BindingLayoutDelegate

abstract class ChapterEndDelegate<Binding:ViewDataBinding> : BindingLayoutDelegate<Binding>() {
    open fun onShown(){

    }

    abstract fun refreshStyle()
    open fun show() {
        if (mRootView.visibility != View.VISIBLE) {
            mRootView.visible()
        }
    }

    open fun hide() {
        if (mRootView.visibility == View.VISIBLE) {
            mRootView.invisible()
        }
    }

    abstract fun bindAd(readerAdLoader: ReaderPageAdLoader, adStyle: Int)
}
