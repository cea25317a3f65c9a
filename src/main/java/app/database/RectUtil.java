/*
 * The order of steps matters: tables are renamed before dropTables runs, so the drop affects only
 * the new names and the _TEMP copies survive until the copy step.
 */
package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Schema upgrade that keeps the data: each listed table is renamed aside, all tables are dropped
 * and created anew, then the columns the old and new tables share are copied back.
 */
public class RectUtil {

    public interface Callbacks {
        void createTables(Database db, boolean ifNotExists);

        void dropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, Callbacks callbacks, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // Tables that do not exist yet have nothing to save and are simply created.
            if (tableExists(db, table)) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
                saved.add(table);
            }
        }
        callbacks.dropTables(db, true);
        callbacks.createTables(db, false);
        for (String table : saved) {
            List<String> common = columns(db, table);
            // retainAll keeps the new table's column order. Columns found only in the old table
            // are discarded, and columns found only in the new table get their defaults.
            common.retainAll(columns(db, table + "_TEMP"));
            // When no columns are shared, no rows are copied, but the temporary table is still
            // dropped.
            if (!common.isEmpty()) {
                String cols = "\"" + String.join("\",\"", common) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, only the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
