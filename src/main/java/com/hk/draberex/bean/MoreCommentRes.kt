/*
 * Pairs a comment list with a single comment named me; either may be null.
 */
package com.hk.draberex.bean

data class MoreCommentRes(val list: List<CommentInfo>?, val me: CommentInfo?)
