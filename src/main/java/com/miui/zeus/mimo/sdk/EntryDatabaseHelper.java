/*
 * Stores StoredEntry records in a single SQLite table through SQLiteOpenHelper, one row per key
 * holding a timestamp and an extra string. findByKey reads the first matching row into a
 * StoredEntry. save calls findByKey first, then updates the existing row or inserts a new one.
 * onCreate builds the schema at database version 1, and release closes the helper's open database.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import mimo_1011.text.codec.StringDecoder;

public class EntryDatabaseHelper extends SQLiteOpenHelper implements EntryStore {

    /**
     * Projection used by findByKey. readEntry looks columns up by name, so their order does not
     * matter, but the key, timestamp and extra names must be among them or getColumnIndexOrThrow
     * throws.
     */
    private static final String ALL_COLUMNS[] = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")};
    private static final String COLUMN_EXTRA =
                                StringDecoder.decode(new byte[]{}, "");
    private static final String COLUMN_ID =
                                StringDecoder.decode(new byte[]{}, "");
    private static final String COLUMN_KEY =
                                StringDecoder.decode(new byte[]{}, "");
    private static final String COLUMN_TIMESTAMP =
                                StringDecoder.decode(new byte[]{}, "");
    private static final String CREATE_TABLE_SQL =
                                StringDecoder.decode(new byte[]{}, "");
    private static final String TABLE_NAME =
                                StringDecoder.decode(new byte[]{}, "");

    public EntryDatabaseHelper(Context context) {
        // Fixed at version 1: SQLiteOpenHelper runs onCreate on the first open, and raising this
        // number would route opens through onUpgrade.
        super(context, StringDecoder.decode(new byte[]{}, ""), null, 1);
        Preconditions.checkNotNull(context);
    }

    @Override
    public StoredEntry findByKey(String key) {
        Cursor cursor = null; 
        Preconditions.checkNotNull(key);
        String selection = StringDecoder.decode(new byte[]{}, "");
        String selectionArgs[] = (new String[] { key });
        // The key is bound through selectionArgs rather than written into the SQL text.
        try {
                SQLiteDatabase db = getReadableDatabase();
                cursor = db.query(TABLE_NAME, ALL_COLUMNS, selection, selectionArgs, null, null, null);
                // Only the first row is read, even if several share the key; no match gives null.
                if (cursor != null && cursor.moveToFirst()) {
                        return readEntry(cursor);
                }
        } finally {
                // Closing in finally releases the cursor even when readEntry throws on a missing
                // column.
                if (cursor != null) {
                        cursor.close();
                }
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNull(db);
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
        // No migration exists, so any open that needs an upgrade fails with this exception.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void save(String key, StoredEntry entry) {
        Preconditions.checkNotNull(key, entry);
        // Updating an existing key instead of inserting keeps a second row with the same key from
        // being added by this method.
        boolean exists = findByKey(key) != null;
        ContentValues values = toContentValues(entry);
        if (exists) {
                SQLiteDatabase db = getWritableDatabase();
                String selection = StringDecoder.decode(new byte[]{}, "");
                String selectionArgs[] = new String[] { key };
                // The update writes all three values, including the unchanged key, to every row
                // matched by the key.
                db.update(TABLE_NAME, values, selection, selectionArgs);
        } else {
                SQLiteDatabase db = getWritableDatabase();
                db.insert(TABLE_NAME, null, values);
        }
    }

    @Override
    public void release() {
        // SQLiteOpenHelper.close closes the open database; a later findByKey or save reopens it
        // through getReadableDatabase or getWritableDatabase.
        close();
    }

    private StoredEntry readEntry(Cursor cursor) {
        com.miui.zeus.mimo.sdk.StoredEntry entry = new StoredEntry(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY)),
			cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)),
			cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EXTRA)));

	return entry;
    }

    private ContentValues toContentValues(StoredEntry entry) {
	// The id column is not set, so rows are written with only key, timestamp and extra.
	ContentValues contentvalues = new ContentValues();
	String key = entry.key;
	contentvalues.put(COLUMN_KEY, key);
	Long timestamp = entry.timestamp;
	contentvalues.put(COLUMN_TIMESTAMP, timestamp);
	String extra = entry.extra;
	contentvalues.put(COLUMN_EXTRA, extra);
	return contentvalues;
    }
}
