/*
 * Shows up to four book covers in one folder tile. The four image views are collected once, in a
 * fixed order, from the inflated layout. setData first resets every slot to a placeholder, then
 * fills slots in list order: the "local" and "off_shelf" markers get built-in icons, and any other
 * string is loaded as a rounded network image.
 */
package com.hk.zalratec.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalreto.base.ext.loadRoundedImage
import com.hk.zalratec.R
import kotlin.math.min

class BookFolderLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val images = ArrayList<ImageView>()
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_book_floder, this, true)
        images.add(findViewById(R.id.im_1))
        images.add(findViewById(R.id.im_2))
        images.add(findViewById(R.id.im_3))
        images.add(findViewById(R.id.im_4))
    }

    fun setData(urlList: List<String>) {
        // Resetting first clears covers left over from an earlier call, so slots past the end of a
        // shorter list go back to the placeholder.
        images.forEach {
            it.setImageResource(R.mipmap.translate)
        }
        // The loop runs up to the smaller size: a list of 6 fills slots 0–3, a list of 2 fills
        // slots 0–1, and an empty list gives the range 0..-1, which runs no iteration.
        for (i in 0..min(urlList.size, images.size) - 1) {
            if (TextUtils.equals("local", urlList[i])) {
                images[i].setImageResource(R.drawable.icon_txt)
            } else if (TextUtils.equals("off_shelf", urlList[i])) {
                images[i].setImageResource(R.mipmap.icon_book_off_shelf)
            } else {
                images[i].loadRoundedImage(urlList[i], 2)
            }
        }
    }
}
