package com.hk.draberex.bean

/**
 * A book list (书单) in the library: its id and title.
 */
data class BookGroupInfo(
    val bookListId: Int,
    val bookListName: String
)
