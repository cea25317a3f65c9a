/*
 * Mutable container of book groups, authors, hot tag strings, new books and recommend items; each
 * list stays null until assigned.
 */
package com.hk.draberex.bean

class LibraryUnionRes {
    var bookList: MutableList<BookGroupInfo>? = null
    var authorList: MutableList<AuthorInfo>? = null
    var hotTagList: MutableList<String>? = null
    var potentialNewBook: List<NovelInfo>? = null
    var libraryItem: MutableList<RecommendItem>? = null
}
