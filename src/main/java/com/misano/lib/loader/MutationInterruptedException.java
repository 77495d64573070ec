/*
 * Marks an interrupted mutation as a cancellation with a fixed message; fillInStackTrace stores an
 * empty stack, so creating or throwing it records no frames.
 */
package com.misano.lib.loader;

import java.util.concurrent.CancellationException;

final class MutationInterruptedException extends CancellationException {

    public MutationInterruptedException() {
        super("Mutation interrupted");
    }

    @Override
    public Throwable fillInStackTrace() {
        // No stack trace is captured for this exception.
        StackTraceElement[] elements = new StackTraceElement[0];
        setStackTrace(elements);
        return this;
    }
}
