/*
 * Stand-in for the MiMo ad SDK's URLParser (its public half is not served here): only the
 * AdConfig holder that the vendored code passes around and reads.
 */
package com.miui.zeus.mimo.sdk.server.http;

public class URLParser {
    public static class AdConfig {
        public String packageName;
        public String versionName;
        public int versionCode;
    }
}
