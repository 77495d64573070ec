/*
 * Caches one record per event name, read from a SQLite database, and answers typed lookups from
 * the JSON params of each record. Reads go through getEntry or findConfigItem. When a record is
 * missing or flagged as rewritten, they reload it through a background EventQuery and block for up
 * to five seconds. Writes go through saveConfigs, which inserts or updates every record in one
 * transaction and flags each one for reload. deleteConfig deletes through DeleteConfigTask and
 * then drops the cached record. Caller threads and worker threads share the configs and
 * loadedFlags maps.
 */
package com.xiaomi.onetrack.storage2;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.cache.BackgroundWorker;
import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import mimo_1011.strings.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventCountStore {
    private static final int MAX_PERCENT = 100;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Holder idiom: INSTANCE is built the first time InstanceHolder is initialised, and the JVM
     * runs class initialisation once, even under concurrent first calls.
     */
    public static class InstanceHolder{
        private static final EventCountStore INSTANCE=new EventCountStore();
        private InstanceHolder(){}
        public static EventCountStore getInstance(){
            return INSTANCE;
        }
    }
    /**
     * Cache keyed by event name. Only loadConfig adds entries, and only for a non-null query
     * result. deleteConfig removes them.
     */
    private ConcurrentHashMap<String,EventRecord> configs=new ConcurrentHashMap<>();
    // true marks a record that was written to the database after it was cached, so it is reloaded
    private ConcurrentHashMap<String,Boolean> loadedFlags=new ConcurrentHashMap<>();
    /**
     * Package-private so tasks in this package, such as DeleteConfigTask, open the database
     * through the same helper.
     */
    EventDatabaseHelper dbHelper;

    /**
     * Blocks the caller until the query finishes or five seconds pass. On timeout, interruption or
     * query failure the error is logged and the cache is left as it was, so an older record keeps
     * being served. A null result also changes nothing. A successful load resets the reload flag
     * to false.
     */
    public void loadConfig(String event){
        FutureTask<EventRecord> future=new FutureTask<>(new EventQuery(this,event));
        BackgroundWorker.post(future);
        try {
            EventRecord config=future.get(5, TimeUnit.SECONDS);
            if (config != null){
                configs.put(event,config);
                loadedFlags.put(event,false);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }
    private EventCountStore(){
        Context context=AppInfo2.getContext();
        dbHelper=new EventDatabaseHelper(context);
    }
    public static EventCountStore getInstance(){
        return EventCountStore.InstanceHolder.getInstance();
    }
    /**
     * Returns the record's category, or an empty string when no record is found.
     */
    public String getValue(String event){
        EventRecord item=getEntry(event);
        return item!=null?item.category:"";
    }
    /**
     * Gives 0 when there is no record or no params; optInt also gives 0 when the key is absent or
     * not numeric.
     */
    public int getIntValue(String event){
        EventRecord item=getEntry(event);
        return item!=null&&item.params!=null?item.params.optInt(StringDecoder.decode(new byte[]{}, "")):0;
    }
    /**
     * A null or empty event returns null without touching the cache. Otherwise the record is
     * reloaded if needed, and the cached one is returned afterwards, even if that reload failed.
     */
    public EventRecord getEntry(String event){
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + event);
        if (TextUtils.isEmpty(event)){
            return null;
        }
        try {
            // containsKey is checked first because unboxing a null Boolean from get would throw.
            if (configs.get(event)==null||(loadedFlags.containsKey(event)&&loadedFlags.get(event))){
                loadConfig(event);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
        return configs.get(event);
    }

    /**
     * Runs on the worker through SaveConfigsTask. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole list. Flags already set for earlier records
     * stay true, which only causes an extra reload.
     */
    void saveConfigs(ArrayList<EventRecord> items){
        SQLiteDatabase db=null;
        try{
            db=dbHelper.getWritableDatabase();
            db.beginTransaction();
            String selection=StringDecoder.decode(new byte[]{}, "");
            Iterator<EventRecord> iterator=items.iterator();
            while (iterator.hasNext()) {
                EventRecord item=iterator.next();
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, ""), item.name);
                values.put(StringDecoder.decode(new byte[]{}, ""), Long.valueOf(item.sequenceId));
                // params and category are added only when non-null. On update this leaves the
                // existing column untouched. On insert the column takes its default.
                if (item.params!=null){
                    values.put(StringDecoder.decode(new byte[]{}, ""), item.params.toString());
                }
                if (item.category!=null){
                    values.put(StringDecoder.decode(new byte[]{}, ""), item.category);
                }
                // The row count decides the branch. A count of 0 inserts a new row; a count of 1
                // or more updates every matching row.
                long num=DatabaseUtils.queryNumEntries(db, StringDecoder.decode(new byte[]{}, ""), selection, new String[]{item.name});
                if (num<=0){
                    long id=db.insert(StringDecoder.decode(new byte[]{}, ""), null, values);
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + id);
                }else {
                    int row=db.update(StringDecoder.decode(new byte[]{}, ""),
                            values, selection, new String[]{item.name});
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + row);
                }
                // Marks the record stale so the next getEntry or findConfigItem reloads it. The
                // flag is set before the transaction commits.
                loadedFlags.put(item.name, Boolean.TRUE);
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }finally {
            if (db!=null){
                try{
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e);
                }
            }
        }
    }

    /**
     * Copies the list so later changes by the caller do not reach the queued task. Returns before
     * the write happens.
     */
    public void saveConfigsAsync(List<EventRecord> items){
        BackgroundWorker.post(new SaveConfigsTask(this,new ArrayList<>(items)));
    }
    /**
     * Waits for the delete with no timeout. The cached record is removed even when the task failed
     * or the wait threw.
     */
    public void deleteConfig(String event){
        FutureTask<Void> future=new FutureTask<>(new DeleteConfigTask(this,event), null);
        BackgroundWorker.post(future);
        try {
            future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        configs.remove(event);
    }
    /**
     * Returns defaultValue when the event, the named config item or the field is missing.
     * JSONObject.getInt coerces numbers and numeric strings, so "42" gives 42 and 3.9 gives 3;
     * other values throw and fall back.
     */
    public int getInt(String event,String configName, String itemName,int defaultValue){
        int value;
        try {
            JSONObject config=findConfigItem(event, configName);
            if (config==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                value=defaultValue;
            }else {
                value=config.getInt(itemName);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            value=defaultValue;
        }
        return value;
    }
    /**
     * Same lookup as getInt, but getLong keeps values beyond the int range.
     */
    public long getLong(String event,String configName, String itemName,long defaultValue){
        long value;
        try {
            JSONObject config=findConfigItem(event, configName);
            if (config==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                value=defaultValue;
            }else {
                value=config.getLong(itemName);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            value=defaultValue;
        }
        return value;
    }
    /**
     * Same lookup; numeric strings are parsed, and any failure returns defaultValue.
     */
    public double getDouble(String event,String configName, String itemName,double defaultValue){
        double value;
        try {
            JSONObject config=findConfigItem(event, configName);
            if (config==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                value=defaultValue;
            }else {
                value=config.getDouble(itemName);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            value=defaultValue;
        }
        return value;
    }
    /**
     * getString converts a non-string field to its string form. Only a missing field or a missing
     * item gives defaultValue.
     */
    public String getString(String event,String configName, String itemName,String defaultValue){
        String value;
        try {
            JSONObject config=findConfigItem(event, configName);
            if (config==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                value=defaultValue;
            }else {
                value=config.getString(itemName);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            value=defaultValue;
        }
        return value;
    }
    /**
     * getBoolean accepts real booleans and the strings "true" or "false" in any case. Anything
     * else returns defaultValue.
     */
    public boolean getBoolean(String event,String configName, String itemName,boolean defaultValue){
        boolean value;
        try {
            JSONObject config=findConfigItem(event, configName);
            if (config==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                value=defaultValue;
            }else {
                value=config.getBoolean(itemName);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            value=defaultValue;
        }
        return value;
    }

    /**
     * Returns an empty string when there is no record or no params, and optString also gives one
     * when the key is absent.
     */
    public String getStringValue(String event){
        EventRecord item=getEntry(event);
        return item!=null&&item.params!=null?item.params.optString(StringDecoder.decode(new byte[]{}, "")):"";
    }

    /**
     * Returns 100 when the event is empty, when no record exists after one load attempt, or on an
     * exception. Otherwise it returns the int field from the named config item if one was found.
     * For example, a stored 30 returns 30. If no value is found, it falls back to the record's
     * timestamp. A stored value of exactly -1 cannot be told apart from a missing one.
     */
    public long getLongValue(String event,String configName){
        if (TextUtils.isEmpty(event)){
            return 100L;
        }
        try {
            if (configs.get(event)==null){
                loadConfig(event);
            }
            if (configs.get(event)==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                return 100L;
            }
            int percent=getInt(event, configName, StringDecoder.decode(new byte[]{}, ""),-1);
            if (percent!=-1){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "")+percent);
                return percent;
            }
            EventRecord item=configs.get(event);
            // the record vanished meanwhile: the -1 from the lookup is returned
            if (item==null){
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "")+percent);
                return percent;
            }
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "")+item.timestamp);
            return item.timestamp;
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        return 100L;
    }

    /**
     * Clamps to the range 0..100. A missing or non-numeric field gives 100. Out-of-range values
     * also give 100, so 150 or -5 return 100, while 0 stays 0. A null object throws inside the try
     * and leaves the initial 100.
     */
    private static int parsePercent(JSONObject values){
        int percent=100;
        try {
            percent=values.optInt(StringDecoder.decode(new byte[]{}, ""),MAX_PERCENT);
            if (percent<0||percent>MAX_PERCENT){
                percent= MAX_PERCENT;
            }
        } catch (Exception e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
        return percent;
    }
    public static int getPercent(JSONObject config){
        return parsePercent(config);
    }
    /**
     * Returns false when there is no record, no params or no such key. For a present key,
     * optBoolean is true only for true or the string "true".
     */
    public boolean  getBooleanValue(String event,String key){
        try {
            EventRecord item= getEntry(event);
            if (item!=null&&item.params!=null&&item.params.has(key)){
                return item.params.optBoolean(key);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
        return false;
    }
    /**
     * Scans an array held in the record's params and returns the first object whose name field
     * equals key. Returns null for empty arguments, no record or no array. An element that is not
     * an object throws and ends the scan with null.
     */
    private JSONObject findConfigItem(String event,String key){
        if(!TextUtils.isEmpty(event)&& !TextUtils.isEmpty(key)){
            try {
                if (configs.get(event)==null||(loadedFlags.containsKey(event)&&loadedFlags.get(event))){
                    loadConfig(event);
                }
                EventRecord item=configs.get(event);
                if (item!=null&&item.params!=null){
                    JSONArray array=item.params.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    if (array!=null){
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj=array.getJSONObject(i);
                            if (TextUtils.equals(key, obj.optString(StringDecoder.decode(new byte[]{}, "")))){
                                // The guard avoids serialising the object when debug output is
                                // off.
                                if (Logger.debugEnabled){
                                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + obj.toString());
                                }
                                return obj;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            }
        }
        return null;
    }
}
