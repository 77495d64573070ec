/*
 * Starts SDK initialization by creating a singleton whose constructor queues an InitTask carrying
 * the application context.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;

import com.xiaomi.onetrack.util.ThreadPool;

import mimo_1011.strings.codec.StringDecoder;

/**
 * 核心初始化
 */
public class Initializer2 {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static Initializer2 instance;


    private Initializer2(Context context) {
        Context appContext = context.getApplicationContext();
        ThreadPool.execute(new InitTask(this,appContext));
    }
    public static void init(Context context) {
        // Once instance is set, further calls do nothing, even when they pass a different context.
        if (instance == null) {
            instance = new Initializer2(context);
        }
    }

}
