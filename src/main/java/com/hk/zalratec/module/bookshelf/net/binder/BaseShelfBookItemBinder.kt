/*
 * Base for shelf book binders that forwards clicks on DbBookshelf rows to an optional
 * OnBookItemClick; null items and a null listener are ignored.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.view.View
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter

abstract class BaseShelfBookItemBinder(var bookItemClick: OnBookItemClick? = null)  :
    BaseItemAdapter<DbBookshelf>() {


    override fun onItemClick(v: View?, position: Int, item: DbBookshelf?) {
        super.onItemClick(v, position, item)
        if (item != null) {
            //点击加号
            if (item.showType == 3) {
                bookItemClick?.addBookClick()
            } else {
                // Every showType other than 3 opens through bookClick with its adapter position.
                bookItemClick?.bookClick(item, position)
            }
        }
    }

    /**
     * Long clicks are not split by showType, so the add entry also reaches bookLongClick.
     */
    override fun onItemLongClick(v: View?, position: Int, item: DbBookshelf?) {
        super.onItemLongClick(v, position, item)
        if (item != null) {
            bookItemClick?.bookLongClick(item, position)
        }

    }
}
