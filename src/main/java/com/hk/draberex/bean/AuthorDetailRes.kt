package com.hk.draberex.bean

/**
 * An author's page: name, description and the author's novels.
 */
data class AuthorDetailRes(
    val author_id: Int,
    val author_name: String?,
    val description: String?,
    val novelList: List<NovelInfo>?
)
