/*
 * Immutable sign-in task data: rit, ad task key, amount, reward type and display texts, where
 * every text field defaults to empty.
 */
package com.tt.ug.alvenix.game

data class RadicalSigninModel(
    val rit: Int,
    val adTaskKey: String,
    val amount: String = "",
    // button文案
    val displayBtn: String = "",
    val displayTop: String = "",

    val displayMiddle: String = "",
    val rewardType: String = "",
    val displayBottom: String = ""
) {

}
