/*
 * Maps Chapter objects to the fourteen columns of the CHAPTER table for greenDAO. It creates and
 * drops the table, binds a chapter's fields into insert and update statements, and builds or
 * refills a Chapter from a cursor row. Each field has one slot that must agree in four places: its
 * Properties index, its place in CREATE TABLE, its bind position (index plus one) and its cursor
 * offset. Booleans are stored as the integers 0 and 1, strings may be NULL, and the autoincrement
 * row id is the key, written back after insert.
 */
package com.hk.zalratec.sqlite.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.zalratec.sqlite.entry.Chapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER".
*/
public class ChapterDao extends AbstractDao<Chapter, Long> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * Properties of entity Chapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Book_id = new Property(1, String.class, "book_id", false, "BOOK_ID");
        public final static Property Chapter_id = new Property(2, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Index = new Property(3, int.class, "index", false, "INDEX");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property WordCount = new Property(5, int.class, "wordCount", false, "WORD_COUNT");
        /**
         * SQL has no boolean type here, so Is_buy and the other flags live in INTEGER NOT NULL
         * columns that hold 1 or 0.
         */
        public final static Property Is_buy = new Property(6, boolean.class, "is_buy", false, "IS_BUY");
        public final static Property Downloaded = new Property(7, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property IsCache = new Property(8, boolean.class, "isCache", false, "IS_CACHE");
        public final static Property Version = new Property(9, String.class, "version", false, "VERSION");
        public final static Property Path = new Property(10, String.class, "path", false, "PATH");
        public final static Property IsCoverPage = new Property(11, boolean.class, "isCoverPage", false, "IS_COVER_PAGE");
        /**
         * Start and End are long properties, bound with bindLong and read back with getLong, so
         * values beyond the int range survive the round trip.
         */
        public final static Property Start = new Property(12, long.class, "start", false, "START");
        public final static Property End = new Property(13, long.class, "end", false, "END");
    }


    public ChapterDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, CREATE TABLE fails if CHAPTER already exists. DaoMaster's onCreate passes
        // false because onCreate runs only when the database is new.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is double-quoted, which lets the keywords INDEX and END serve as
        // column names.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: book_id
                "\"CHAPTER_ID\" TEXT," + // 2: chapter_id
                "\"INDEX\" INTEGER NOT NULL ," + // 3: index
                "\"NAME\" TEXT," + // 4: name
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 5: wordCount
                "\"IS_BUY\" INTEGER NOT NULL ," + // 6: is_buy
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 7: downloaded
                "\"IS_CACHE\" INTEGER NOT NULL ," + // 8: isCache
                "\"VERSION\" TEXT," + // 9: version
                "\"PATH\" TEXT," + // 10: path
                "\"IS_COVER_PAGE\" INTEGER NOT NULL ," + // 11: isCoverPage
                "\"START\" INTEGER NOT NULL ," + // 12: start
                "\"END\" INTEGER NOT NULL );"); // 13: end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chapter entity) {
        // Clearing first means any parameter skipped below, such as a null name or path, is stored
        // as NULL rather than a value left over from the last chapter bound to this reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(3, chapter_id);
        }
        // Primitive fields are bound without a null check; index goes to position 4, one past its
        // Property index 3.
        stmt.bindLong(4, entity.getIndex());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getWordCount());
        // Flags become 1L or 0L. For example, a bought chapter binds 1 at position 7 and reads
        // back as true, because getShort returns 1, which is not 0.
        stmt.bindLong(7, entity.getIs_buy() ? 1L: 0L);
        stmt.bindLong(8, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsCache() ? 1L: 0L);
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(10, version);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
        stmt.bindLong(12, entity.getIsCoverPage() ? 1L: 0L);
        // start and end bind as 64-bit values at positions 13 and 14, the last two of the
        // fourteen.
        stmt.bindLong(13, entity.getStart());
        stmt.bindLong(14, entity.getEnd());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chapter entity) {
        // Mirror of the DatabaseStatement binder, for the platform SQLiteStatement; a change to
        // one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(3, chapter_id);
        }
        stmt.bindLong(4, entity.getIndex());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getWordCount());
        stmt.bindLong(7, entity.getIs_buy() ? 1L: 0L);
        stmt.bindLong(8, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsCache() ? 1L: 0L);
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(10, version);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
        stmt.bindLong(12, entity.getIsCoverPage() ? 1L: 0L);
        stmt.bindLong(13, entity.getStart());
        stmt.bindLong(14, entity.getEnd());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order exactly. Reordering the Chapter
        // constructor's parameters would put values into the wrong fields wherever the types
        // happen to match, without any error.
        Chapter entity = new Chapter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getShort(offset + 6) != 0, //
            cursor.getShort(offset + 7) != 0, //
            cursor.getShort(offset + 8) != 0, //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.getShort(offset + 11) != 0, //
            cursor.getLong(offset + 12), //
            cursor.getLong(offset + 13) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        // Reuses an existing Chapter and overwrites every field with the row's values, including
        // the id, so nothing from its previous state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBook_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIndex(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWordCount(cursor.getInt(offset + 5));
        // getShort(...) != 0 turns the stored 0 or 1 back into a boolean; any other nonzero value
        // also reads as true.
        entity.setIs_buy(cursor.getShort(offset + 6) != 0);
        entity.setDownloaded(cursor.getShort(offset + 7) != 0);
        entity.setIsCache(cursor.getShort(offset + 8) != 0);
        entity.setVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsCoverPage(cursor.getShort(offset + 11) != 0);
        entity.setStart(cursor.getLong(offset + 12));
        entity.setEnd(cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Chapter entity, long rowId) {
        // Copies the SQLite row id into the entity, so it now has a key and later updates or
        // deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Chapter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Chapter entity) {
        // Requires a non-null entity; a chapter with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update on Chapter rows, matched by _id.
        return true;
    }
    
}
