package com.tt.ug.alvenix.game

/**
 * The task_done_popup of a sign-in answer (SigninDetailApi, SigninDoneApi): what the done dialog
 * shows after a sign-in.
 */
data class DonePopup(
    val rit: String,
    val adTaskKey: String,
    val rewardType: String,
    val amount: Int,
    val displayBtn: String,
    val displayTitleFirst: String,
    val displayTitleSecond: String,
    val displayTitleThird: String
)
