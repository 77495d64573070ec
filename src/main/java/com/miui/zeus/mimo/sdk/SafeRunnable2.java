/*
 * Wraps a task so that any Throwable from doWork is logged with the stored tag and message instead
 * of escaping run. Subclasses put their work in doWork, and run is final, so the catch always
 * surrounds it. The tag and message pass through StringUtils.nullToEmpty when stored.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.strings.codec.StringDecoder;

public abstract class SafeRunnable2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag;
    private String message;
    private boolean verbose;

    public SafeRunnable2(String tag, String message) {
        this(tag, message, false);
    }

    public SafeRunnable2(String tag, String message, boolean verbose) {
        this.tag = StringUtils.nullToEmpty(tag);
        this.message = StringUtils.nullToEmpty(message);
        this.verbose = verbose;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2877, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            doWork();
        } catch (Throwable e) {
            // Catching Throwable also keeps Errors from ending an executor's worker thread. The
            // message is inserted into a format pattern before logging.
            Logger.error(tag, String.format(StringDecoder.decode(new byte[]{}, ""), message), e);
        }
    }

    public abstract void doWork() throws Exception;
}
