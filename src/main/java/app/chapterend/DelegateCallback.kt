/*
 * Callbacks a chapter-end page uses to rewrite role names and handle back taps.
 */
package app.chapterend

import android.view.View

interface DelegateCallback {
    fun replaceRoleName(content: String?): String
    fun backClick(view: View?)
}
