package app.ad2

/**
 * Counts the free chapters a book still grants before its chapters lock.
 */
class ChapterCounter private constructor() {

    /** A book whose free chapter count is 0 or less has no lock: nothing remains to count down. */
    fun getRemainingCount(freeChapterCount: Int): Int = if (freeChapterCount > 0) freeChapterCount else 0

    companion object {
        @JvmField
        val instance = ChapterCounter()
    }
}
