@file:JvmName("BookOpener")

package common

import android.content.Context
import app.common.NovelHelper
import com.hk.draberex.bean.NovelInfo

/**
 * Opens the reader on this book from a list item, with the list's position name and any extra
 * click parameters; see NovelHelper.startReader (a null book is only reported).
 */
fun NovelInfo?.openBook(ctx: Context?, position: String, extras: Map<String, Any>? = null) =
    NovelHelper.startReader(this, ctx, position, extraParams = extras?.toMutableMap())
