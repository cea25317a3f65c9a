package com.tt.ug.alvenix.game

/**
 * An ad task offered with a sign-in reward; taskId is the ad slot SigninDoneDialog loads.
 */
data class SigninRewardTask(val taskId: Long)
