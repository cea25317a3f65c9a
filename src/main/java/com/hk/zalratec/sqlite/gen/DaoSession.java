/*
 * Holds one set of greenDAO DAOs for the seven entity types, all sharing one database and one
 * identity-scope policy. The constructor copies each table's configuration from the master's map
 * and gives each copy its own identity scope. It then builds a DAO on that copy and registers it
 * under its entity class, so generic session calls find the right DAO. clear() empties those
 * scopes, and the getters return the same DAO instances for the life of the session.
 */
package com.hk.zalratec.sqlite.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.DbBookGroup;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;
import com.hk.zalratec.sqlite.entry.DbSearchHistory;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; the identity scope each one carries
     * belongs to this session only.
     */
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig chapterDaoConfig;
    private final DaoConfig dbBookGroupDaoConfig;
    private final DaoConfig dbBookshelfDaoConfig;
    private final DaoConfig dbBrowseNovelDaoConfig;
    private final DaoConfig dbSearchHistoryDaoConfig;
    private final DaoConfig novelFromPositionDaoConfig;

    private final BookRecordBeanDao bookRecordBeanDao;
    private final ChapterDao chapterDao;
    private final DbBookGroupDao dbBookGroupDao;
    private final DbBookshelfDao dbBookshelfDao;
    private final DbBrowseNovelDao dbBrowseNovelDao;
    private final DbSearchHistoryDao dbSearchHistoryDao;
    private final NovelFromPositionDao novelFromPositionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() keeps two sessions from sharing a cache; without it, both would read and write
        // one identity scope. The lookup must find the class, which DaoMaster's constructor
        // registers; an absent class would throw NullPointerException here.
        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        dbBookGroupDaoConfig = daoConfigMap.get(DbBookGroupDao.class).clone();
        dbBookGroupDaoConfig.initIdentityScope(type);

        dbBookshelfDaoConfig = daoConfigMap.get(DbBookshelfDao.class).clone();
        dbBookshelfDaoConfig.initIdentityScope(type);

        dbBrowseNovelDaoConfig = daoConfigMap.get(DbBrowseNovelDao.class).clone();
        dbBrowseNovelDaoConfig.initIdentityScope(type);

        dbSearchHistoryDaoConfig = daoConfigMap.get(DbSearchHistoryDao.class).clone();
        dbSearchHistoryDaoConfig.initIdentityScope(type);

        novelFromPositionDaoConfig = daoConfigMap.get(NovelFromPositionDao.class).clone();
        novelFromPositionDaoConfig.initIdentityScope(type);

        // The configs must be ready before this point, because each DAO takes its config, with its
        // identity scope, when it is built. Passing this lets a DAO such as DbBookGroupDao attach
        // the session to the entities it loads.
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        dbBookGroupDao = new DbBookGroupDao(dbBookGroupDaoConfig, this);
        dbBookshelfDao = new DbBookshelfDao(dbBookshelfDaoConfig, this);
        dbBrowseNovelDao = new DbBrowseNovelDao(dbBrowseNovelDaoConfig, this);
        dbSearchHistoryDao = new DbSearchHistoryDao(dbSearchHistoryDaoConfig, this);
        novelFromPositionDao = new NovelFromPositionDao(novelFromPositionDaoConfig, this);

        // Maps each entity class to its DAO, so session methods that take an entity, such as
        // insert or delete, route to the matching DAO.
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(Chapter.class, chapterDao);
        registerDao(DbBookGroup.class, dbBookGroupDao);
        registerDao(DbBookshelf.class, dbBookshelfDao);
        registerDao(DbBrowseNovel.class, dbBrowseNovelDao);
        registerDao(DbSearchHistory.class, dbSearchHistoryDao);
        registerDao(NovelFromPosition.class, novelFromPositionDao);
    }
    
    /**
     * Empties every cache in this session. Objects already handed out stay as they are, but later
     * loads of the same key read fresh rows from the database and return new objects.
     */
    public void clear() {
        bookRecordBeanDaoConfig.clearIdentityScope();
        chapterDaoConfig.clearIdentityScope();
        dbBookGroupDaoConfig.clearIdentityScope();
        dbBookshelfDaoConfig.clearIdentityScope();
        dbBrowseNovelDaoConfig.clearIdentityScope();
        dbSearchHistoryDaoConfig.clearIdentityScope();
        novelFromPositionDaoConfig.clearIdentityScope();
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public DbBookGroupDao getDbBookGroupDao() {
        return dbBookGroupDao;
    }

    public DbBookshelfDao getDbBookshelfDao() {
        return dbBookshelfDao;
    }

    public DbBrowseNovelDao getDbBrowseNovelDao() {
        return dbBrowseNovelDao;
    }

    public DbSearchHistoryDao getDbSearchHistoryDao() {
        return dbSearchHistoryDao;
    }

    public NovelFromPositionDao getNovelFromPositionDao() {
        return novelFromPositionDao;
    }

}
