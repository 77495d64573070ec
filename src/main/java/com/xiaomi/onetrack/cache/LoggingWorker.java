/*
 * Runs tasks on one shared HandlerThread created on first use, as the background worker does. Here
 * post lets failures reach the caller and logs the calling thread's id each time.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import mimo_1011.strings.codec.StringDecoder;

public class LoggingWorker {
	private static Handler handler;
	private static final String tag = StringDecoder.decode(new byte[] {}, "");
	private static String threadName = StringDecoder.decode(new byte[] {}, "");

	/**
	 * Public, so callers may create the thread early; the double check means only the first caller
	 * under the lock starts it.
	 */
	public static void ensureHandler() {
		if (handler == null) {
			synchronized (LoggingWorker.class) {
				if (handler == null) {
					Log.d(tag, StringDecoder.decode(new byte[] {}, "") + Thread.currentThread().getId());
					HandlerThread handlerThread = new HandlerThread(threadName);
					handlerThread.start();
					handler = new Handler(handlerThread.getLooper());
				}
			}
		}
	}

	public static void post(Runnable runnable) {
		Log.d(tag, StringDecoder.decode(new byte[] {}, "") + Thread.currentThread().getId());
		ensureHandler();
		handler.post(runnable);
	}
}
