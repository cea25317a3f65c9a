package com.hk.zalratec.sqlite.entry;

import com.hk.zalratec.sqlite.gen.DaoSession;
import com.hk.zalratec.sqlite.gen.DbBookshelfDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A shelf group. Its books are the shelf rows whose group_id is this id, read on first use.
 */
public class DbBookGroup {

    private Long id;
    private String name;
    private boolean teenager_mode;
    private List<DbBookshelf> books;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public DbBookGroup(Long id, String name, boolean teenager_mode) {
        this.id = id;
        this.name = name;
        this.teenager_mode = teenager_mode;
    }

    public DbBookGroup() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getTeenager_mode() {
        return this.teenager_mode;
    }

    public void setTeenager_mode(boolean teenager_mode) {
        this.teenager_mode = teenager_mode;
    }

    /**
     * To-many relationship, resolved on first access. Requires the
     * entity to be attached to a DAO session, i.e. loaded or saved through it.
     */
    public List<DbBookshelf> getBooks() {
        if (books == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbBookshelfDao targetDao = daoSession.getDbBookshelfDao();
            List<DbBookshelf> booksNew = targetDao.queryByGroupId(id);
            synchronized (this) {
                if (books == null) {
                    books = booksNew;
                }
            }
        }
        return books;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
