package com.hk.draberex.bean

/**
 * A book list's detail: title, the reason it is recommended and its novels.
 */
data class BookGroupRes(
    val bookListId: Int,
    val bookListName: String?,
    val recReason: String?,
    val novelInfoList: List<NovelInfo>?
)
