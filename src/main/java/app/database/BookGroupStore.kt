/*
 * Thin data-access helpers for book groups over a DAO taken once from the shared database session.
 * When the manager or session is null, writes do nothing and reads return null or an empty list.
 * getNonEmptyGroups also prunes groups with no books while reading.
 */
package app.database

import app.common.AppSession
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.gen.DbBookGroupDao

class BookGroupStore {

    private val databaseManager: DatabaseManager? = DatabaseManager.getInstance()
    private val groupDao: DbBookGroupDao?


    init {
        groupDao = databaseManager?.getSession()?.getDbBookGroupDao()
    }

    fun delete(group:DbBookGroup?) {
        group ?: return
        groupDao?.delete(group)
    }

    fun save(group: DbBookGroup?) {
        group ?: return
        groupDao?.insertOrReplace(group)
    }

    fun getAll(): List<DbBookGroup>? {
        return groupDao?.queryBuilder()?.list()
    }

    /**
     * Groups of the current teenager mode; groups with an empty book list are deleted on the way.
     */
    fun getNonEmptyGroups(): MutableList<DbBookGroup> {
        val nonEmptyGroups = mutableListOf<DbBookGroup>()
        val groups = groupDao?.queryBuilder()?.where(DbBookGroupDao.Properties.Teenager_mode.eq(AppSession.getInstance()
                .isTeenagersMode()))?.list()
        val iterator = groups?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val group = iterator.next()
                // A null book list is not treated as empty, so such groups are kept. Example:
                // groups A with no books, B with two and C with null books give A deleted and [B,
                // C] returned.
                if (group.books?.isEmpty() == true) {
                    delete(group)
                } else {
                    nonEmptyGroups.add(group)
                }
            }
        }
        return nonEmptyGroups
    }


}
