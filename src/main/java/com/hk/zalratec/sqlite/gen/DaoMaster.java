/*
 * Entry point to the greenDAO schema. It registers one DAO class per table, creates or drops all
 * seven tables at once, and hands out DaoSession objects that share its database.
 * SQLiteOpenHelperBase ties schema version 1 to an Android open helper, which creates every table
 * when the database file is new.
 */
package com.hk.zalratec.sqlite.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes the open helper treat an
     * existing database as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookRecordBeanDao.createTable(db, ifNotExists);
        ChapterDao.createTable(db, ifNotExists);
        DbBookGroupDao.createTable(db, ifNotExists);
        DbBookshelfDao.createTable(db, ifNotExists);
        DbBrowseNovelDao.createTable(db, ifNotExists);
        DbSearchHistoryDao.createTable(db, ifNotExists);
        NovelFromPositionDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookRecordBeanDao.dropTable(db, ifExists);
        ChapterDao.dropTable(db, ifExists);
        DbBookGroupDao.dropTable(db, ifExists);
        DbBookshelfDao.dropTable(db, ifExists);
        DbBrowseNovelDao.dropTable(db, ifExists);
        DbSearchHistoryDao.dropTable(db, ifExists);
        NovelFromPositionDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors end
        // in the same setup.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets an entry in daoConfigMap; DaoSession's constructor looks up
        // all seven, so none can be dropped here alone.
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(ChapterDao.class);
        registerDaoClass(DbBookGroupDao.class);
        registerDaoClass(DbBookshelfDao.class);
        registerDaoClass(DbBrowseNovelDao.class);
        registerDaoClass(DbSearchHistoryDao.class);
        registerDaoClass(NovelFromPositionDao.class);
    }

    public DaoSession newSession() {
        // IdentityScopeType.Session caches loaded entities by key, so loading the same row twice
        // through one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class SQLiteOpenHelperBase extends DatabaseOpenHelper {
        public SQLiteOpenHelperBase(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SQLiteOpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a new, empty database, where no
            // table can exist yet.
            createAllTables(db, false);
        }
    }

}
