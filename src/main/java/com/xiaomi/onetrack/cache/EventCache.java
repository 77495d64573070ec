/*
 * Stores analytics events per key in a file in the app's files directory and later hands them back
 * for upload. saveEvent and flush only post tasks to one background HandlerThread, so writes and
 * flushes for all keys run one at a time, in the order they were posted. appendToFile, readFile
 * and deleteFile do the file work those tasks call. Each key maps to one file name built from
 * fileNameFormat, and each event takes one line. If the thread cannot be created, handler stays
 * null and both entry points quietly drop their calls.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.security.Base64Codec;
import com.xiaomi.onetrack.util.IoUtil;
import com.xiaomi.onetrack.util.Logger;
import mimo_1011.support.strings.StringDecoder;

public class EventCache {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private static final String cacheDirName = StringDecoder.decode(new byte[]{}, "");
    private static String fileNameFormat = StringDecoder.decode(new byte[]{}, "");
    public static final String keyType = StringDecoder.decode(new byte[]{}, "");
    public static final String keyContent = StringDecoder.decode(new byte[]{}, "");
    private static String threadName = StringDecoder.decode(new byte[]{}, "");
    /**
     * Volatile, so the double-checked creation in initInstance hands other threads a fully built
     * instance.
     */
    private static volatile EventCache instance;
    /**
     * One background handler shared by every write and flush task. It stays null when thread setup
     * failed.
     */
    private Handler handler;

    private EventCache() {
        try {
            // The thread is started before its looper is read, because getLooper returns null for
            // a thread that was never started.
            HandlerThread thread = new HandlerThread(threadName);
            thread.start();
            this.handler = new Handler(thread.getLooper());
        } catch (Throwable e) {
            // Any failure here leaves handler null, which flush and saveEvent check before
            // posting.
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    public static void initInstance() {
        if (instance == null) {
            synchronized (EventCache.class) {
                // The second null check, made inside the lock, stops two threads that both passed
                // the first check from each creating an instance.
                if (instance == null) {
                    instance = new EventCache();
                }
            }
        }
    }

    private static String getCacheDir() {
        // The path is rebuilt on every call from the AppInfo2 context, so a missing context throws
        // inside the callers, and their catch blocks log it.
        return AppInfo2.getContext().getFilesDir().getAbsolutePath() + File.separator + cacheDirName;
    }

    public static EventCache getInstance() {
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    public synchronized void flush(String mFileKey) {
        if (handler == null) return;
        // Null or empty keys are ignored. The flush task joins the same queue as the write tasks,
        // so every save posted earlier for that key is on disk before the file is read.
        if (!TextUtils.isEmpty(mFileKey)) {
            handler.post(new EventFlushTask(this, mFileKey));
        }
    }

    public void saveEvent(String fileKey, String type, String content) {
        if (handler == null) return;

        // Content may be null or empty; only the key and the type are required.
        if (!TextUtils.isEmpty(fileKey) && !TextUtils.isEmpty(type)) {
            handler.post(new EventWriteTask2(this, fileKey, type, content));
        }
    }

    synchronized void appendToFile(String mFileKey, String type, String content) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // The same key always gives the same file name, so repeated saves pile up in one file.
            String fileName = String.format(fileNameFormat, mFileKey);
            File file = new File(getCacheDir(), fileName);
            // Missing parent directories are created first, because createNewFile fails when its
            // directory is absent.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(keyType, type);
            jsonObject.put(keyContent, content);
            // Each record is the JSON text passed through EventStore.encrypt and then
            // Base64Codec.encode, one line per event, and readFile undoes these steps in reverse
            // order.
            byte[] cryptoString = EventStore.encrypt(jsonObject.toString());
            // Append mode keeps earlier events; only deleteFile clears them.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(((Base64Codec.encode(cryptoString))));
            bufferedWriter.newLine();

        } catch (Throwable t) {
            // On failure the event is logged and lost; nothing retries it.
            Logger.e(logTag, StringDecoder.decode(new byte[]{}, "") + t.getMessage());
        } finally {
            IoUtil.close(bufferedWriter);
            IoUtil.close(fileWriter);
        }
    }

    /**
     * Matches the file name without regard to case, deletes only the first matching file, then
     * returns.
     */
    public synchronized void deleteFile(String mFileKey) {
        try {
            File path = new File(getCacheDir());
            if (path.exists() && path.isDirectory()) {
                File[] fileList = path.listFiles();
                String cacheFileName = String.format(fileNameFormat, mFileKey);
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isFile() && fileList[i].getName().equalsIgnoreCase(cacheFileName)) {
                        fileList[i].delete();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    /**
     * Returns null when no file exists for the key, and an empty list when the file exists but no
     * line could be read back.
     */
    public synchronized static List<JSONObject> readFile(String mFileKey) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        // An unreadable line is skipped; events read before a failure of the file are still returned
        List<JSONObject> events = null;
        try {
            String fileName = String.format(fileNameFormat, mFileKey);
            File file = new File(getCacheDir(), fileName);
            if (!file.exists()) {
                return null;
            }

            events =new ArrayList<>();
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line="";
            while ((line=bufferedReader.readLine())!=null){
                try {
                    byte[] decrypto = Base64Codec.decode(line);
                    String data = EventStore.decrypt(decrypto);
                    events.add(new JSONObject(data));
                } catch (Exception e) {
                    Logger.e(logTag, StringDecoder.decode(new byte[]{}, "") + e.toString());
                }
            }
            return events;
        } catch (Exception e) {
            Logger.e(logTag, StringDecoder.decode(new byte[]{}, "") + e.toString());
            e.printStackTrace();
        }finally {
            IoUtil.close(bufferedReader);
            IoUtil.close(fileReader);
        }
        // Reached only after an outer exception. It returns null if the failure came before the
        // list was created.
        return events;
    }
}
