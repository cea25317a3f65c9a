/*
 * Maps NovelFromPosition objects to rows of NOVEL_FROM_POSITION for greenDAO's AbstractDao, keyed
 * by the String book_id that the caller supplies. The ordinals in Properties give the column order
 * shared by createTable, the bind indices (ordinal plus one) and the cursor offsets in readKey and
 * readEntity, so a change to one column touches all of them. The key is text and is not generated.
 * After an insert the entity is therefore left unchanged, and updateKeyAfterInsert just hands its
 * book_id back.
 */
package com.hk.zalratec.sqlite.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.zalratec.sqlite.entry.NovelFromPosition;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOVEL_FROM_POSITION".
*/
public class NovelFromPositionDao extends AbstractDao<NovelFromPosition, String> {

    public static final String TABLENAME = "NOVEL_FROM_POSITION";

    /**
     * Properties of entity NovelFromPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * book_id is the primary key column BOOK_ID, declared NOT NULL, so each book_id holds at
         * most one row.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "BOOK_ID");
        public final static Property Position_name = new Property(1, String.class, "position_name", false, "POSITION_NAME");
        public final static Property RoleInfo = new Property(2, String.class, "roleInfo", false, "ROLE_INFO");
    }


    public NovelFromPositionDao(DaoConfig config) {
        super(config);
    }
    
    public NovelFromPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL_FROM_POSITION\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
                "\"POSITION_NAME\" TEXT," + // 1: position_name
                "\"ROLE_INFO\" TEXT);"); // 2: roleInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL_FROM_POSITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NovelFromPosition entity) {
        // Clearing first keeps a null field from carrying over a value bound for the previous
        // entity; unbound parameters are written as NULL.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        // A null book_id stays NULL, which the NOT NULL primary key rejects when the row is
        // written.
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(2, position_name);
        }
 
        String roleInfo = entity.getRoleInfo();
        if (roleInfo != null) {
            stmt.bindString(3, roleInfo);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above for the platform statement type; both must bind
     * the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelFromPosition entity) {
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(2, position_name);
        }
 
        String roleInfo = entity.getRoleInfo();
        if (roleInfo != null) {
            stmt.bindString(3, roleInfo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; with offset 0 the key is column
        // 0, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NovelFromPosition readEntity(Cursor cursor, int offset) {
        NovelFromPosition entity = new NovelFromPosition( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NovelFromPosition entity, int offset) {
        // Overwrites all three fields of an existing entity, in the constructor's column order.
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosition_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoleInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NovelFromPosition entity, long rowId) {
        // rowId is ignored: SQLite's internal rowid is not this table's key, so the key stays the
        // book_id the entity already had.
        return entity.getBook_id();
    }
    
    @Override
    public String getKey(NovelFromPosition entity) {
        if(entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelFromPosition entity) {
        // An entity whose book_id is null counts as having no key.
        return entity.getBook_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
