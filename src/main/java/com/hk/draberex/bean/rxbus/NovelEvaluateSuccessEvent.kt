/*
 * Event payload wrapping a single CommentedStatus, fixed at construction.
 */
package com.hk.draberex.bean.rxbus

import com.hk.draberex.bean.CommentedStatus

class NovelEvaluateSuccessEvent(val status: CommentedStatus)
