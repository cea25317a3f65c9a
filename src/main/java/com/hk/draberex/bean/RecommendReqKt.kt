/*
 * Position code strings for RecommendReq.positionCode. With the JvmName, Java callers read them as
 * static fields of RecommendReqKt. Each value must match a code the server knows.
 */
@file:JvmName("RecommendReqKt")

package com.hk.draberex.bean

/**
 * The server matches these strings exactly, so a changed value changes the request.
 */
const val POSITION_CODE_LIMIT_FREE_REC = "limit_free_rec"
const val POSITION_CODE_FEEDS_NO_AD = "flow_not_load_ad" // 已经去掉广告的信息流推荐
const val POSITION_CODE_BETWEEN_CHAPTERS_REC = "between_chapters_rec"
const val POSITION_CODE_SEARCH_CONTENT_REC = "search_content_rec"
const val POSITION_CODE_SEARCH_EXIT_REC = "search_exit_rec" // 搜索页退出推荐
const val POSITION_CODE_START_READ_GUIDE_REC = "start_read_guide_rec"
const val POSITION_CODE_READ_EXIT_LIST = "txt_exit_before15_rec"
const val POSITION_CODE_SECOND_CHAPTER_EXIT_REC = "second_chapter_exit_rec"
