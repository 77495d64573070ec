/*
 * Stand-in for the MiMo SDK's cache strategy contract: told of each cache file in use.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.io.IOException;

interface CacheStrategy {
    void evict(File file) throws IOException;
}
