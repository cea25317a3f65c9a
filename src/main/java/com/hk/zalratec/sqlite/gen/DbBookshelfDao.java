/*
 * Maps book entries between DbBookshelf objects and the fifty-column "bookshelf" SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into a prepared statement's parameters. The two readEntity
 * methods, readKey and updateKeyAfterInsert copy cursor columns and generated row ids back into
 * entities. All of these depend on one column order, the order of the ordinals in Properties, so
 * adding, removing or moving a column means changing each of them together, while queryByGroupId
 * keeps one lazily built query in the groupIdQuery field and gives each thread its own copy to
 * fill in.
 */
package com.hk.zalratec.sqlite.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.zalratec.sqlite.entry.DbBookshelf;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Keyed by DbBookshelf's Long id: a null id makes hasKey report false and lets SQLite choose the
 * id on insert.
 */
public class DbBookshelfDao extends AbstractDao<DbBookshelf, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; those SQL strings repeat it
     * instead of using this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "bookshelf";

    /**
     * Properties of entity DbBookshelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column position used by createTable and readEntity, and the
         * bind index in bindValues is the ordinal plus one. Id is the only property flagged as
         * primary key, and it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * INDEX, like KEY further down, is an SQL keyword, which is one reason every identifier in
         * createTable is wrapped in double quotes.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Group_id = new Property(3, long.class, "group_id", false, "GROUP_ID");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property Desc_info = new Property(5, String.class, "desc_info", false, "DESC_INFO");
        public final static Property Rec_info = new Property(6, String.class, "rec_info", false, "REC_INFO");
        public final static Property Cdn_flow_url = new Property(7, String.class, "cdn_flow_url", false, "CDN_FLOW_URL");
        public final static Property Cdn_peak_url = new Property(8, String.class, "cdn_peak_url", false, "CDN_PEAK_URL");
        public final static Property Chapter_count = new Property(9, int.class, "chapter_count", false, "CHAPTER_COUNT");
        public final static Property Completed = new Property(10, String.class, "completed", false, "COMPLETED");
        public final static Property Cp_list_url = new Property(11, String.class, "cp_list_url", false, "CP_LIST_URL");
        public final static Property Cps_path = new Property(12, String.class, "cps_path", false, "CPS_PATH");
        public final static Property Default_url = new Property(13, String.class, "default_url", false, "DEFAULT_URL");
        public final static Property Summary = new Property(14, String.class, "summary", false, "SUMMARY");
        public final static Property Image_url = new Property(15, String.class, "image_url", false, "IMAGE_URL");
        /**
         * Declared UNIQUE in createTable: a second row with the same non-null book id makes the
         * insert fail, while SQLite lets any number of rows keep a NULL book id.
         */
        public final static Property Book_id = new Property(16, String.class, "book_id", false, "BOOK_ID");
        public final static Property Key = new Property(17, String.class, "key", false, "KEY");
        public final static Property Newest_chapter = new Property(18, int.class, "newest_chapter", false, "NEWEST_CHAPTER");
        public final static Property Newest_chapter_name = new Property(19, String.class, "newest_chapter_name", false, "NEWEST_CHAPTER_NAME");
        public final static Property Newest_update_time = new Property(20, String.class, "newest_update_time", false, "NEWEST_UPDATE_TIME");
        public final static Property Word_count = new Property(21, String.class, "word_count", false, "WORD_COUNT");
        public final static Property SortId = new Property(22, int.class, "sortId", false, "SORT_ID");
        /**
         * Date properties are stored as INTEGER milliseconds since the epoch; the conversion
         * happens in bindValues and readEntity.
         */
        public final static Property Read_datetime = new Property(23, Date.class, "read_datetime", false, "READ_DATETIME");
        public final static Property Book_add_type = new Property(24, int.class, "book_add_type", false, "BOOK_ADD_TYPE");
        public final static Property Down_type = new Property(25, int.class, "down_type", false, "DOWN_TYPE");
        public final static Property Add_date = new Property(26, Date.class, "add_date", false, "ADD_DATE");
        public final static Property Read_type = new Property(27, int.class, "read_type", false, "READ_TYPE");
        public final static Property Read_chapter = new Property(28, int.class, "read_chapter", false, "READ_CHAPTER");
        public final static Property Read_chapter_title = new Property(29, String.class, "read_chapter_title", false, "READ_CHAPTER_TITLE");
        public final static Property Read_chapter_page = new Property(30, int.class, "read_chapter_page", false, "READ_CHAPTER_PAGE");
        public final static Property Pay_type = new Property(31, int.class, "pay_type", false, "PAY_TYPE");
        public final static Property Free_chapter_count = new Property(32, int.class, "free_chapter_count", false, "FREE_CHAPTER_COUNT");
        public final static Property Price = new Property(33, int.class, "price", false, "PRICE");
        public final static Property Chapter_price = new Property(34, int.class, "chapter_price", false, "CHAPTER_PRICE");
        public final static Property Type = new Property(35, int.class, "type", false, "TYPE");
        public final static Property Last_version = new Property(36, String.class, "last_version", false, "LAST_VERSION");
        public final static Property Last_version_v2 = new Property(37, String.class, "last_version_v2", false, "LAST_VERSION_V2");
        public final static Property Category_name = new Property(38, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Category_id = new Property(39, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Category_rank = new Property(40, int.class, "category_rank", false, "CATEGORY_RANK");
        public final static Property Tag = new Property(41, String.class, "tag", false, "TAG");
        /**
         * double properties become REAL columns and, like every primitive-typed property here, NOT
         * NULL in the schema.
         */
        public final static Property Rating_score = new Property(42, double.class, "rating_score", false, "RATING_SCORE");
        public final static Property Popularity = new Property(43, long.class, "popularity", false, "POPULARITY");
        public final static Property Rank_popularity = new Property(44, int.class, "rank_popularity", false, "RANK_POPULARITY");
        public final static Property Rank_score = new Property(45, double.class, "rank_score", false, "RANK_SCORE");
        /**
         * Booleans have no SQL type of their own here and are stored as INTEGER 1 or 0.
         */
        public final static Property Vip_book = new Property(46, boolean.class, "vip_book", false, "VIP_BOOK");
        public final static Property IsReaded = new Property(47, boolean.class, "isReaded", false, "IS_READED");
        public final static Property IsTipUpdate = new Property(48, boolean.class, "isTipUpdate", false, "IS_TIP_UPDATE");
        public final static Property IsUpdate = new Property(49, boolean.class, "isUpdate", false, "IS_UPDATE");
    }


    /**
     * Passes the config and session straight to AbstractDao; this class keeps no fields of its own
     * from them.
     */
    public DbBookshelfDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for nullable Java types (Long, String, Date) allow NULL, and columns for int,
        // long, double and boolean are NOT NULL. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it
        // is the SQLite row id and its values are not handed out again after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"bookshelf\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"NAME\" TEXT," + // 2: name
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 3: group_id
                "\"AUTHOR\" TEXT," + // 4: author
                "\"DESC_INFO\" TEXT," + // 5: desc_info
                "\"REC_INFO\" TEXT," + // 6: rec_info
                "\"CDN_FLOW_URL\" TEXT," + // 7: cdn_flow_url
                "\"CDN_PEAK_URL\" TEXT," + // 8: cdn_peak_url
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 9: chapter_count
                "\"COMPLETED\" TEXT," + // 10: completed
                "\"CP_LIST_URL\" TEXT," + // 11: cp_list_url
                "\"CPS_PATH\" TEXT," + // 12: cps_path
                "\"DEFAULT_URL\" TEXT," + // 13: default_url
                "\"SUMMARY\" TEXT," + // 14: summary
                "\"IMAGE_URL\" TEXT," + // 15: image_url
                "\"BOOK_ID\" TEXT UNIQUE ," + // 16: book_id
                "\"KEY\" TEXT," + // 17: key
                "\"NEWEST_CHAPTER\" INTEGER NOT NULL ," + // 18: newest_chapter
                "\"NEWEST_CHAPTER_NAME\" TEXT," + // 19: newest_chapter_name
                "\"NEWEST_UPDATE_TIME\" TEXT," + // 20: newest_update_time
                "\"WORD_COUNT\" TEXT," + // 21: word_count
                "\"SORT_ID\" INTEGER NOT NULL ," + // 22: sortId
                "\"READ_DATETIME\" INTEGER," + // 23: read_datetime
                "\"BOOK_ADD_TYPE\" INTEGER NOT NULL ," + // 24: book_add_type
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 25: down_type
                "\"ADD_DATE\" INTEGER," + // 26: add_date
                "\"READ_TYPE\" INTEGER NOT NULL ," + // 27: read_type
                "\"READ_CHAPTER\" INTEGER NOT NULL ," + // 28: read_chapter
                "\"READ_CHAPTER_TITLE\" TEXT," + // 29: read_chapter_title
                "\"READ_CHAPTER_PAGE\" INTEGER NOT NULL ," + // 30: read_chapter_page
                "\"PAY_TYPE\" INTEGER NOT NULL ," + // 31: pay_type
                "\"FREE_CHAPTER_COUNT\" INTEGER NOT NULL ," + // 32: free_chapter_count
                "\"PRICE\" INTEGER NOT NULL ," + // 33: price
                "\"CHAPTER_PRICE\" INTEGER NOT NULL ," + // 34: chapter_price
                "\"TYPE\" INTEGER NOT NULL ," + // 35: type
                "\"LAST_VERSION\" TEXT," + // 36: last_version
                "\"LAST_VERSION_V2\" TEXT," + // 37: last_version_v2
                "\"CATEGORY_NAME\" TEXT," + // 38: category_name
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 39: category_id
                "\"CATEGORY_RANK\" INTEGER NOT NULL ," + // 40: category_rank
                "\"TAG\" TEXT," + // 41: tag
                "\"RATING_SCORE\" REAL NOT NULL ," + // 42: rating_score
                "\"POPULARITY\" INTEGER NOT NULL ," + // 43: popularity
                "\"RANK_POPULARITY\" INTEGER NOT NULL ," + // 44: rank_popularity
                "\"RANK_SCORE\" REAL NOT NULL ," + // 45: rank_score
                "\"VIP_BOOK\" INTEGER NOT NULL ," + // 46: vip_book
                "\"IS_READED\" INTEGER NOT NULL ," + // 47: isReaded
                "\"IS_TIP_UPDATE\" INTEGER NOT NULL ," + // 48: isTipUpdate
                "\"IS_UPDATE\" INTEGER NOT NULL );"); // 49: isUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL report an error;
        // either way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"bookshelf\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update. Parameter n receives the
     * property with ordinal n-1. A null id, string or date is left unbound and so is written as
     * NULL, which for _id lets AUTOINCREMENT choose the key on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbBookshelf entity) {
        // Statements are reused across entities and SQLite keeps bindings until they are cleared,
        // so without this a null field would silently take the previous entity's value.
        stmt.clearBindings();
 
        // The id is a Long and may be absent; leaving parameter 1 unbound on insert is what makes
        // SQLite assign the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, since they can never be null and their
        // columns are NOT NULL.
        stmt.bindLong(2, entity.getIndex());
 
        // Each nullable String follows this pattern: it is bound only when present, and otherwise
        // its parameter stays NULL after clearBindings.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // group_id is a primitive long and is always bound; it is the column queryByGroupId
        // filters on.
        stmt.bindLong(4, entity.getGroup_id());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String desc_info = entity.getDesc_info();
        if (desc_info != null) {
            stmt.bindString(6, desc_info);
        }
 
        String rec_info = entity.getRec_info();
        if (rec_info != null) {
            stmt.bindString(7, rec_info);
        }
 
        String cdn_flow_url = entity.getCdn_flow_url();
        if (cdn_flow_url != null) {
            stmt.bindString(8, cdn_flow_url);
        }
 
        String cdn_peak_url = entity.getCdn_peak_url();
        if (cdn_peak_url != null) {
            stmt.bindString(9, cdn_peak_url);
        }
        stmt.bindLong(10, entity.getChapter_count());
 
        String completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindString(11, completed);
        }
 
        String cp_list_url = entity.getCp_list_url();
        if (cp_list_url != null) {
            stmt.bindString(12, cp_list_url);
        }
 
        String cps_path = entity.getCps_path();
        if (cps_path != null) {
            stmt.bindString(13, cps_path);
        }
 
        String default_url = entity.getDefault_url();
        if (default_url != null) {
            stmt.bindString(14, default_url);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(15, summary);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(16, image_url);
        }
 
        // A null book id stays NULL, which the UNIQUE constraint accepts for many rows; a repeated
        // non-null value makes the statement fail.
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(17, book_id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(18, key);
        }
        stmt.bindLong(19, entity.getNewest_chapter());
 
        String newest_chapter_name = entity.getNewest_chapter_name();
        if (newest_chapter_name != null) {
            stmt.bindString(20, newest_chapter_name);
        }
 
        String newest_update_time = entity.getNewest_update_time();
        if (newest_update_time != null) {
            stmt.bindString(21, newest_update_time);
        }
 
        String word_count = entity.getWord_count();
        if (word_count != null) {
            stmt.bindString(22, word_count);
        }
        stmt.bindLong(23, entity.getSortId());
 
        java.util.Date read_datetime = entity.getRead_datetime();
        if (read_datetime != null) {
            // Dates go in as epoch milliseconds: a Date one and a half seconds after the epoch
            // binds 1500.
            stmt.bindLong(24, read_datetime.getTime());
        }
        stmt.bindLong(25, entity.getBook_add_type());
        stmt.bindLong(26, entity.getDown_type());
 
        java.util.Date add_date = entity.getAdd_date();
        if (add_date != null) {
            stmt.bindLong(27, add_date.getTime());
        }
        stmt.bindLong(28, entity.getRead_type());
        stmt.bindLong(29, entity.getRead_chapter());
 
        String read_chapter_title = entity.getRead_chapter_title();
        if (read_chapter_title != null) {
            stmt.bindString(30, read_chapter_title);
        }
        stmt.bindLong(31, entity.getRead_chapter_page());
        stmt.bindLong(32, entity.getPay_type());
        stmt.bindLong(33, entity.getFree_chapter_count());
        stmt.bindLong(34, entity.getPrice());
        stmt.bindLong(35, entity.getChapter_price());
        stmt.bindLong(36, entity.getType());
 
        String last_version = entity.getLast_version();
        if (last_version != null) {
            stmt.bindString(37, last_version);
        }
 
        String last_version_v2 = entity.getLast_version_v2();
        if (last_version_v2 != null) {
            stmt.bindString(38, last_version_v2);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(39, category_name);
        }
        stmt.bindLong(40, entity.getCategory_id());
        stmt.bindLong(41, entity.getCategory_rank());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(42, tag);
        }
        // Doubles use bindDouble to match the REAL columns; popularity is a long and binds with
        // bindLong without narrowing.
        stmt.bindDouble(43, entity.getRating_score());
        stmt.bindLong(44, entity.getPopularity());
        stmt.bindLong(45, entity.getRank_popularity());
        stmt.bindDouble(46, entity.getRank_score());
        // Booleans become 1 or 0 here; readEntity turns any nonzero value back into true.
        stmt.bindLong(47, entity.getVip_book() ? 1L: 0L);
        stmt.bindLong(48, entity.getIsReaded() ? 1L: 0L);
        stmt.bindLong(49, entity.getIsTipUpdate() ? 1L: 0L);
        stmt.bindLong(50, entity.getIsUpdate() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on a plain Android SQLiteStatement. The
     * two must keep the same positions and conversions, or rows written through one path would
     * read back wrong.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbBookshelf entity) {
        // Cleared first for the same reason as in the other overload: leftover bindings from an
        // earlier entity would fill this entity's null fields.
        stmt.clearBindings();
 
        // Same id rule as above: a null id leaves parameter 1 NULL so the insert receives a
        // generated key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getGroup_id());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String desc_info = entity.getDesc_info();
        if (desc_info != null) {
            stmt.bindString(6, desc_info);
        }
 
        String rec_info = entity.getRec_info();
        if (rec_info != null) {
            stmt.bindString(7, rec_info);
        }
 
        String cdn_flow_url = entity.getCdn_flow_url();
        if (cdn_flow_url != null) {
            stmt.bindString(8, cdn_flow_url);
        }
 
        String cdn_peak_url = entity.getCdn_peak_url();
        if (cdn_peak_url != null) {
            stmt.bindString(9, cdn_peak_url);
        }
        stmt.bindLong(10, entity.getChapter_count());
 
        String completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindString(11, completed);
        }
 
        String cp_list_url = entity.getCp_list_url();
        if (cp_list_url != null) {
            stmt.bindString(12, cp_list_url);
        }
 
        String cps_path = entity.getCps_path();
        if (cps_path != null) {
            stmt.bindString(13, cps_path);
        }
 
        String default_url = entity.getDefault_url();
        if (default_url != null) {
            stmt.bindString(14, default_url);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(15, summary);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(16, image_url);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(17, book_id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(18, key);
        }
        stmt.bindLong(19, entity.getNewest_chapter());
 
        String newest_chapter_name = entity.getNewest_chapter_name();
        if (newest_chapter_name != null) {
            stmt.bindString(20, newest_chapter_name);
        }
 
        String newest_update_time = entity.getNewest_update_time();
        if (newest_update_time != null) {
            stmt.bindString(21, newest_update_time);
        }
 
        String word_count = entity.getWord_count();
        if (word_count != null) {
            stmt.bindString(22, word_count);
        }
        stmt.bindLong(23, entity.getSortId());
 
        java.util.Date read_datetime = entity.getRead_datetime();
        if (read_datetime != null) {
            // Same millisecond conversion as in the other overload; a null date leaves this
            // parameter NULL.
            stmt.bindLong(24, read_datetime.getTime());
        }
        stmt.bindLong(25, entity.getBook_add_type());
        stmt.bindLong(26, entity.getDown_type());
 
        java.util.Date add_date = entity.getAdd_date();
        if (add_date != null) {
            stmt.bindLong(27, add_date.getTime());
        }
        stmt.bindLong(28, entity.getRead_type());
        stmt.bindLong(29, entity.getRead_chapter());
 
        String read_chapter_title = entity.getRead_chapter_title();
        if (read_chapter_title != null) {
            stmt.bindString(30, read_chapter_title);
        }
        stmt.bindLong(31, entity.getRead_chapter_page());
        stmt.bindLong(32, entity.getPay_type());
        stmt.bindLong(33, entity.getFree_chapter_count());
        stmt.bindLong(34, entity.getPrice());
        stmt.bindLong(35, entity.getChapter_price());
        stmt.bindLong(36, entity.getType());
 
        String last_version = entity.getLast_version();
        if (last_version != null) {
            stmt.bindString(37, last_version);
        }
 
        String last_version_v2 = entity.getLast_version_v2();
        if (last_version_v2 != null) {
            stmt.bindString(38, last_version_v2);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(39, category_name);
        }
        stmt.bindLong(40, entity.getCategory_id());
        stmt.bindLong(41, entity.getCategory_rank());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(42, tag);
        }
        stmt.bindDouble(43, entity.getRating_score());
        stmt.bindLong(44, entity.getPopularity());
        stmt.bindLong(45, entity.getRank_popularity());
        stmt.bindDouble(46, entity.getRank_score());
        // Also 1 or 0, mirroring the other overload so both write identical rows.
        stmt.bindLong(47, entity.getVip_book() ? 1L: 0L);
        stmt.bindLong(48, entity.getIsReaded() ? 1L: 0L);
        stmt.bindLong(49, entity.getIsTipUpdate() ? 1L: 0L);
        stmt.bindLong(50, entity.getIsUpdate() ? 1L: 0L);
    }

    /**
     * Returns null both for a null entity and for an entity not yet inserted, so the result alone
     * cannot tell those two cases apart.
     */
    @Override
    public Long getKey(DbBookshelf entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This dereferences entity, so it needs a non-null argument. It reports true only once an id
     * is set, for example after updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DbBookshelf entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that DbBookshelf instances may be changed after creation,
     * which updateKeyAfterInsert and the in-place readEntity both do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from one cursor row. offset is the index of this entity's _id column, so
     * the same code reads a plain row at offset 0 or a row whose bookshelf columns start later,
     * for example at 5 when five other columns come first. Column offset+k holds the property with
     * ordinal k.
     */
    @Override
    public DbBookshelf readEntity(Cursor cursor, int offset) {
        // Nullable fields check isNull first so a NULL becomes Java null instead of a converted
        // default, and primitive fields are read directly because their columns are NOT NULL.
        // Arguments follow the DbBookshelf constructor's parameter order, which must stay in step
        // with the ordinals.
        DbBookshelf entity = new DbBookshelf(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // group_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc_info
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rec_info
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cdn_flow_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cdn_peak_url
            cursor.getInt(offset + 9), // chapter_count
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // completed
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cp_list_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cps_path
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // default_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // summary
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // image_url
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // book_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // key
            cursor.getInt(offset + 18), // newest_chapter
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // newest_chapter_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // newest_update_time
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // word_count
            cursor.getInt(offset + 22), // sortId
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // read_datetime
            cursor.getInt(offset + 24), // book_add_type
            cursor.getInt(offset + 25), // down_type
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // add_date
            cursor.getInt(offset + 27), // read_type
            cursor.getInt(offset + 28), // read_chapter
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // read_chapter_title
            cursor.getInt(offset + 30), // read_chapter_page
            cursor.getInt(offset + 31), // pay_type
            cursor.getInt(offset + 32), // free_chapter_count
            cursor.getInt(offset + 33), // price
            cursor.getInt(offset + 34), // chapter_price
            cursor.getInt(offset + 35), // type
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // last_version
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // last_version_v2
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // category_name
            cursor.getInt(offset + 39), // category_id
            cursor.getInt(offset + 40), // category_rank
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // tag
            cursor.getDouble(offset + 42), // rating_score
            cursor.getLong(offset + 43), // popularity
            cursor.getInt(offset + 44), // rank_popularity
            cursor.getDouble(offset + 45), // rank_score
            cursor.getShort(offset + 46) != 0, // vip_book
            cursor.getShort(offset + 47) != 0, // isReaded
            cursor.getShort(offset + 48) != 0, // isTipUpdate
            cursor.getShort(offset + 49) != 0 // isUpdate
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row at offset, including the id,
     * instead of allocating a new object. Column order and null handling match the
     * constructor-based overload, so a change to one must be made to both.
     */
    @Override
    public void readEntity(Cursor cursor, DbBookshelf entity, int offset) {
        // Setting the id from the row, even to null, replaces whatever key the instance held
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_id(cursor.getLong(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc_info(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRec_info(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCdn_flow_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCdn_peak_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapter_count(cursor.getInt(offset + 9));
        entity.setCompleted(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCp_list_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCps_path(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDefault_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSummary(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImage_url(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBook_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setKey(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNewest_chapter(cursor.getInt(offset + 18));
        entity.setNewest_chapter_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNewest_update_time(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWord_count(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSortId(cursor.getInt(offset + 22));
        // Epoch milliseconds are turned back into a Date: a stored 1500 gives a Date 1.5 seconds
        // after the epoch, and NULL gives null.
        entity.setRead_datetime(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setBook_add_type(cursor.getInt(offset + 24));
        entity.setDown_type(cursor.getInt(offset + 25));
        entity.setAdd_date(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setRead_type(cursor.getInt(offset + 27));
        entity.setRead_chapter(cursor.getInt(offset + 28));
        entity.setRead_chapter_title(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRead_chapter_page(cursor.getInt(offset + 30));
        entity.setPay_type(cursor.getInt(offset + 31));
        entity.setFree_chapter_count(cursor.getInt(offset + 32));
        entity.setPrice(cursor.getInt(offset + 33));
        entity.setChapter_price(cursor.getInt(offset + 34));
        entity.setType(cursor.getInt(offset + 35));
        entity.setLast_version(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLast_version_v2(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCategory_name(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCategory_id(cursor.getInt(offset + 39));
        entity.setCategory_rank(cursor.getInt(offset + 40));
        entity.setTag(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRating_score(cursor.getDouble(offset + 42));
        entity.setPopularity(cursor.getLong(offset + 43));
        entity.setRank_popularity(cursor.getInt(offset + 44));
        entity.setRank_score(cursor.getDouble(offset + 45));
        // Any nonzero stored value reads as true; only 0 reads as false.
        entity.setVip_book(cursor.getShort(offset + 46) != 0);
        entity.setIsReaded(cursor.getShort(offset + 47) != 0);
        entity.setIsTipUpdate(cursor.getShort(offset + 48) != 0);
        entity.setIsUpdate(cursor.getShort(offset + 49) != 0);
     }
    
    /**
     * Receives the row id from an insert. Because _id is INTEGER PRIMARY KEY, that row id is the
     * _id value, so storing it links the entity to its row. Inserting the first row into an empty
     * table gives rowId 1, after which getKey returns 1 and hasKey returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(DbBookshelf entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset without building an entity; a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Lists the entries of the given group; the query is built once and reused per thread. */
    public List<DbBookshelf> queryByGroupId(long group_id) {
        // Locking on the DAO makes concurrent first calls build groupIdQuery only once; later
        // calls find it non-null and skip the build.
        synchronized (this) {
            if (groupIdQuery == null) {
                QueryBuilder<DbBookshelf> queryBuilder = queryBuilder();
                // eq(null) reserves a placeholder parameter at index 0; the real group id is
                // supplied on each call by setParameter below.
                queryBuilder.where(Properties.Group_id.eq(null));
                groupIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own Query instance, so setting the
        // parameter here does not change the query another thread is running.
        Query<DbBookshelf> query = groupIdQuery.forCurrentThread();
        // For example, queryByGroupId(3) fills parameter 0 with 3 and lists every row whose
        // GROUP_ID is 3, or an empty list when none match.
        query.setParameter(0, group_id);
        return query.list();
    }

    /**
     * Null until the first queryByGroupId call; after that it holds the template query that each
     * thread copies through forCurrentThread.
     */
    private Query<DbBookshelf> groupIdQuery;

}
