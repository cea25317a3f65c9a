/*
 * Panel that slides in to show a book's name with a link to its details, and slides back out. The
 * show flag makes repeated show or hide calls do nothing until the state changes. The bookId
 * stored by showDetail is what the debounced click passes to onDetailClick.
 */
package com.hk.zalratec.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ad.util.setClickDebounced
import com.hk.zalratec.R

class BookDetailLayout : FrameLayout {

    private var bookNameView: TextView
    var bookId: String? = null

    private var detailView: TextView
    /**
     * Set before the animation starts, so a second call during the slide is ignored.
     */
    var show: Boolean = false

    var onDetailClick: ((String?) -> Unit)? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_book_detail, this, true)
        detailView = findViewById(R.id.tv_to_detail)
        bookNameView = findViewById(R.id.tv_book_name)
        detailView.setClickDebounced {
            onDetailClick?.invoke(bookId)
        }
    }

    fun hideDetail() {
        if (!show) {
            return
        }
        show = false
        // Animates from the raised position back to 0, the reverse of showDetail.
        val anim = ObjectAnimator.ofFloat(this, "translationY", -height.toFloat(), 0f)
        anim.duration = 200
        anim.start()
    }

    fun showDetail(bookId: String?, bookName: String?) {
        if (show) {
            return
        }
        // Stored for the click handler, which reads it when the link is tapped.
        this.bookId = bookId
        this.show = true

        bookNameView.text = bookName

        // Moves the view up by its current height; the distance is measured when this is called.
        val anim = ObjectAnimator.ofFloat(this, "translationY", 0f, -height.toFloat())
        anim.duration = 200
        anim.start()
    }
}
