/*
 * Declares an ARouter provider that opens a book from a context.
 */
package com.hk.zalratec.aroute

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface NovelService : IProvider{
    fun openNovel(bookId:String,pageFrom:String,mContext: Context)
}
