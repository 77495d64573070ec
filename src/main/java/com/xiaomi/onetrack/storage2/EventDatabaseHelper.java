/*
 * Creates and opens the SQLite database that holds cached events, at schema version 1, through
 * Android's SQLiteOpenHelper. The table is created by running CREATE_TABLE_SQL when the database
 * file is first made, and the public column-name constants are there for queries in other classes.
 */
package com.xiaomi.onetrack.storage2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import mimo_1011.strings.decoder.StringDecoder;

/**
 * 数据库存取类
 *
 */
public class EventDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public static final String EVENT_TABLE = StringDecoder.decode(new byte[]{}, "");
    public static final String COLUMN_ID = StringDecoder.decode(new byte[]{}, "");
    public static final String COLUMN_EVENT = StringDecoder.decode(new byte[]{}, "");
    public static final String COLUMN_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String COLUMN_PRIORITY = StringDecoder.decode(new byte[]{}, "");
    public static final String COLUMN_STATE = StringDecoder.decode(new byte[]{}, "");
    public static final String COLUMN_DATA = StringDecoder.decode(new byte[]{}, "");
    public static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}, "");
    private static final int DB_VERSION = 1;

    public EventDatabaseHelper(Context context) {
        // A null cursor factory gives default cursors; the file is opened only when
        // getReadableDatabase or getWritableDatabase is called.
        super(context, StringDecoder.decode(new byte[]{}, ""), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
