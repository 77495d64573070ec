/*
 * Wraps the last failure when retries run out, keeping it as the cause.
 */
package com.misano.lib.retry

class RetryException(cause: Throwable) : Throwable(cause)
