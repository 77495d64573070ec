/*
 * Cache limit rule holding a positive size limit, which the constructor rejects if non-positive;
 * accept returns true while its size argument does not exceed that limit.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

public class FileSizeLimitRule extends CacheLimitRule {
    private final long maxSize;

    public FileSizeLimitRule(long maxSize) {
        if (maxSize <= 0L) {
            throw new IllegalArgumentException(mimo.strings.codec.StringDecoder.decode(new byte[]{}, ""));
        } else {
            this.maxSize = maxSize;
        }
    }

    @Override
    public boolean accept(File file, long maxSize, int count) {
        return maxSize <= this.maxSize;
    }
}
