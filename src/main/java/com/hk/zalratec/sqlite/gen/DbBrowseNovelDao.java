/*
 * Maps DbBrowseNovel objects to rows of the SQLite table "browseNovel" for greenDAO's AbstractDao,
 * which drives inserts, updates, queries and key handling through the hooks overridden here. Each
 * of the 37 columns appears in the same order in five places: the Properties ordinals, the CREATE
 * TABLE column list, the bind parameter indexes (ordinal plus one), the cursor offsets (offset
 * plus ordinal) and the argument order of the DbBrowseNovel constructor. Entity fields flow out
 * through bindValues into prepared statements and back in through readEntity from a Cursor. The
 * auto-increment _id column is tied to the entity's id by readKey, updateKeyAfterInsert, getKey
 * and hasKey.
 */
package com.hk.zalratec.sqlite.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "browseNovel".
*/
public class DbBrowseNovelDao extends AbstractDao<DbBrowseNovel, Long> {

    /**
     * createTable and dropTable spell this table name as their own literal rather than using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "browseNovel";

    /**
     * Properties of entity DbBrowseNovel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; Id is the only property flagged as primary key, and its column is "_id". Each
         * ordinal must equal the column's zero-based position in CREATE TABLE, its bind index
         * minus one and its cursor offset from the row start.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * INDEX is an SQL keyword, and it works as a column name in createTable only because that
         * statement wraps every column name in double quotes.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Desc_info = new Property(4, String.class, "desc_info", false, "DESC_INFO");
        public final static Property Cdn_flow_url = new Property(5, String.class, "cdn_flow_url", false, "CDN_FLOW_URL");
        public final static Property Cdn_peak_url = new Property(6, String.class, "cdn_peak_url", false, "CDN_PEAK_URL");
        public final static Property Chapter_count = new Property(7, int.class, "chapter_count", false, "CHAPTER_COUNT");
        public final static Property Completed = new Property(8, String.class, "completed", false, "COMPLETED");
        public final static Property Cp_list_url = new Property(9, String.class, "cp_list_url", false, "CP_LIST_URL");
        public final static Property Cps_path = new Property(10, String.class, "cps_path", false, "CPS_PATH");
        public final static Property Default_url = new Property(11, String.class, "default_url", false, "DEFAULT_URL");
        public final static Property Summary = new Property(12, String.class, "summary", false, "SUMMARY");
        public final static Property Image_url = new Property(13, String.class, "image_url", false, "IMAGE_URL");
        /**
         * createTable declares BOOK_ID as UNIQUE. A second row with a non-null book_id already
         * stored breaks that constraint, while rows whose book_id is NULL do not conflict with
         * each other under SQLite's rules.
         */
        public final static Property Book_id = new Property(14, String.class, "book_id", false, "BOOK_ID");
        public final static Property Key = new Property(15, String.class, "key", false, "KEY");
        public final static Property Newest_chapter = new Property(16, int.class, "newest_chapter", false, "NEWEST_CHAPTER");
        public final static Property Newest_chapter_name = new Property(17, String.class, "newest_chapter_name", false, "NEWEST_CHAPTER_NAME");
        public final static Property Newest_update_time = new Property(18, String.class, "newest_update_time", false, "NEWEST_UPDATE_TIME");
        public final static Property Word_count = new Property(19, String.class, "word_count", false, "WORD_COUNT");
        public final static Property SortId = new Property(20, int.class, "sortId", false, "SORT_ID");
        /**
         * Date properties are stored in INTEGER columns as milliseconds from Date.getTime() and
         * turned back into Date objects when read.
         */
        public final static Property Read_datetime = new Property(21, java.util.Date.class, "read_datetime", false, "READ_DATETIME");
        public final static Property Book_add_type = new Property(22, int.class, "book_add_type", false, "BOOK_ADD_TYPE");
        public final static Property Down_type = new Property(23, int.class, "down_type", false, "DOWN_TYPE");
        public final static Property Add_date = new Property(24, java.util.Date.class, "add_date", false, "ADD_DATE");
        public final static Property Read_type = new Property(25, int.class, "read_type", false, "READ_TYPE");
        public final static Property Read_chapter = new Property(26, int.class, "read_chapter", false, "READ_CHAPTER");
        public final static Property Read_chapter_title = new Property(27, String.class, "read_chapter_title", false, "READ_CHAPTER_TITLE");
        public final static Property Read_chapter_page = new Property(28, int.class, "read_chapter_page", false, "READ_CHAPTER_PAGE");
        public final static Property Pay_type = new Property(29, int.class, "pay_type", false, "PAY_TYPE");
        public final static Property Free_chapter_count = new Property(30, int.class, "free_chapter_count", false, "FREE_CHAPTER_COUNT");
        public final static Property Price = new Property(31, int.class, "price", false, "PRICE");
        public final static Property Chapter_price = new Property(32, int.class, "chapter_price", false, "CHAPTER_PRICE");
        public final static Property Last_version = new Property(33, String.class, "last_version", false, "LAST_VERSION");
        public final static Property Last_version_v2 = new Property(34, String.class, "last_version_v2", false, "LAST_VERSION_V2");
        /**
         * The boolean is stored in an INTEGER NOT NULL column as 1 for true and 0 for false.
         */
        public final static Property IsShelf = new Property(35, boolean.class, "isShelf", false, "IS_SHELF");
        public final static Property Category_name = new Property(36, String.class, "category_name", false, "CATEGORY_NAME");
    }


    /**
     * All table metadata and cached statements live in the DaoConfig handed to AbstractDao, and
     * this class adds no state of its own.
     */
    public DbBrowseNovelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, a second call on the same database fails because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every Java primitive (int or boolean) maps to an INTEGER NOT NULL column because
        // bindValues always binds it. Every object field maps to a nullable column because a null
        // value is left unbound. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns
        // the next row id whenever the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"browseNovel\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"NAME\" TEXT," + // 2: name
                "\"AUTHOR\" TEXT," + // 3: author
                "\"DESC_INFO\" TEXT," + // 4: desc_info
                "\"CDN_FLOW_URL\" TEXT," + // 5: cdn_flow_url
                "\"CDN_PEAK_URL\" TEXT," + // 6: cdn_peak_url
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 7: chapter_count
                "\"COMPLETED\" TEXT," + // 8: completed
                "\"CP_LIST_URL\" TEXT," + // 9: cp_list_url
                "\"CPS_PATH\" TEXT," + // 10: cps_path
                "\"DEFAULT_URL\" TEXT," + // 11: default_url
                "\"SUMMARY\" TEXT," + // 12: summary
                "\"IMAGE_URL\" TEXT," + // 13: image_url
                "\"BOOK_ID\" TEXT UNIQUE ," + // 14: book_id
                "\"KEY\" TEXT," + // 15: key
                "\"NEWEST_CHAPTER\" INTEGER NOT NULL ," + // 16: newest_chapter
                "\"NEWEST_CHAPTER_NAME\" TEXT," + // 17: newest_chapter_name
                "\"NEWEST_UPDATE_TIME\" TEXT," + // 18: newest_update_time
                "\"WORD_COUNT\" TEXT," + // 19: word_count
                "\"SORT_ID\" INTEGER NOT NULL ," + // 20: sortId
                "\"READ_DATETIME\" INTEGER," + // 21: read_datetime
                "\"BOOK_ADD_TYPE\" INTEGER NOT NULL ," + // 22: book_add_type
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 23: down_type
                "\"ADD_DATE\" INTEGER," + // 24: add_date
                "\"READ_TYPE\" INTEGER NOT NULL ," + // 25: read_type
                "\"READ_CHAPTER\" INTEGER NOT NULL ," + // 26: read_chapter
                "\"READ_CHAPTER_TITLE\" TEXT," + // 27: read_chapter_title
                "\"READ_CHAPTER_PAGE\" INTEGER NOT NULL ," + // 28: read_chapter_page
                "\"PAY_TYPE\" INTEGER NOT NULL ," + // 29: pay_type
                "\"FREE_CHAPTER_COUNT\" INTEGER NOT NULL ," + // 30: free_chapter_count
                "\"PRICE\" INTEGER NOT NULL ," + // 31: price
                "\"CHAPTER_PRICE\" INTEGER NOT NULL ," + // 32: chapter_price
                "\"LAST_VERSION\" TEXT," + // 33: last_version
                "\"LAST_VERSION_V2\" TEXT," + // 34: last_version_v2
                "\"IS_SHELF\" INTEGER NOT NULL ," + // 35: isShelf
                "\"CATEGORY_NAME\" TEXT);"); // 36: category_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"browseNovel\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters for Android's native SQLiteStatement. Positions are one-based, so the
     * property with ordinal n goes to parameter n + 1; for example Book_id, ordinal 14, is bound
     * at 15.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbBrowseNovel entity) {
        // Null object fields below are skipped rather than bound. Clearing first makes each
        // skipped parameter NULL, so a statement reused for another entity cannot keep the
        // previous entity's value in that slot.
        stmt.clearBindings();
 
        // An entity with no id leaves parameter 1 NULL, so SQLite picks the row id. An entity with
        // an id set writes that exact value into _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields need no null check and are always bound; int values widen to long for
        // bindLong.
        stmt.bindLong(2, entity.getIndex());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String desc_info = entity.getDesc_info();
        if (desc_info != null) {
            stmt.bindString(5, desc_info);
        }
 
        String cdn_flow_url = entity.getCdn_flow_url();
        if (cdn_flow_url != null) {
            stmt.bindString(6, cdn_flow_url);
        }
 
        String cdn_peak_url = entity.getCdn_peak_url();
        if (cdn_peak_url != null) {
            stmt.bindString(7, cdn_peak_url);
        }
        stmt.bindLong(8, entity.getChapter_count());
 
        String completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindString(9, completed);
        }
 
        String cp_list_url = entity.getCp_list_url();
        if (cp_list_url != null) {
            stmt.bindString(10, cp_list_url);
        }
 
        String cps_path = entity.getCps_path();
        if (cps_path != null) {
            stmt.bindString(11, cps_path);
        }
 
        String default_url = entity.getDefault_url();
        if (default_url != null) {
            stmt.bindString(12, default_url);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(13, summary);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(14, image_url);
        }
 
        // This value feeds the UNIQUE BOOK_ID column, so a duplicate non-null book_id makes the
        // statement fail on that constraint.
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(15, book_id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(16, key);
        }
        stmt.bindLong(17, entity.getNewest_chapter());
 
        String newest_chapter_name = entity.getNewest_chapter_name();
        if (newest_chapter_name != null) {
            stmt.bindString(18, newest_chapter_name);
        }
 
        String newest_update_time = entity.getNewest_update_time();
        if (newest_update_time != null) {
            stmt.bindString(19, newest_update_time);
        }
 
        String word_count = entity.getWord_count();
        if (word_count != null) {
            stmt.bindString(20, word_count);
        }
        stmt.bindLong(21, entity.getSortId());
 
        // A Date is bound as its millisecond count. A Date 1500 ms after the epoch is stored as
        // 1500, and readEntity rebuilds it as new Date(1500).
        java.util.Date read_datetime = entity.getRead_datetime();
        if (read_datetime != null) {
            stmt.bindLong(22, read_datetime.getTime());
        }
        stmt.bindLong(23, entity.getBook_add_type());
        stmt.bindLong(24, entity.getDown_type());
 
        java.util.Date add_date = entity.getAdd_date();
        if (add_date != null) {
            stmt.bindLong(25, add_date.getTime());
        }
        stmt.bindLong(26, entity.getRead_type());
        stmt.bindLong(27, entity.getRead_chapter());
 
        String read_chapter_title = entity.getRead_chapter_title();
        if (read_chapter_title != null) {
            stmt.bindString(28, read_chapter_title);
        }
        stmt.bindLong(29, entity.getRead_chapter_page());
        stmt.bindLong(30, entity.getPay_type());
        stmt.bindLong(31, entity.getFree_chapter_count());
        stmt.bindLong(32, entity.getPrice());
        stmt.bindLong(33, entity.getChapter_price());
 
        String last_version = entity.getLast_version();
        if (last_version != null) {
            stmt.bindString(34, last_version);
        }
 
        String last_version_v2 = entity.getLast_version_v2();
        if (last_version_v2 != null) {
            stmt.bindString(35, last_version_v2);
        }
        // The boolean becomes 1L for true or 0L for false, matching the INTEGER NOT NULL IS_SHELF
        // column.
        stmt.bindLong(36, entity.getIsShelf() ? 1L: 0L);
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(37, category_name);
        }
    }

    /**
     * Same binding for greenDAO's Database abstraction instead of the Android statement type. This
     * method and the one above must stay identical index by index, or entities would be written
     * differently depending on which statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbBrowseNovel entity) {
        // As above, clearing makes every skipped null field bind as NULL instead of keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String desc_info = entity.getDesc_info();
        if (desc_info != null) {
            stmt.bindString(5, desc_info);
        }
 
        String cdn_flow_url = entity.getCdn_flow_url();
        if (cdn_flow_url != null) {
            stmt.bindString(6, cdn_flow_url);
        }
 
        String cdn_peak_url = entity.getCdn_peak_url();
        if (cdn_peak_url != null) {
            stmt.bindString(7, cdn_peak_url);
        }
        stmt.bindLong(8, entity.getChapter_count());
 
        String completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindString(9, completed);
        }
 
        String cp_list_url = entity.getCp_list_url();
        if (cp_list_url != null) {
            stmt.bindString(10, cp_list_url);
        }
 
        String cps_path = entity.getCps_path();
        if (cps_path != null) {
            stmt.bindString(11, cps_path);
        }
 
        String default_url = entity.getDefault_url();
        if (default_url != null) {
            stmt.bindString(12, default_url);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(13, summary);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(14, image_url);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(15, book_id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(16, key);
        }
        stmt.bindLong(17, entity.getNewest_chapter());
 
        String newest_chapter_name = entity.getNewest_chapter_name();
        if (newest_chapter_name != null) {
            stmt.bindString(18, newest_chapter_name);
        }
 
        String newest_update_time = entity.getNewest_update_time();
        if (newest_update_time != null) {
            stmt.bindString(19, newest_update_time);
        }
 
        String word_count = entity.getWord_count();
        if (word_count != null) {
            stmt.bindString(20, word_count);
        }
        stmt.bindLong(21, entity.getSortId());
 
        // Stored as milliseconds since the epoch, the same encoding as in the SQLiteStatement
        // variant above.
        java.util.Date read_datetime = entity.getRead_datetime();
        if (read_datetime != null) {
            stmt.bindLong(22, read_datetime.getTime());
        }
        stmt.bindLong(23, entity.getBook_add_type());
        stmt.bindLong(24, entity.getDown_type());
 
        java.util.Date add_date = entity.getAdd_date();
        if (add_date != null) {
            stmt.bindLong(25, add_date.getTime());
        }
        stmt.bindLong(26, entity.getRead_type());
        stmt.bindLong(27, entity.getRead_chapter());
 
        String read_chapter_title = entity.getRead_chapter_title();
        if (read_chapter_title != null) {
            stmt.bindString(28, read_chapter_title);
        }
        stmt.bindLong(29, entity.getRead_chapter_page());
        stmt.bindLong(30, entity.getPay_type());
        stmt.bindLong(31, entity.getFree_chapter_count());
        stmt.bindLong(32, entity.getPrice());
        stmt.bindLong(33, entity.getChapter_price());
 
        String last_version = entity.getLast_version();
        if (last_version != null) {
            stmt.bindString(34, last_version);
        }
 
        String last_version_v2 = entity.getLast_version_v2();
        if (last_version_v2 != null) {
            stmt.bindString(35, last_version_v2);
        }
        // Encoded as 1 or 0; readEntity reads any non-zero value as true.
        stmt.bindLong(36, entity.getIsShelf() ? 1L: 0L);
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(37, category_name);
        }
    }

    /**
     * The offset is the index of this entity's first column in the cursor, so rows whose entity
     * columns do not start at 0 can still be read. The key is always the first of those columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null instead of the 0 that getLong would return for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing all 37 column values to the DbBrowseNovel constructor, in
     * ordinal order. A column added or moved anywhere else must be moved in this argument list
     * too.
     */
    @Override
    public DbBrowseNovel readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first because Cursor.getLong returns 0 for NULL.
        // Without the test, a NULL READ_DATETIME would become new Date(0) instead of null, and a
        // NULL _id would become 0 instead of null. NOT NULL columns are read directly with getInt.
        DbBrowseNovel entity = new DbBrowseNovel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc_info
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdn_flow_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdn_peak_url
            cursor.getInt(offset + 7), // chapter_count
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // completed
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cp_list_url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cps_path
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // default_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // summary
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // image_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // book_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // key
            cursor.getInt(offset + 16), // newest_chapter
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // newest_chapter_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // newest_update_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // word_count
            cursor.getInt(offset + 20), // sortId
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // read_datetime
            cursor.getInt(offset + 22), // book_add_type
            cursor.getInt(offset + 23), // down_type
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // add_date
            cursor.getInt(offset + 25), // read_type
            cursor.getInt(offset + 26), // read_chapter
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // read_chapter_title
            cursor.getInt(offset + 28), // read_chapter_page
            cursor.getInt(offset + 29), // pay_type
            cursor.getInt(offset + 30), // free_chapter_count
            cursor.getInt(offset + 31), // price
            cursor.getInt(offset + 32), // chapter_price
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // last_version
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // last_version_v2
            cursor.getShort(offset + 35) != 0, // isShelf
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // category_name
        );
        // Nothing is cached or registered here; the entity is returned to AbstractDao, which
        // decides what to do with it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current cursor row instead of creating
     * a new object, using the same offsets and null handling as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, DbBrowseNovel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCdn_flow_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCdn_peak_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapter_count(cursor.getInt(offset + 7));
        entity.setCompleted(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCp_list_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCps_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDefault_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSummary(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImage_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBook_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNewest_chapter(cursor.getInt(offset + 16));
        entity.setNewest_chapter_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNewest_update_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWord_count(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSortId(cursor.getInt(offset + 20));
        entity.setRead_datetime(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setBook_add_type(cursor.getInt(offset + 22));
        entity.setDown_type(cursor.getInt(offset + 23));
        entity.setAdd_date(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setRead_type(cursor.getInt(offset + 25));
        entity.setRead_chapter(cursor.getInt(offset + 26));
        entity.setRead_chapter_title(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRead_chapter_page(cursor.getInt(offset + 28));
        entity.setPay_type(cursor.getInt(offset + 29));
        entity.setFree_chapter_count(cursor.getInt(offset + 30));
        entity.setPrice(cursor.getInt(offset + 31));
        entity.setChapter_price(cursor.getInt(offset + 32));
        entity.setLast_version(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLast_version_v2(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Any non-zero IS_SHELF value reads as true, so the 1 written by bindValues round-trips to
        // true and 0 to false.
        entity.setIsShelf(cursor.getShort(offset + 35) != 0);
        entity.setCategory_name(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /**
     * After an insert, the row id SQLite assigned is written into the entity's id, so later
     * updates and deletes of that entity address the stored row. For example, an entity inserted
     * with a null id that gets row 12 leaves here with id 12, and 12 is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DbBrowseNovel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and returns null for it; otherwise returns the id, which is null until
     * the entity is inserted or given an id.
     */
    @Override
    public Long getKey(DbBrowseNovel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the id is set, either by the caller before insert or by updateKeyAfterInsert after
     * it.
     */
    @Override
    public boolean hasKey(DbBrowseNovel entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entity fields can be changed in place, which
     * readEntity with an existing entity and updateKeyAfterInsert both rely on through the
     * entity's setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
