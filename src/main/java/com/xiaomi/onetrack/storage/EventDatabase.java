/*
 * Keeps a single SQLite-backed event store that producers fill through enqueue or the static
 * insertEvent bridge. loadBatch reads up to 100 stored rows whose retry flag says they are due,
 * and deleteByIds, markUploaded and deleteExpiredEvents then remove or rewrite rows. loadBatch,
 * deleteExpiredEvents, insertEvent, deleteByIds and markUploaded each lock on the shared
 * DatabaseHelper, so their database work runs one call at a time; getEventCount and clearAll take
 * no lock of their own. The instance is created lazily, and its constructor queues a cleanup task
 * for one second later. The row methods catch and log failures, and those with a result return
 * null, -1 or 0 instead of throwing.
 */
package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.model.EventItem;
import com.xiaomi.onetrack.schedule.EventBatch;
import com.xiaomi.onetrack.thread.HandlerExecutor;
import com.xiaomi.onetrack.storage2.SwitchConfig;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

import mimo_1011.util.strings.StringDecoder;

/**
 * 实现针对db的一些操作。
 *
 * 1. 读出db数据
 * 2. 按ID删除数据
 * 3. 清空db数据
 * 4. 获取db内数据条目
 * 5. 按条件清理db中的数据
 */
public class EventDatabase {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * The cap counts only rows that passed isRetryDue, not every row the cursor scanned.
     */
    private static final int BATCH_SIZE = 100; // 批量读取条目数
    private static final int MAX_EVENTS = 7;
    private static final int MAX_AGE = 300;
    private static final String SORT_ORDER = StringDecoder.decode(new byte[]{}, "");
    /**
     * Rows whose flag is at or above this value are never due in isRetryDue; deleteExpiredEvents
     * also binds it into its query as the string "4".
     */
    private static final int RETRY_LIMIT = 4;
    private static final int MAX_DB_SIZE = 200 * 1024; // 200k
    /**
     * Set once by initialize and returned by getInstance from then on.
     */
    private static EventDatabase instance;
    /**
     * Besides opening the database, this helper is the lock object for every synchronized block in
     * the class.
     */
    private final DatabaseHelper dbHelper;

    /**
     * The helper is built from the AppInfo2 context, and the delayed cleanup is queued, so the
     * first getInstance call also starts cleanup.
     */
    private EventDatabase() {
        Context mContext = AppInfo2.getContext();
        dbHelper = new DatabaseHelper(mContext);
        scheduleCleanup();
    }

    /**
     * Static bridge that lets outside callers reach the private insert; the result is the new row
     * id or -1.
     */
    public static long insertEvent(EventDatabase eventDatabase, EventItem eventItem) {
        return eventDatabase.insertEvent(eventItem);
    }

    /**
     * A delete with a null where clause removes every row of the table. This method takes no lock;
     * its only caller, loadBatch, already holds dbHelper.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(StringDecoder.decode(new byte[]{}, ""), null, null);
            Logger.i(TAG, StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when any exception is caught, otherwise a batch that may hold an empty list.
     */
    public EventBatch loadBatch() {
        synchronized (dbHelper) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            EventBatch eventBatch = null;

            // Stays true unless at least one event was collected and the loop ended before the
            // cursor moved past the last row.
            boolean tooManyEvents = true;
            try {
                db = dbHelper.getReadableDatabase();

                String sortOrder = SORT_ORDER;
                // Reads every row with no filter, ordered by SORT_ORDER, so the batch holds the
                // first due rows in that order.
                cursor = db.query(StringDecoder.decode(new byte[]{12, 14, 86, 89, 68, 93, 71}, ""),
                        null, null, null, null, null, sortOrder);

                final int contentTypeIdx = cursor.getColumnIndex(StringDecoder.decode(
                        new byte[]{105, 88, 93}, ""));
                cursor.getColumnIndex(StringDecoder.decode(new byte[]{81, 19, 64, 13, 85}, ""));
                cursor.getColumnIndex(StringDecoder.decode(new byte[]{22, 87, 84, 15, 2, 82, 80}, ""));
                cursor.getColumnIndex(StringDecoder.decode(
                        new byte[]{80, 69, 3, 91, 67, 103, 91, 83, 12, 86}, ""));
                final int utTimestampIdx = cursor.getColumnIndex(StringDecoder.decode(
                        new byte[]{21, 94, 90, 92, 67, 21, 84, 95, 17}, ""));
                final int logIdIdx = cursor.getColumnIndex(StringDecoder.decode(
                        new byte[]{19, 19, 14}, ""));
                final int flagIdx = cursor.getColumnIndex(StringDecoder.decode(
                        new byte[]{21, 4, 15, 83, 108, 82, 90, 71, 15, 71}, ""));

                ArrayList<EventItem> list = new ArrayList<>();
                // One reference time for the whole scan, so every row's retry delay is measured
                // against the same moment.
                long rInitTime = System.currentTimeMillis();
                int eventCount = 0;

                while (cursor.moveToNext()) {
                    int flag = cursor.getInt(flagIdx);
                    long utTimestamp = cursor.getLong(utTimestampIdx);
                    // Rows that are not yet due are skipped and do not count toward BATCH_SIZE.
                    if (isRetryDue(rInitTime, utTimestamp, flag)) {
                        int type = cursor.getInt(contentTypeIdx);
                        String logId = cursor.getString(logIdIdx);
                        EventItem theEvent = new EventItem();
                        theEvent.setEventId(logId);
                        theEvent.setType(type);
                        theEvent.setTimestamp(utTimestamp);
                        theEvent.setFlag(flag);
                        list.add(theEvent);
                        eventCount++;
                        if (eventCount >= BATCH_SIZE) {
                            break;
                        }
                    }
                }
                if (list.size() > 0) {
                    Logger.i(TAG,
                            StringDecoder.decode(
                                    new byte[]{1, 81, 16, 22, 89, 5, 21, 95, 14, 93, 93, 69, 9, 70, 68, 69, 81, 27,
                                            80, 18, 91},
                                    "") + list.size());
                    // After the break at 100 the cursor still sits on a row, so the flag becomes
                    // false; with 250 due rows that is the case, while with 30 due rows the loop
                    // runs out, the cursor is after the last row and the flag stays true.
                    if (!cursor.isAfterLast()) {
                        tooManyEvents = false;
                    } else {
                        Logger.i(TAG,
                                StringDecoder.decode(
                                        new byte[]{1, 71, 16, 67, 12, 67, 21, 91, 18, 114, 82, 69, 7, 64, 46, 81,
                                                16, 69},
                                        ""));
                    }
                }
                // eventCount always equals list.size() here, because both grow together in the
                // loop.
                eventBatch = new EventBatch(eventCount, list, tooManyEvents);
            } catch (SQLiteBlobTooBigException e) {
                String logMessage = TAG;
                String exceptionMessage = StringDecoder.decode(
                        new byte[]{1, 88, 13, 3, 24, 64, 90, 93, 65, 81, 93, 86, 67, 30, 72, 75},
                        "");
                Logger.e(logMessage, exceptionMessage, e);
                // An oversized stored value makes the table unreadable, so every row is dropped;
                // eventBatch is still null and the caller gets null.
                clearAll();
            } catch (Exception e) {
                String logMessage = TAG;
                // Any other failure is only logged, and the method returns null.
                Logger.i(logMessage, "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return eventBatch;
        }
    }

    public void scheduleCleanup() {
        // The task gets this instance and runs on HandlerExecutor about 1000 ms after the call.
        HandlerExecutor.postDelayed(new ExpireTask(this), 1000L);
    }

    public void deleteExpiredEvents() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String selection = StringDecoder.decode(new byte[]{}, "");
                // The only bound argument is RETRY_LIMIT as text, which is "4".
                String[] selectionArgs = new String[]{Long.toString(RETRY_LIMIT)};

                cursor = db.query(StringDecoder.decode(new byte[]{}, ""),
                        new String[]{StringDecoder.decode(new byte[]{}, "")},
                        selection, selectionArgs,
                        null, null, SORT_ORDER);

                // 查到匹配的记录时才执行删除
                if (cursor.getCount() != 0) {
                    // The delete reuses the same selection and argument as the query, so it
                    // removes the rows that the count just found.
                    int deleted = db.delete(StringDecoder.decode(new byte[]{}, ""), selection, selectionArgs);

                    Logger.i(TAG,
                            StringDecoder.decode(new byte[]{}, "")
                                    + deleted);
                }

                // Debug builds log the remaining row count; getEventCount runs inside this lock
                // and takes none itself.
                if (Logger.DEBUG) {
                    Logger.i(TAG,
                            StringDecoder.decode(new byte[]{}, "")
                                    + getEventCount());
                }
            } catch (Exception ex) {
                // Failures here are logged at debug level only, and the method returns nothing to
                // report them.
                Logger.d(TAG,
                        StringDecoder.decode(new byte[]{}, "")
                                + ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Counts all rows through DatabaseUtils.queryNumEntries; any exception yields 0, so 0 can mean
     * an empty table or a failed read.
     */
    public long getEventCount() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            return DatabaseUtils.queryNumEntries(db,
                    StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            Logger.e(TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            + e.getMessage());
            return 0L;
        }
    }

    public static DatabaseHelper getHelper(EventDatabase eventDatabase) {
        return eventDatabase.dbHelper;
    }

    public static EventDatabase getInstance() {
        // The first call creates the store through initialize; later calls return the same
        // instance.
        if (instance == null) {
            initialize(AppInfo2.getContext());
        }
        return instance;
    }

    /**
     * Double-checked creation: the class lock is taken only while instance is null. The context
     * argument is not passed on, because the constructor reads its own from AppInfo2.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * 调用方只管调用，提交任务时的异常在此处捕获并记录
     */
    public void enqueue(EventData eventData) {
        try {
            // The task holds this store and the event data and is run later on HandlerExecutor, so
            // enqueue returns before anything is written.
            CallbackTask task = new CallbackTask(this, eventData);
            HandlerExecutor.post(task);
        } catch (Throwable e) {
            Logger.i(TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            + e.getMessage());
        }
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which itself returns -1 on failure, or -1
     * when the event is invalid or an exception is thrown.
     */
    private long insertEvent(EventItem theEvent) {
        synchronized (dbHelper) {
            try {
                // Invalid events are logged with their category and never reach the database.
                if (theEvent.isValid()) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, ""), theEvent.getAppId());
                    values.put(StringDecoder.decode(new byte[]{}, ""), theEvent.getKey());
                    values.put(StringDecoder.decode(new byte[]{}, ""), theEvent.getCategory());
                    values.put(StringDecoder.decode(new byte[]{}, ""), theEvent.getTimestamp());
                    values.put(StringDecoder.decode(new byte[]{}, ""), theEvent.getEventId());
                    // Five values are written; columns the statement leaves out take whatever
                    // defaults the table defines.
                    long result = db.insert(StringDecoder.decode(new byte[]{}, ""),
                            null, values);

                    Logger.i(TAG,
                            StringDecoder.decode(new byte[]{}, "")
                                    + result);
                    if (Logger.DEBUG) {
                        Logger.i(TAG,
                                StringDecoder.decode(new byte[]{}, "")
                                        + getEventCount());
                    }
                    return result;
                } else {
                    Logger.w(TAG,
                            StringDecoder.decode(new byte[]{}, "") + theEvent.getCategory());
                }
            } catch (Throwable e) {
                String message =
                        StringDecoder.decode(new byte[]{}, "") + e.getMessage();
                Logger.i(TAG, message);
            }
            return -1L;
        }
    }

    /**
     * 根据一组ID删除数据
     *
     * @param idList 要删除的id
     */
    public int deleteByIds(ArrayList<Integer> idList) {
        synchronized (dbHelper) {
            int rowsDeleted = 0;

            try {
                // A null or empty list skips the database entirely and returns 0.
                if (idList != null && idList.size() != 0) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // 按首个id的长度加分隔符估算容量，再预留16个字符
                    int initialCapacity = (Long.toString(idList.get(0)).length() + 1) * idList.size() + 16;
                    StringBuilder builder = new StringBuilder(initialCapacity);
                    builder
                            .append(StringDecoder.decode(new byte[]{}, ""))
                            .append(StringDecoder.decode(new byte[]{}, ""))
                            .append(idList.get(0));
                    int counter = 1;
                    int idCount = idList.size();
                    // Each later id is appended after a separator, so the first id is never
                    // preceded by one.
                    while (counter < idCount) {
                        builder.append(StringDecoder.decode(new byte[]{}, ""))
                                .append(idList.get(counter));
                        ++counter;
                    }
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    // The ids are written straight into the where clause with no bound arguments,
                    // so the whole list is removed by one statement.
                    rowsDeleted = db.delete(StringDecoder.decode(new byte[]{}, ""),
                            builder.toString(), null);
                    Logger.i(TAG,
                            StringDecoder.decode(new byte[]{}, "") + rowsDeleted);
                    if (Logger.DEBUG) {
                        Logger.i(TAG,
                                StringDecoder.decode(new byte[]{}, "")
                                        + getEventCount());
                    }
                }
            } catch (Exception ex) {
                Logger.e(TAG,
                        StringDecoder.decode(new byte[]{}, "")
                                + ex);
                // On failure the result is reset to 0 even if the delete itself had already run.
                rowsDeleted = 0;
            }
            return rowsDeleted;
        }
    }

    /**
     * 在一个数据库事务中对每个ID执行一条SQL。
     *
     * @param idList 事件id
     */
    public void markUploaded(ArrayList<Integer> idList) {
        synchronized (dbHelper) {
            try {
                // A null or empty list returns before any database or transaction work.
                if (idList == null || idList.size() <= 0) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    // All per-id statements share this transaction, so one failure rolls back
                    // every change made in this call.
                    db.beginTransaction();
                    for (Integer id : idList) {
                        id.intValue();
                        String sql = StringDecoder.decode(new byte[]{}, "");
                        db.execSQL(String.format(sql,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""),
                                id));
                    }
                    // Only reached when every statement succeeded; without it endTransaction rolls
                    // back.
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    Logger.e(TAG,
                            StringDecoder.decode(new byte[]{}, "")
                                    + ex.getMessage());
                } finally {
                    if (db != null) {
                        try {
                            // endTransaction commits or rolls back depending on the successful
                            // mark, and the database is then closed while the lock is still held.
                            db.endTransaction();
                            db.close();
                        } catch (Exception ex) {
                            Logger.e(TAG,
                                    StringDecoder.decode(new byte[]{}, "")
                                            + ex.getMessage());
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.i(TAG,
                        StringDecoder.decode(new byte[]{}, "")
                                + e.getMessage());
            }
        }
    }

    /**
     * Flag 0 or below is always due, and 4 or above never is. For flag 2, the interval is
     * SwitchConfig.getInterval(1); if that were 60000, a row stamped 100000 ms before initTime is
     * due because 100000 >= 60000.
     */
    public boolean isRetryDue(long initTime, long expireTime, int retry) {
        boolean isDue = true;
        if (retry > 0) {
            if (retry >= RETRY_LIMIT) {
                isDue = false;
            } else {
                int interval = SwitchConfig.getInterval(retry - 1);
                // The absolute value makes the check work whichever of the two times is larger.
                long diff = Math.abs(initTime - expireTime);
                isDue = diff >= interval;
            }
        }
        return isDue;
    }

    /**
     * Opens and creates the event table; its public column constants give the names used
     * elsewhere.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;

        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_ID = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_APP_ID = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_EVENT_NAME = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_TYPE = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_TIMESTAMP = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_DATA = StringDecoder.decode(new byte[]{}, "");
        public static final String COLUMN_FLAG = StringDecoder.decode(new byte[]{}, "");

        private static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}, "");

        public DatabaseHelper(Context context) {
            // The database name is passed with a null cursor factory, so the platform's default
            // cursors are used.
            super(context, StringDecoder.decode(new byte[]{}, ""), null, DB_VERSION);
        }

        // Called when no database exists in disk and the helper class needs
        // to create a new one.
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when no database file exists yet, creating the table from
            // CREATE_TABLE_SQL.
            db.execSQL(CREATE_TABLE_SQL);
        }

        // Called when there is a database version mismatch meaning that
        // the version of the database on disk needs to be upgraded to
        // the current version.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
        }
    }
}
