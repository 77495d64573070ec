/*
 * Cache limit rule that accepts while the entry count is at most maxCount, ignoring the file and
 * the total size.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

import mimo_1011.util.strings.StringDecoder;

public class MaxCountPolicy extends CacheLimitRule {

    private final int maxCount;

    /**
     * @param maxCount 最大缓存数量
     * @throws IllegalArgumentException 当 maxCount <= 0 时
     */
    public MaxCountPolicy(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecoder.deS(new byte[]{}, ""));
        }
        this.maxCount = maxCount;
    }


    @Override
    public boolean accept(File file, long cacheSize, int cacheCount) {
        // Example: with maxCount 3, a count of 3 is accepted and 4 is rejected.
        return cacheCount <= maxCount;
    }
}
