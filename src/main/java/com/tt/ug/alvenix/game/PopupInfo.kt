package com.tt.ug.alvenix.game

/**
 * One popup of the growth server's message list (MessageApi.fetchPopups): its key, the delay and
 * display time in seconds, the texts, the schema a click opens and the icon url.
 */
data class PopupInfo(
    val type: String,
    val delay: Int,
    val duration: Int,
    val title: String,
    val content: String,
    val btn: String,
    val url: String,
    val icon: String?
)
