/*
 * Read-only view of a retry limit and the current attempt count.
 */
package com.misano.lib.retry;

public interface RetryPolicy {
    int getMaxRetries();
    int getRetryCount();
}
