/*
 * Cache limit rule that accepts an entry only while both the given size and the given count are
 * within their configured maximums.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

import mimo_1011.strings.codec.StringDecoder;

public class SizeLimitFilter extends CacheLimitRule {
    private final int maxCount;
    private final long maxSize;

    public SizeLimitFilter(int i, long j) {
        // Both limits must be positive. A zero or negative value throws IllegalArgumentException.
        if (i <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
        }
        if (j <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
        }
        this.maxCount = i;
        this.maxSize = j;
    }

    @Override
    public boolean accept(File file, long size, int count) {
        // Both bounds are inclusive. For example, with maxCount 10, a count of 10 is accepted and
        // a count of 11 is rejected.
        return size <= this.maxSize && count <= this.maxCount;
    }
}
