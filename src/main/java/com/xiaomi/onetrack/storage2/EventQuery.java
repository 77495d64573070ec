/*
 * Looks up one stored event by its id and turns the first matching row into an EventRecord. As a
 * Callable it can be handed to an executor; call just runs queryEvent. The name, params, category
 * and sequence id come from four columns. The timestamp is derived from the parsed params by
 * EventCountStore.getPercent.
 */
package com.xiaomi.onetrack.storage2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.Callable;

import mimo_1011.strings.codec.StringDecoder;

import org.json.JSONObject;

public class EventQuery implements Callable {
    public final EventCountStore dbHelper;
    public final String eventId;

    public EventQuery(EventCountStore eventCountStore, String eventId) {
        this.dbHelper = eventCountStore;
        this.eventId = eventId;
    }

    @Override
    public Object call() throws Exception {
        return queryEvent();
    }

    public EventRecord queryEvent() throws Exception {
        EventRecord eventRecord = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.dbHelper.getWritableDatabase();
            // The event id is the only selection argument, and only the first row the cursor
            // yields is used.
            cursor = writableDatabase.query(StringDecoder.decode(new byte[]{}, ""), null,
                    StringDecoder.decode(new byte[]{}, ""), new String[]{this.eventId}, null, null, null);
            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, ""));
            int columnIndex2 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, ""));
            int columnIndex3 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, ""));
            int columnIndex4 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, ""));
            // With no rows, eventRecord stays null, so a missing event and a failed query both
            // give the caller null.
            if (cursor.moveToNext()) {
                EventRecord eventRecord2 = new EventRecord();
                eventRecord2.name = cursor.getString(columnIndex);
                String string = cursor.getString(columnIndex2);
                // Null or empty params text leaves params null, and getPercent then receives null.
                if (!TextUtils.isEmpty(string)) {
                    eventRecord2.params = new JSONObject(string);
                }
                eventRecord2.timestamp = EventCountStore.getPercent(eventRecord2.params);
                eventRecord2.category = cursor.getString(columnIndex3);
                eventRecord2.sequenceId = cursor.getLong(columnIndex4);
                eventRecord = eventRecord2;
            }
            // A failure while closing is only logged; the record already built is still returned.
            try {
                cursor.close();
                return eventRecord;
            } catch (Exception e) {
                Logger.log(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return eventRecord;
            }
        } catch (Exception e2) {
            // Any Exception, including a JSON parse error in the params column, is logged. The
            // cursor is closed if it was opened, and null is returned.
            String format = StringDecoder.decode(new byte[]{}, "");
            Logger.log(format, e2.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                    Logger.log(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            }
            return null;
        } catch (Throwable th) {
            // Throwables that are not Exceptions still close the cursor, then propagate unchanged.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused) {
                    Logger.log(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            }
            throw th;
        }
    }
}
