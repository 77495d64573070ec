/*
 * Runs tasks one at a time on a single background HandlerThread that the whole process shares and
 * that is created on first use. Each post method calls ensureHandler and then queues the Runnable.
 * Any Throwable from setup or posting is logged and swallowed, never thrown to the caller.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.onetrack.util.Logger;

import mimo_1011.strings.codec.StringDecoder;

public class BackgroundWorker {
	private static Handler handler;
	private static final String tag = StringDecoder.decode(new byte[] {}, "");
	private static String threadName = StringDecoder.decode(new byte[] {}, "");

	private static void ensureHandler() {
		if (handler == null) {
			synchronized (BackgroundWorker.class) {
				// The second null check, made under the lock, stops two racing first callers from
				// each starting a thread.
				if (handler == null) {
					HandlerThread handlerThread = new HandlerThread(threadName);
					handlerThread.start();
					handler = new Handler(handlerThread.getLooper());
				}
			}
		}
	}

	public static void post(Runnable runnable) {
		try {
			ensureHandler();
			handler.post(runnable);
		} catch (Throwable th) {
			Logger.error(tag, th.getMessage());
		}
	}

	public static void postDelayed(Runnable runnable, long j) {
		try {
			ensureHandler();
			handler.postDelayed(runnable, j);
		} catch (Throwable th) {
			Logger.error(tag, th.getMessage());
		}
	}
}
