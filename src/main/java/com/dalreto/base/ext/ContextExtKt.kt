/*
 * Color lookups on a Context and a fragment switch inside an AppCompatActivity.
 */
package com.dalreto.base.ext

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getResourceColor(colorRes: Int): Int = this.resources.getColor(colorRes)

fun AppCompatActivity.switchFragment(from: Fragment?, to: Fragment, id: Int) {
    // Switching to the fragment already shown does nothing; otherwise from is hidden, and to is
    // added into container id the first time and only shown after that, so each fragment keeps its
    // state.
    if (from != to) {
        val transaction = this.supportFragmentManager.beginTransaction()
        if (from != null) transaction.hide(from)
        if (!to.isAdded) {
            transaction.add(id, to).commit()
        } else {
            transaction.show(to).commit()
        }
    }
}
