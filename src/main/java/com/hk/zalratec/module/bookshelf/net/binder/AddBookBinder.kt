/*
 * Shows the shelf import tile from a fixed layout. convert binds nothing, so the row only reacts
 * through the click routing inherited from BaseShelfBookItemBinder.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import com.hk.zalratec.R
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder

class AddBookBinder(click: OnBookItemClick? = null) :
    BaseShelfBookItemBinder(click) {

    override fun convert(holder: BaseViewHolder?, item: DbBookshelf?, position: Int, data: List<Any>?) {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.module_recycle_shelf_import_item
    }


}
