package com.misano.lib.retry;

/**
 * Retry counter
 */
public final class RetryCounter implements RetryPolicy {

    /**
     * Starts at 1, not 0, so the count includes the first attempt. No upper bound is enforced
     * here.
     */
    public int retryCount;

    public final int maxRetries;


    public RetryCounter(int maxRetries) {
        this.maxRetries = maxRetries;
        this.retryCount = 1;
    }

    @Override
    public int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Has no limit check; callers must compare the count with maxRetries themselves.
     */
    public final void incrementRetryCount() {
        retryCount = retryCount + 1;
    }

    /** True once the attempt being counted is the last one allowed. */
    public final boolean isMaxRetries() {
        return retryCount >= maxRetries;
    }
}
