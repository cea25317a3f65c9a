/*
 * Saves and looks up a book's read position through a DAO taken once from the shared database
 * session; save replaces any row with the same key.
 */
package app.database

import com.hk.zalratec.sqlite.entry.NovelFromPosition
import com.hk.zalratec.sqlite.gen.NovelFromPositionDao

class ReadPositionStore {

    private val databaseManager: DatabaseManager? = DatabaseManager.getInstance()
    private val positionDao: NovelFromPositionDao?


    init {
        positionDao = databaseManager?.getSession()?.getNovelFromPositionDao()
    }

    fun save(position: NovelFromPosition?) {
        position ?: return
        positionDao?.insertOrReplace(position)
    }

    fun findByBookId(bookId: String?): NovelFromPosition? {
        if (bookId != null) {
            positionDao?.let {
                // unique expects at most one row for the book id; a null id, a missing DAO or no
                // match all yield null.
                return it.queryBuilder()?.where(NovelFromPositionDao.Properties.Book_id.eq(bookId))?.unique()
            }
        }
        return null
    }


}
