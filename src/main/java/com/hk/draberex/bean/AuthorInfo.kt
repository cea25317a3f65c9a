package com.hk.draberex.bean

/**
 * An author in the library's author row: name and id.
 */
data class AuthorInfo(
    val author_id: Int,
    val author_name: String
)
