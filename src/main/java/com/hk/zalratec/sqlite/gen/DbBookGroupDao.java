/*
 * Maps DbBookGroup objects to the DB_BOOK_GROUP table for greenDAO, binding the id, name and
 * teenager flag in column order and rebuilding groups from cursor rows. Unlike BookRecordBeanDao
 * and ChapterDao, it keeps the DaoSession it was built with and stores it in every group it
 * attaches. That stored session is what lets DbBookGroup.getBooks later ask for the shelf DAO and
 * load the group's books. The teenager flag is kept as 0 or 1 in an INTEGER column.
 */
package com.hk.zalratec.sqlite.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.zalratec.sqlite.entry.DbBookGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DB_BOOK_GROUP".
*/
public class DbBookGroupDao extends AbstractDao<DbBookGroup, Long> {

    public static final String TABLENAME = "DB_BOOK_GROUP";

    /**
     * Properties of entity DbBookGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The boolean flag is bound at position 3 and read at offset + 2.
         */
        public final static Property Teenager_mode = new Property(2, boolean.class, "teenager_mode", false, "TEENAGER_MODE");
    }

    /**
     * Stays null when the one-argument constructor is used; groups attached then get no session,
     * and their getBooks throws DaoException.
     */
    private DaoSession daoSession;


    public DbBookGroupDao(DaoConfig config) {
        super(config);
    }
    
    public DbBookGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept for attachEntity, which hands it to each group.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column here refers to books; getBooks finds them through this table's _id.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_BOOK_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TEENAGER_MODE\" INTEGER NOT NULL );"); // 2: teenager_mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_BOOK_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbBookGroup entity) {
        // Clearing first keeps a null id or name from inheriting the previous group's value; a
        // null id lets AUTOINCREMENT assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // For example, teenager_mode true binds 1 and false binds 0; reading back, getShort(offset
        // + 2) != 0 turns 1 into true.
        stmt.bindLong(3, entity.getTeenager_mode() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbBookGroup entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTeenager_mode() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(DbBookGroup entity) {
        // Runs the superclass attach, then gives the group this DAO's session so its books list
        // can be resolved on first use.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbBookGroup readEntity(Cursor cursor, int offset) {
        DbBookGroup entity = new DbBookGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getShort(offset + 2) != 0 //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbBookGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeenager_mode(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbBookGroup entity, long rowId) {
        // Writes the assigned row id into the group; getBooks looks up the group's books by this
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbBookGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbBookGroup entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
