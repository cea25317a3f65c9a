/*
 * Callback told when something switches between visible and hidden.
 */
package app.chapterend

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
