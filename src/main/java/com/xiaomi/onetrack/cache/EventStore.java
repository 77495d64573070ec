/*
 * Keeps events in an encrypted SQLite table through a lazily created singleton. saveEvent hands
 * each event to BackgroundWorker, and the insert path validates it, encrypts its JSON payload and
 * writes one row. queryEvents reads rows back in a fixed order and decrypts them into a JSONArray
 * batch with their row ids, and deleteEvents removes rows by id. Inserts and deletes lock on the
 * shared DatabaseHelper, and both update SwitchConfig's started flag. The constructor also
 * schedules a delayed ExpiredRecordCleaner and registers a broadcast receiver.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.security.Base64Codec;
import com.xiaomi.onetrack.security.DigestUtils;
import com.xiaomi.onetrack.security.SymmetricCipher;
import com.xiaomi.onetrack.storage2.SwitchConfig;
import com.xiaomi.onetrack.util.CacheStore;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

import mimo_1011.security.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventStore {
    private static final String TAG = StringDecoder.decrypt(new byte[]{}, "");
    /**
     * Upper bound in bytes (204800) on one encrypted payload; insertEvent drops larger events
     * rather than storing them.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;
    /**
     * Character budget (307200) for one query batch; queryEvents stops after the row that reaches
     * it, so a batch can exceed it by up to one row's length.
     */
    private static final int MAX_TOTAL_SIZE = 300 * 1024;
    private static final int MAX_ROWS = 300;
    private static final int RETENTION_DAYS = 7;
    private static final String ORDER_BY = StringDecoder.decrypt(new byte[]{}, "");
    /**
     * Created once by init under the class lock and returned by getInstance.
     */
    private static EventStore sInstance;
    private DatabaseHelper dbHelper;
    private static final boolean DEBUG = false;
    /**
     * One receiver instance held by the class and registered from the constructor for two actions.
     */
    private static BroadcastReceiver receiver = new EventReceiver();
    /**
     * Building the helper does not open the database; SQLiteOpenHelper opens it on the first
     * get*Database call. Cleanup is queued to run one second later.
     */
    private EventStore() {
        Context context = AppInfo2.getContext();
        dbHelper = new DatabaseHelper(context);
        scheduleCleanup();
        registerReceiver(context);
    }
    // Gives the background tasks access to the store's database helper.
    public static DatabaseHelper getDbHelper(EventStore eventStore) {
        return eventStore.dbHelper;
    }
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decrypt(new byte[]{}, ""));
        filter.addAction(StringDecoder.decrypt(new byte[]{}, ""));
        context.registerReceiver(receiver, filter);
    }
    /**
     * Deletes every row of the table; queryEvents calls it when a stored blob is too large to
     * read, and errors here are only printed.
     */
    private void clearTable() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(StringDecoder.decrypt(new byte[]{}, ""), null, null);
            Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Falls back to 0 on any database error, so callers cannot tell a failure from an empty table.
     */
    public long getCount() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            return DatabaseUtils.queryNumEntries(db, StringDecoder.decrypt(new byte[]{}, ""));
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decrypt(new byte[]{}, "") + e.getMessage());
        }
        return 0;
    }
    public static void addEvent(EventStore eventStore, EventData data) {
        eventStore.insertEvent(data);
    }
    private void insertEvent(EventData event) {
        // Locks on the helper, the same monitor deleteEvents uses, so an insert and a delete never
        // run at the same time.
        synchronized (dbHelper) {
            if (!event.isValid()) {
                Logger.warn(TAG, StringDecoder.decrypt(new byte[]{}, "") + event.getEventType());
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decrypt(new byte[]{}, ""), event.getEventId());
            values.put(StringDecoder.decrypt(new byte[]{}, ""), event.getCategory());
            values.put(StringDecoder.decrypt(new byte[]{}, ""), event.getEventType());
            values.put(StringDecoder.decrypt(new byte[]{}, ""), event.getPriority());
            // The stored time is the moment of insertion, not a value carried by the event.
            values.put(StringDecoder.decrypt(new byte[]{}, ""), System.currentTimeMillis());
            // The size check applies to the ciphertext: a 250000-byte result exceeds 204800, so
            // the event is discarded and no row is written.
            byte[] encrypted = encrypt(event.getData().toString());
            if (encrypted.length > MAX_BLOB_SIZE) {
                Logger.error(TAG, StringDecoder.decrypt(new byte[]{}, ""));
                return;
            }
            values.put(StringDecoder.decrypt(new byte[]{}, ""), encrypted);
            long rowId = db.insert(StringDecoder.decrypt(new byte[]{}, ""), null, values);
            Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, "") + rowId);
            // -1 is SQLiteDatabase.insert's failure value; the steps below run only when a row was
            // written.
            if (rowId != -1) {
                if (Logger.debugEnabled) {
                    Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, "") + getCount());
                }
                long position = System.currentTimeMillis();
                // Only events of one specific type record the current time in CacheStore.
                if (StringDecoder.decrypt(new byte[]{}, "").equals(event.getEventType())) {
                    CacheStore.saveEventTime(position);
                }
                // A new row means the table is not empty, so the started flag is cleared;
                // deleteEvents sets it again when the count falls to 0.
                SwitchConfig.setStarted(false);
            }
        }
    }
    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from building two stores.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (EventStore.class) {
                if (sInstance == null) {
                    sInstance = new EventStore();
                }
            }
        }
    }
    /**
     * Creates the store on first use with the app context, so callers need not call init first.
     */
    public static EventStore getInstance() {
        if (sInstance == null) {
            init(AppInfo2.getAppContext());
        }
        return sInstance;
    }
    /**
     * Does no database work on the calling thread; the write happens when BackgroundWorker runs
     * the EventSaveTask.
     */
    public synchronized void saveEvent(final EventData event) {
        BackgroundWorker.post(new EventSaveTask(this, event));
    }
    /**
     * Builds one batch: rows are read in ORDER_BY order, decrypted and parsed into JSON objects,
     * and their row ids are kept so deleteEvents can remove exactly this batch. Returns null when
     * the table is empty, when no row parses, on any error, or when the first row's flag is above
     * the requested one.
     */
    public QueryResult queryEvents(int flag) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(StringDecoder.decrypt(new byte[]{}, ""), null, null, null, null, null, ORDER_BY);

            int idIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            int packageIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            int eventIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            int versionIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            int flagIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            int dataIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            int timestampIndex = cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, ""));
            JSONArray data = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            boolean first = true;
            int length = 0;
            int totalSize = 0;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long timestamp = cursor.getLong(timestampIndex);
                String pkg = cursor.getString(packageIndex);
                byte[] blob = cursor.getBlob(dataIndex);
                String eventData = null;
                // A row with a null blob leaves eventData null, so the JSONObject constructor
                // below throws and the row is skipped.
                if (blob != null) {
                    eventData = decrypt(blob);
                }
                // Only the first row's flag is checked: if it is higher than the requested flag,
                // for example 2 against 1, the method returns null without building a batch.
                if (first) {
                    int firstFlag = cursor.getInt(flagIndex);
                    if (firstFlag > flag) {
                        Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, "")
                                + flag + StringDecoder.decrypt(new byte[]{}, "") + firstFlag);
                        return null;
                    }
                    first = false;
                }
                try {
                    JSONObject rowData = new JSONObject(eventData);
                    data.put(rowData);
                    ids.add(id);
                    length++;
                } catch (Exception e) {
                    Logger.error(TAG, StringDecoder.decrypt(new byte[]{}, ""), e);
                    // Skipped rows add nothing to the size total, and their ids are not collected,
                    // so deleting this batch leaves them in place.
                    continue;
                }
                totalSize += eventData.length();
                // Example: three 100000-character rows total 300000, under 307200, so a fourth is
                // read; that brings the total to 400000 and the loop stops with four rows.
                if (totalSize >= MAX_TOTAL_SIZE) {
                    Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, "") + totalSize);
                    break;
                }
            }

            if (ids.size() > 0) {
                boolean hasMore = cursor.isAfterLast() || (cursor.getInt(flagIndex) > flag);
                if (cursor.isAfterLast()) {
                    Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, ""));
                }
                return new QueryResult(data, length, ids, hasMore);
            }
            return null;
        } catch (SQLiteBlobTooBigException e) {
            Logger.error(TAG, StringDecoder.decrypt(new byte[]{}, ""), e);
            clearTable();
            return null;
        } catch (Exception e) {
            Logger.debug(TAG, "", e);
            return null;
        } finally {
            // Closes the cursor on every exit, including the early return inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Runs the cleaner once on BackgroundWorker, one second after this call.
     */
    public void scheduleCleanup() {
        BackgroundWorker.postDelayed(new ExpiredRecordCleaner(this), 1000);
    }
    /**
     * Deletes the given row ids in one statement under the same lock as inserts; null or empty
     * input returns 0 without touching the database, and any failure also returns 0.
     */
    public int deleteEvents(ArrayList<Long> ids) {
        synchronized (dbHelper) {
            if (ids == null || ids.size() == 0) {
                return 0;
            }
            try {
                int deletedRows = 0;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The capacity guess assumes every id has as many digits as the first: ids 12345,
                // 12346 and 12347 give (5+1)*3+16 = 34 characters, and StringBuilder grows if the
                // guess is short.
                StringBuilder condition = new StringBuilder(
                        (Long.toString(ids.get(0)).length() + 1) * ids.size() + 16
                );
                // The condition is a fixed prefix, then the first id, then each further id after a
                // separator, then a fixed suffix.
                condition.append(StringDecoder.decrypt(new byte[]{}, "")).append(StringDecoder.decrypt(new byte[]{}, ""));
                condition.append(ids.get(0));
                int size = ids.size();
                for (int i = 1; i < size; i++) {
                    condition.append(StringDecoder.decrypt(new byte[]{}, ""));
                    condition.append(ids.get(i));
                }
                condition.append(StringDecoder.decrypt(new byte[]{}, ""));
                deletedRows = db.delete(StringDecoder.decrypt(new byte[]{}, ""), condition.toString(), null);
                Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, "") + deletedRows);
                // Recounts through the singleton after the delete and sets the started flag only
                // when the table is now empty.
                long count = getInstance().getCount();
                SwitchConfig.setStarted(count == 0);
                Logger.debug(TAG, StringDecoder.decrypt(new byte[]{}, "")
                        + count);
                return deletedRows;
            } catch (Exception e) {
                Logger.error(TAG, StringDecoder.decrypt(new byte[]{}, "")
                        + e);
                return 0;
            }
        }
    }
    /**
     * Rebuilds the key on every call as the hex string of Base64Codec's key bytes. Decrypt derives
     * it the same way, so a payload written here reads back there.
     */
    public static byte[] encrypt(String content) {
        String key = DigestUtils.toHexString(Base64Codec.getKeyBytes(), true);
        byte[] encrypted = SymmetricCipher.encrypt(content.getBytes(), key.getBytes());
        return encrypted;
    }
    public static String decrypt(byte[] encrypted) {
        String key = DigestUtils.toHexString(Base64Codec.getKeyBytes(), true);
        byte[] decrypted = SymmetricCipher.decrypt(encrypted, key.getBytes());
        // Turns the bytes back into text with the platform default charset, the same one
        // content.getBytes() uses in encrypt.
        return new String(decrypted);
    }
    /**
     * Opens the single event table; the public column and table names are assigned in the static
     * block below.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_DATA;
        public static final String COLUMN_PACKAGE;
        public static final String COLUMN_VERSION;
        public static final String COLUMN_FLAG;
        public static final String COLUMN_TIMESTAMP;
        public static final String COLUMN_ID;
        public static final String COLUMN_EVENT;
        public static final String COLUMN_EXTRA;
        public static final String TABLE_NAME;
        /**
         * SQLiteOpenHelper calls onCreate, which runs the stored create statement, only when the
         * database file is first created at this version.
         */
        private static final int DATABASE_VERSION = 1;
        private static final String CREATE_TABLE_SQL;
        public DatabaseHelper(Context context) {
            super(context, StringDecoder.decrypt(new byte[]{}, ""), null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
        static {
            COLUMN_DATA = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_PACKAGE = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_VERSION = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_FLAG = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_TIMESTAMP = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_ID = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_EVENT = StringDecoder.decrypt(new byte[]{}, "");
            COLUMN_EXTRA = StringDecoder.decrypt(new byte[]{}, "");
            TABLE_NAME = StringDecoder.decrypt(new byte[]{}, "");
            CREATE_TABLE_SQL = StringDecoder.decrypt(new byte[]{}, "");
        }
    }
}
