package com.tt.ug.alvenix.game

/**
 * The sign-in done popup's texts and ad task as SigninDetailApi and SigninDoneApi parse them.
 */
data class SigninPopupData(
    val adTaskKey: String,
    val rit: String,
    val displayBtn: String,
    val displayTitleFirst: String,
    val displayTitleSecond: String,
    val displayTitleThird: String
)
