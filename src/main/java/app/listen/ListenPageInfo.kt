package app.listen

/**
 * Both ids may be null. As a data class, equality compares all four fields.
 */
data class ListenPageInfo(val bookId:String?,val chapterId:String?,val position:Int,val realPosition:Int)
