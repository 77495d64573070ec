/*
 * Returning the size directly, not the suspension marker, means a coroutine awaiting it resumes
 * without suspending; the continuation is never used.
 */
package app.view.size;

import coil.size.Size;
import kotlin.coroutines.Continuation;

/**
 * A size known in advance: awaitSize returns it at once.
 */
public final class FixedSize implements SuspendableSize {
    private final Size size;

    public FixedSize(Size size) {
        this.size = size;
    }

    @Override
    public Object awaitSize(Continuation continuation) {
        return size;
    }
}
