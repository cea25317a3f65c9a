/*
 * Opens the app database through the greenDAO generated base helper and handles schema upgrades.
 * On any version change it passes the seven listed DAO classes to RectUtil.migrate, with callbacks
 * that create or drop every table through DaoMaster.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hk.zalratec.sqlite.gen.BookRecordBeanDao;
import com.hk.zalratec.sqlite.gen.ChapterDao;
import com.hk.zalratec.sqlite.gen.DbBookGroupDao;
import com.hk.zalratec.sqlite.gen.DbBookshelfDao;
import com.hk.zalratec.sqlite.gen.DbBrowseNovelDao;
import com.hk.zalratec.sqlite.gen.DbSearchHistoryDao;
import com.hk.zalratec.sqlite.gen.NovelFromPositionDao;

import com.hk.zalratec.sqlite.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.SQLiteOpenHelperBase {

    public DbOpenHelper(Context context, String db_file, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, db_file, cursorFactory);
    }

    /**
     * oldVersion and newVersion are not read, so each upgrade runs the same migration over the
     * same seven DAO classes.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The callbacks pass the ifNotExists and ifExists flags straight through to DaoMaster's
        // create and drop of all tables.
        RectUtil.migrate(db, new RectUtil.Callbacks() {
            @Override
            public void createTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DbBookshelfDao.class,
                DbBrowseNovelDao.class,
                DbSearchHistoryDao.class,
                BookRecordBeanDao.class,
                ChapterDao.class,
                DbBookGroupDao.class,
                NovelFromPositionDao.class
        );
    }
}
