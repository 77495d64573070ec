/*
 * Stand-in for VasDolly's ChannelReaderUtil (not served by Maven Central): reads the channel
 * written as the installed APK's zip comment; null when there is none (as in every build here).
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            // Unlike VasDolly, ignores the signing block and returns the whole comment.
            String comment = apk.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
