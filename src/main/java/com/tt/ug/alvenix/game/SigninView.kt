package com.tt.ug.alvenix.game

import android.app.Activity
import android.view.View

/**
 * What a sign-in presenter drives on its dialog (SigninDoneDialog); sizes are in px.
 */
interface SigninView {
    fun setTitle(size: Int, title: CharSequence)
    fun setConfirmText(size: Int, text: CharSequence)
    fun setSubtitle(size: Int, text: CharSequence)
    fun setConfirmEnabled(enabled: Boolean)
    fun bindDays(days: List<DayReward>, todayIndex: Int, signedToday: Boolean)
    fun signIn(days: List<DayReward>, todayIndex: Int)
    fun getProgressView(): View?
    fun getActivity(): Activity?
    fun dismiss()
}
