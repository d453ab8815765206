/*
 * Opens event_log.db through a synchronized lazy singleton and creates table_log the first time
 * the database is made.
 */
package app.sdk.stats.eventlog.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event queue: table_log rows with state 0 (pending) or 1 (sending).
 */
public class LogDatabase extends SQLiteOpenHelper {
    private static LogDatabase instance;

    private LogDatabase(Context context) {
        super(context, "event_log.db", null, 1);
    }

    public static synchronized LogDatabase getInstance(Context context) {
        if (instance == null) {
            // Binding to the application context keeps the static instance from holding an
            // activity that was passed in.
            instance = new LogDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // state defaults to 0, so a row inserted without it is pending. md5 is what the update and
        // delete calls select rows by.
        db.execSQL("create table table_log (_id integer primary key autoincrement, type integer, msg text, md5 text, state integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor rawQuery(String sql, String[] args) {
        // Goes through the writable database, and the caller must close the returned cursor.
        return getWritableDatabase().rawQuery(sql, args);
    }

    public int update(String table, android.content.ContentValues values, String where, String[] args) {
        // Returns the number of rows changed.
        return getWritableDatabase().update(table, values, where, args);
    }
}
