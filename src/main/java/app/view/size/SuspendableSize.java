/*
 * Contract for a size that a coroutine may have to wait for.
 */
package app.view.size;

import kotlin.coroutines.Continuation;

public interface SuspendableSize {
    Object awaitSize(Continuation continuation);
}
