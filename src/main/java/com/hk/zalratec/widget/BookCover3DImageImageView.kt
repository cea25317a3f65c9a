/*
 * Custom view that inflates a 3D book-cover layout and shows a cover image from a URL or a
 * resource in its inner ImageView.
 */
package com.hk.zalratec.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import ad.util.loadImagePlaceholder
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutBookCover3dBinding

class BookCover3DImageImageView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    private val binding: LayoutBookCover3dBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_book_cover_3d, this, true)

    fun loadCover(cover: String?, width: Int, height: Int) {
        // Loads the cover with 4 passed through to the loader, and uses the default book image as
        // the placeholder.
        binding.ivNovelImg.loadImagePlaceholder(
            cover,
            4,
            R.mipmap.ic_book_default
        )
    }

    fun setImageResource(res: Int) {
        binding.ivNovelImg.setImageResource(res)
    }
}
