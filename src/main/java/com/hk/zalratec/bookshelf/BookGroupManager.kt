/*
 * Wraps the book-group DAO taken from DbManager's session to delete, save and list groups. If the
 * DAO could not be obtained, each call does nothing or returns null or an empty list.
 */
package com.hk.zalratec.bookshelf

import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.gen.DbBookGroupDao
import app.util.AppSession

class BookGroupManager {

    private var daoManager: DbManager?
    private var groupDao: DbBookGroupDao?

    init {
        daoManager = DbManager.getInstance()
        groupDao = daoManager?.daoSession?.dbBookGroupDao
    }

    fun deleteGroup(group: DbBookGroup?) {
        if (group != null)
            groupDao?.delete(group)
    }

    fun saveGroup(group: DbBookGroup?) {
        if (group != null)
            groupDao?.insertOrReplace(group)
    }

    fun loadAllGroups(): List<DbBookGroup>? {
        return groupDao?.queryBuilder()?.list()
    }

    /**
     * Reads only groups that match the current teenager-mode setting. As a side effect, any such
     * group with null or empty books is deleted from the database.
     */
    fun loadNonEmptyGroups(): List<DbBookGroup> {
        val groups = arrayListOf<DbBookGroup>()
        groupDao?.queryBuilder()
            ?.where(DbBookGroupDao.Properties.Teenager_mode.eq(AppSession.getInstance().isTeenagersMode))
            ?.list()?.forEach {
                if (it.books.isNullOrEmpty()) {
                    deleteGroup(it)
                } else {
                    groups.add(it)
                }
            }
        return groups
    }
}
